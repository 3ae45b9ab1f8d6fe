/*
 * Manages sticker and text overlays in a video editor. Overlays are built from an asset or from
 * descriptors stored in the project, then inflated into edit-overlay views inside the overlay
 * layout, and the resulting controllers are kept in controllers. Timeline property events drive
 * seeking, edit-bar views and the mask over the timeline. The layout's children, through their
 * view tags, are the source that saveEffects writes back to the project client. Switching the
 * render mode stops or starts the player and starts or pauses overlay animations. When the overlay
 * layout is empty, switching also restores the overlays from the stored list.
 */
package com.duanqu.qupai.effect;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.asset.AssetInfo;
import com.duanqu.qupai.asset.FontResolver;
import com.duanqu.qupai.bean.DynamicImage;
import com.duanqu.qupai.bean.FrameTime;
import com.duanqu.qupai.editor.ProjectClient;
import com.duanqu.qupai.player.play.Clock;
import com.duanqu.qupai.player.play.ClockImpl;
import com.duanqu.qupai.project.DIYOverlayDescriptor;
import com.duanqu.qupai.stage.SceneFactory;
import com.duanqu.qupai.widget.AbstractEditOverlay;
import com.duanqu.qupai.widget.EditBarMaskView;
import com.duanqu.qupainilui.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸特效服务
 */
class OverlayEffectService extends SimpleEffectService {

    /**
     * Holds overlays added through useEffect and those restored in changeOverlayEffectUI; the
     * start, pause and stop loops run over this list.
     */
    List<OverlayController> controllers = new ArrayList<>();

    /** 播放器 */
    Player player;

    /** 时间线 */
    Timeline timeline;

    /** 配置信息 */
    EditorUIConfig overlayUIConfig;

    /** 场景工厂的客户端 */
    private SceneFactory.Client sceneClient;

    /** 字体类 */
    private FontResolver fontManager;

    /** 时钟 */
    private Clock photoClock;

    /** 贴纸管理器 */
    OverlaysManage overlayManage;

    /** 剪辑的父容器 */
    FrameLayout timeeditContainer;

    /** 贴纸视图的id计数 */
    private int order;

    /** true:使用UI渲染模式 */
    private boolean useUIRender;

    /** 时间线编辑状态变化 */
    private final PropertyChangeListener timelineOnEditingListener = new PropertyChangeListener() {
        // The new value is unboxed to boolean. When editing ends, the mask is hidden and so is
        // every edit-bar view whose id matches an EditBarData of the timeline; entering edit mode
        // does not show them again here.
        @Override
        public void propertyChange(PropertyChangeEvent e) {
            boolean isEditing = (boolean) e.getNewValue();
            if(isEditing) {
                overlayUIConfig.getEditBarMaskView().setVisibility(View.VISIBLE);
            } else {
                overlayUIConfig.getEditBarMaskView().setVisibility(View.GONE);
            }
            for (EditBarData data : timeline.getEditBarDataList()) {
                View v = overlayUIConfig.getTimelineLayout().findViewById(data.getId());
                if(v != null && !isEditing) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    };

    /** 更新遮罩的当前区间 */
    private final PropertyChangeListener quantunChangeListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent e) {
            // The quantum bounds and the total duration are narrowed to int before the mask
            // receives them as its current interval.
            long stPos = timeline.getQuantumStart();
            long edPos = timeline.getQuantumEnd();
            overlayUIConfig.getEditBarMaskView().setCurrentStartAndEnd((int)stPos,(int)edPos,(int)timeline.getDuration());
        }
    };

    /**
     * A null manager is ignored, so the previous one stays in place; from the constructor that is
     * the default OverlayManageImpl.
     */
    @Override
    public void setOverlayManager(OverlaysManage manage) {
        if (manage != null) {
            this.overlayManage = manage;
        }
    }

    /** 增加编辑条 */
    private final PropertyChangeListener addEditBarListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent e) {
            // Each added EditBarData gets its own DynamicEditBar. The view id is set to the data
            // id so that removeEditBarListener and timelineOnEditingListener can find the view
            // again with findViewById. setData runs before editStart.
            EditBarData data = (EditBarData) e.getNewValue();
            DynamicEditBar displayer = new DynamicEditBar(overlayUIConfig,overlayUIConfig.getEditBarMaskView(),timeline);
            View editView = displayer.getEditView();
            editView.setId(data.getId());
            timeeditContainer.addView(editView);
            displayer.setData(data);
            displayer.editStart();
        }
    };

    /** 移除编辑条 */
    private final PropertyChangeListener removeEditBarListener = new PropertyChangeListener () {
        @Override
        public void propertyChange(PropertyChangeEvent e) {
            // Removal expects the found view's tag to hold its DynamicEditBar. The mask entry is
            // removed under the edit view's hashCode, which must match the key the mask was given.
            EditBarData data = (EditBarData) e.getNewValue();
            View v = timeeditContainer.findViewById(data.getId());
            if(v != null) {
                DynamicEditBar displayer = (DynamicEditBar) v.getTag();
                timeeditContainer.removeView(v);
                displayer.clearListener();
                overlayUIConfig.getEditBarMaskView().removeMask(displayer.getEditView().hashCode());
            }
        }
    };

    /** 贴纸编辑事件的回调 */
    private final OverlayDisplayer.OverlayAction overlayAction = new OverlayDisplayer.OverlayAction() {
        // The player is stopped before text editing is handed to the manager.
        @Override
        public void onOverlayTextEditing(OverlayController controller) {
            player.stop();
            overlayManage.onOverlayTextEditing(controller.getOverlayUIController());
        }
        @Override
        public void onOverlayRemoved(OverlayController controller) {
            // The view leaves the overlay layout, so generateDynamicImageDescriptors and
            // saveEffects no longer include it. The controller leaves controllers, so the start,
            // pause and stop loops skip it.
            OverlayUIController uiController = controller.getOverlayUIController();
            View v = uiController.getEditOverlayView();
            overlayUIConfig.getOverlayLayout().removeView(v);
            controllers.remove(controller);
            overlayManage.onOverlayRemoved(uiController);
        }
        @Override
        public void onOverlayTransform(OverlayController controller) {
            overlayManage.onOverlayTransform(controller.getOverlayUIController());
        }

        @Override
        public void onOverlayTimeEditing(boolean isEditing) {
            overlayManage.onOverlayTimeEditing(isEditing);
        }
    };

    /**
     * The constructor wires everything in order. Listeners must be registered on the timeline
     * before its events fire. The edit-bar mask must be stored in the UI config before any
     * listener reads it. Every overlay built later shares the single photoClock.
     */
    OverlayEffectService(final ProjectClient client, Player player, Timeline timeline, EditorUIConfig overlayUIConfig) {
        super(client);
        this.player = player;
        this.timeline = timeline;
        this.overlayUIConfig = overlayUIConfig;
        this.sceneClient = client.getSceneFactory().getClient();
        this.fontManager = overlayUIConfig.getFontResolver();
        this.photoClock = new ClockImpl();
        this.overlayManage = new OverlayManageImpl(this.player);

        this.timeline.addPropertyChangeListener("cursor_progress", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                // Cursor positions are divided by 1000 before seeking, for example 2500 becomes
                // 2.5. Seeking happens only while video playback is paused, so events during
                // playback do not re-seek the player.
                Long pos = (Long) e.getNewValue();
                if(OverlayEffectService.this.timeline.isVideoPlayPaused()) {
                    new StringBuilder("pull seek ").append(pos);
                    OverlayEffectService.this.player.seek(pos / 1000.f);
                }
            }
        });

        this.timeline.addPropertyChangeListener("pause_or_play", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                // On pause (value false), the current edit overlay's start or end editing flag is
                // cleared. A play event changes nothing here.
                Boolean play = (Boolean) e.getNewValue();
                if(!play) {
                    EditBarData data = OverlayEffectService.this.timeline.getCurrentEditOverlay();
                    if(data != null) {
                        data.setStartOrEndEditing(false);
                    }
                }
            }
        });

        // Without a timeline, timeeditContainer stays null and none of the four edit-bar listeners
        // are registered. This matters because addEditBarListener and removeEditBarListener use
        // that container.
        if(overlayUIConfig.isHasTimeline()) {
            View editView = View.inflate(overlayUIConfig.getActivity(),R.layout.timeline_edit_layout,null);
            overlayUIConfig.getTimelineLayout().addView(editView);
            this.timeeditContainer = (FrameLayout) editView.findViewById(R.id.overlay_time_edit_container);
            EditBarMaskView mask = (EditBarMaskView) editView.findViewById(R.id.mask);
            mask.setMaskColor(overlayUIConfig.getTimelineEditUIMask());
            mask.setThumbnailLengthOneshot(overlayUIConfig.getThumbnailLengthOneshot());
            overlayUIConfig.setEditBarMaskView(mask);
            this.timeline.setThumbnailLengthOneshot(overlayUIConfig.getThumbnailLengthOneshot());
            this.timeline.addPropertyChangeListener("add_edit_item", addEditBarListener);
            this.timeline.addPropertyChangeListener("remove_edit_item", removeEditBarListener);
            this.timeline.addPropertyChangeListener("change_timeline_quantum",quantunChangeListener);
            this.timeline.addPropertyChangeListener("timeline_editing", timelineOnEditingListener);
        }
    }

    /** 使用特效 */
    @Override
    public int useEffect(AssetInfo info, boolean useUIRender) {
        // Builds a one-off UI config from the asset and delegates to the config overload.
        OverlayUIConfig overlayUIConfig = buildOverlayUIConfig(info);
        return useEffect(overlayUIConfig);
    }

    /** 使用特效 */
    @Override
    public int useEffect(OverlayUIConfig configong) {
        // Returns 1 when an overlay controller was created and registered with the manager and the
        // list, and 0 otherwise, such as a null resource URI, unreadable animation data or a
        // layout that is not an edit overlay.
        OverlayController uiDisplayer = showOverlayInUIMode(configong);
        if (uiDisplayer == null) {
            return 0;
        } else {
            this.overlayManage.onOverlayAdded(uiDisplayer.getOverlayUIController());
            controllers.add(uiDisplayer);
            return 1;
        }
    }

    /** 获得UI配置信息 */
    private OverlayUIConfig buildOverlayUIConfig(AssetInfo info) {
        OverlayUIConfig.OverlayUIConfigBuilder configBuilder = new OverlayUIConfig.OverlayUIConfigBuilder();
        String coverPath = info.getContentURIString();
        // An asset of type 2 is marked text-only. The asset's content URI string becomes the
        // overlay resource URI.
        configBuilder.setOverlayId(info.getID()).setOverlayResourceUri(coverPath).setTextOnly(info.getType() == 2).setOverlayFont(info.getFontType());
        return configBuilder.get();
    }

    /** 显示贴纸信息 */
    private OverlayController showOverlayInUIMode(OverlayUIConfig config) {
        if (config.getOverlayResourceUri() == null) {
            return null;
        }
        // Before a new overlay that is not attached to the user is shown, the overlay currently
        // being edited has its time editing completed if it was still in progress.
        OverlayUIController currentDisplayer = this.overlayManage.getCurrentEditOverlay();
        if (currentDisplayer != null && !config.isAttachTouser() && !currentDisplayer.isEditCompleted()) {
            currentDisplayer.editTimeCompleted();
        }
        boolean textOnly = config.isTextOnly();
        String coverPath;
        // Text-only overlays always read the bundled text sample animation instead of their own
        // resource URI.
        if (textOnly) {
            coverPath = "assets://Qupai/paster/text_sample";
        } else {
            coverPath = config.getOverlayResourceUri();
        }

        DynamicImage data = this.client.getSceneFactory().getClient().readDIYAnimation(coverPath);
        new StringBuilder().append(config.getOverlayResourceUri()).append(" data : ").append(data == null);
        if (data == null) {
            return null;
        } else {
            // A text-only overlay gets no preset text from the animation; other overlays take it
            // from pText.
            String pText = textOnly ? null : data.pText;
            // On timelines of 10000 or more, animations shorter than 2 are lengthened. With one
            // frame time, du doubles, for example 1.5 becomes 3.0. With several, the length of the
            // second frame time is added, for example du 1.2 with a second frame from 0.4 to 1.0
            // becomes 1.8.
            if (timeline.getDuration() >= 10000L && data.du < 2) {
                if (data.timeArry.size() == 1) {
                    data.du *= 2; //时长加倍
                } else {
                    FrameTime time = data.timeArry.get(1);
                    data.du += time.endTime - time.beginTime;
                }
            }
            data.x = 320;
            data.y = 320;
            // The window starts at the current progress and lasts du * 1000. If it runs past the
            // end, it is shifted back. Example: timeline 8000, progress 7000, du 3 gives end
            // 10000, which is clamped to 8000 with start 5000. With du 9, start would be -1000 and
            // is floored to 0.
            long duration = (long) (data.du * 1000);
            long start = timeline.getProgress();
            long end = start + duration;
            if (end > timeline.getDuration()) {
                end = timeline.getDuration();
                start = timeline.getDuration() - duration;
                if (start < 0) {
                    start = 0;
                }
            }
            // The descriptor URI is the cover path joined with the animation's n. Text-only
            // overlays take their own id as font id.
            DIYOverlayDescriptor descriptor = new DIYOverlayDescriptor(coverPath + "/" + data.n, null, pText, 0, 0, start, end, 0, 0, textOnly, false, false);
            descriptor.id = config.getOverlayId();
            descriptor.textLabelColor = R.color.qipai_white_opacity_50pct;
            if (textOnly) {
                descriptor.fontId = descriptor.id;
            } else {
                descriptor.fontId = config.getOverlayFont();
            }
            if (descriptor.isTextOnly) {
                descriptor.overlayLayout = R.layout.qupai_text_edit_overlay;
            } else {
                descriptor.overlayLayout = R.layout.qupai_edit_overlay;
            }
            // Config values override the defaults set above. Zero counts as unset for the int
            // fields, and null counts as unset for the text. Full-time overlays replace the
            // computed window with the whole timeline.
            if (config.getOverlayText() != null) {
                descriptor.text = config.getOverlayText();
            }
            if (config.isOverlayFullTime()) {
                descriptor.start = 0;
                descriptor.end = timeline.getDuration();
            }
            if (config.getTextLabelColor() != 0) {
                descriptor.textLabelColor = config.getTextLabelColor();
            }
            if (config.getOverlayLayout() != 0) {
                descriptor.overlayLayout = config.getOverlayLayout();
            }
            if (config.getOverlayTextColor() != 0) {
                descriptor.textColor = config.getOverlayTextColor();
            }
            if (config.getOverlayTextStrokeColor() != 0) {
                descriptor.textStrokeColor = config.getOverlayTextStrokeColor();
            }
            if (config.getOverlayFont() != 0) {
                descriptor.fontId = config.getOverlayFont();
            }
            // Overlays attached to the user are built without being added to the overlay layout.
            return showOverlay(descriptor, data, !config.isAttachTouser());
        }
    }

    /** 创建贴纸视图及其控制器 */
    private OverlayController showOverlay(DIYOverlayDescriptor descriptor, DynamicImage data, boolean addEditOverlay) {
        // Returns null when the inflated layout is not an AbstractEditOverlay. Only views added to
        // the layout get an id, taken from the incremented order counter, so ids start at 1. A
        // controller whose view was not added is missing from generateDynamicImageDescriptors.
        OverlayController uiController = null;
        ViewGroup overlayLayout = overlayUIConfig.getOverlayLayout();
        View v = View.inflate(overlayLayout.getContext(), descriptor.overlayLayout, null);
        if (v instanceof AbstractEditOverlay) {
            AbstractEditOverlay editOverlay = (AbstractEditOverlay) v;
            if (addEditOverlay) {
                int id = ++this.order;
                editOverlay.setId(id);
                overlayLayout.addView(editOverlay);
            }
            OverlayDisplayer.OverlayDisplayBuilder builder = new OverlayDisplayer.OverlayDisplayBuilder();
            builder.setDynamicData(data)
                    .setExternalClock(photoClock)
                    .setEditOverlay(editOverlay)
                    .setOverlayDisplayWidthAndHeight(timeline.getDisplayWidth(), timeline.getDisplayHeight())
                    .setOverlayEditAction(overlayAction)
                    .setOverlayDescriptor(descriptor)
                    .setTextSupport(this.fontManager)
                    .setTimelineData(timeline);
            uiController = builder.build();
        }
        return uiController;
    }

    /** 切换特效的渲染模式 */
    @Override
    public void changeEffectRenderMode(boolean useUIRender) {
        // The stored project overlays feed the mode switch. Saving afterward replaces the stored
        // list with whatever the overlay layout now holds, even when the mode did not change.
        List<DIYOverlayDescriptor> displayers = this.client.getDIYOverlays();
        changeOverlayEffectUI(displayers, useUIRender);
        saveEffects();
    }

    private void changeOverlayEffectUI(List<DIYOverlayDescriptor> displayers, boolean useUIRender) {
        // Nothing happens if the mode is unchanged. Entering UI mode stops the player, shows the
        // overlay layout, resets progress to 0 and starts animations. Leaving it starts the
        // player, completes any pending time edit and pauses animations.
        if (this.useUIRender != useUIRender) {
            this.useUIRender = useUIRender;
            if (useUIRender) {
                player.stop();
            } else {
                player.start();
            }
            this.timeline.setIsOnOverlayTab(this.useUIRender);
            ViewGroup overlayLayout = overlayUIConfig.getOverlayLayout();
            overlayLayout.setVisibility(this.useUIRender ? View.VISIBLE : View.GONE);
            if (useUIRender) {
                timeline.setProgress(0);
                startOverlayAnimation();
            } else {
                if (this.overlayManage.getCurrentEditOverlay() != null) {
                    this.overlayManage.getCurrentEditOverlay().editTimeCompleted();
                }
                pauseOverlayAnimation();
            }
            // Stored overlays are restored only when the layout holds none, so repeated switches
            // do not duplicate them. A descriptor whose animation cannot be read is skipped. A
            // null controller ends the restore, leaving the remaining descriptors unrestored.
            if (useUIRender && generateDynamicImageDescriptors().size() == 0) {
                //从普通模式切换到动画模式，动画层为空，添加原来列表中的贴纸
                for (DIYOverlayDescriptor descriptor : displayers) {
                    String coverPath;
                    if (descriptor.isTextOnly) {
                        coverPath = "assets://Qupai/paster/text_sample";
                    } else {
                        coverPath = descriptor.uri;
                    }
                    DynamicImage data = sceneClient.readDIYAnimation(coverPath);
                    new StringBuilder("resore transform : ").append(descriptor.transform.toString());
                    if (data != null) {
                        // A non-text descriptor whose URI contains text_sample is reclassified as
                        // text-only before it is shown.
                        if (!descriptor.isTextOnly && !TextUtils.isEmpty(descriptor.uri)) {
                            descriptor.isTextOnly = descriptor.uri.contains("text_sample");
                        }
                        OverlayController controller = showOverlay(descriptor, data, true);
                        if (controller != null) {
                            overlayManage.onOverlayAdded(controller.getOverlayUIController());
                            controllers.add(controller);
                            if (controller.getOverlayUIController().isVisible()) {
                                controller.getOverlayUIController().startAnimation();
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }

    /** 保存动画数据 */
    void saveEffects() {
        // The project's overlay list is replaced with descriptors read from the current layout
        // children. Overlays that exist only in controllers are not saved.
        List<DIYOverlayDescriptor> displayers = new ArrayList<>();
        List<DIYOverlayDescriptor> renderDisplayers = generateDynamicImageDescriptors();
        displayers.addAll(renderDisplayers);
        this.client.setDIYOverlays(displayers);
    }

    /**
     * For each non-text overlay, its asset (kind 1, id narrowed to int) is resolved to a path.
     * Overlays whose path does not resolve are queued for removal. Overlays whose font is missing
     * fall back to font id 10001.
     */
    public void onResume() {
        List<OverlayController> removeDisplayer = new ArrayList<>();
        for (OverlayController controller : controllers) {
            DIYOverlayDescriptor descriptor = controller.getImageDescriptor();
            if(!descriptor.isTextOnly) {
                AssetID assetID = new AssetID(1,(int) descriptor.id);
                String coverPath = sceneClient.resolveAsset(assetID);
                if(!resolveURI(coverPath)) {
                    removeDisplayer.add(controller);
                }
            }
            if(!fontManager.isFontExit(descriptor.fontId)) {
                controller.getOverlayUIController().setFontId(10001L);
            }
        }
        // Removals run after the loop, so iteration over controllers ends before any removal that
        // may change that list. Animations then restart and the result is saved.
        for (OverlayController controller : removeDisplayer) {
            controller.getOverlayUIController().removeOverlay();
        }
        startOverlayAnimation();
        saveEffects();
    }

    public void onPause() {
        pauseOverlayAnimation();
    }

    public void onDestory() {
        stopOverlayAnimation();
    }

    /**
     * Returns true for any assets URI without checking it. For file URIs, returns true only if the
     * file at host plus path exists. A null path or any other scheme gives false.
     */
    private boolean resolveURI(String coverPath) {
        boolean result = false;
        if (coverPath != null) {
            Uri uri = Uri.parse(coverPath);
            if (uri != null) {
                String path = uri.getHost() + uri.getPath();
                if ("assets".equals(uri.getScheme())) {
                    result = true;
                } else if ("file".equals(uri.getScheme())) {
                    result = new File(path).exists();
                }
            }
        }
        return result;
    }


    /**
     * stop 所有overlay动画
     */
    private void stopOverlayAnimation() {
        // Only overlays reporting themselves visible are stopped; the same visibility rule applies
        // to the pause and start loops below.
        for (OverlayController controller : controllers) {
            OverlayUIController overlayUIController = controller.getOverlayUIController();
            if (overlayUIController.isVisible()) {
                overlayUIController.stopAnimation();
            }
        }
    }

    /**
     * pause 所有overlay的动画
     */
    private void pauseOverlayAnimation() {
        for (OverlayController controller : controllers) {
            OverlayUIController overlayUIController = controller.getOverlayUIController();
            if (overlayUIController.isVisible()) {
                overlayUIController.pauseAnimation();
            }
        }
    }

    /**
     * start 所有overlay 动画
     */
    private void startOverlayAnimation() {
        for (OverlayController controller : controllers) {
            OverlayUIController displayer = controller.getOverlayUIController();
            if (displayer.isVisible()) {
                displayer.startAnimation();
            }
        }
    }

    /**
     * 贴纸相对于视图的变化生成后重新的生成列表数据
     */
    public List<DIYOverlayDescriptor> generateDynamicImageDescriptors() {
        // Descriptors follow the layout's child order. Every child must carry an OverlayDisplayer
        // as its tag, so any other view added to the overlay layout breaks this cast.
        List<DIYOverlayDescriptor> descriptors = new ArrayList<DIYOverlayDescriptor>();
        ViewGroup overlayLayout = overlayUIConfig.getOverlayLayout();
        int count = overlayLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = overlayLayout.getChildAt(i);
            OverlayDisplayer controller = (OverlayDisplayer) v.getTag();
            descriptors.add(controller.getImageDescriptor());
        }
        return descriptors;
    }

}
