/*
 * Shows one editable overlay on a preview of known width and height. The builder collects a
 * descriptor, a config (DynamicImage), a container view, a font resolver, a timeline and a
 * callback. The constructor then lays the overlay out by scaling config values, given on a
 * 640-unit reference, to the display. It also builds the text layer and the frame animation
 * player, wires the buttons and adds an edit bar to the timeline. After that, timeline progress
 * events call onVisiable to show or hide the overlay and run or pause its animations. editStart
 * and editCompleted switch the controls on and off. The descriptor is changed in place and shared
 * with the caller, and getImageDescriptor writes the current view state back into it.
 */
package com.duanqu.qupai.effect;

import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.duanqu.qupai.asset.FontResolver;
import com.duanqu.qupai.bean.DynamicImage;
import com.duanqu.qupai.bean.Frame;
import com.duanqu.qupai.bean.FrameTime;
import com.duanqu.qupai.player.play.AnimPlayerView;
import com.duanqu.qupai.player.play.AnimationBlock;
import com.duanqu.qupai.player.play.Clock;
import com.duanqu.qupai.project.DIYOverlayDescriptor;
import com.duanqu.qupai.utils.ViewUtil;
import com.duanqu.qupai.widget.AbstractEditOverlay;
import com.duanqu.qupai.widget.AutoScaleEditText;
import com.duanqu.qupai.widget.AutoScaleTextView;
import com.duanqu.qupai.widget.TextOnlyEditOverlay;
import com.duanqu.qupainilui.R;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the controller the editor uses to move, scale, rotate, restyle and remove the
 * overlay, and as the UI controller that toggles its edit mode; getOverlayUIController returns
 * this same object.
 */
class OverlayDisplayer implements OverlayController ,OverlayUIController{

    /**
     * Callbacks sent to the owner; every call site checks overlayEditAction for null, so a
     * displayer built without an action just skips them.
     */
    interface OverlayAction {
        /**
         * 删除水印
         */
        void onOverlayRemoved(OverlayController control);

        /**
         * 修改字体编辑框，显示键盘
         * overlay回调方法，在{@link OverlayDisplayer#showTextEditInput()} 中调用
         */
        void onOverlayTextEditing(OverlayController control);

        /**
         * <pre>
         * 水印编辑时任务栏更新
         * </pre>
         *
         * @param onEdit
         *            编辑中
         */
        void onOverlayTimeEditing(boolean onEdit);

        /**
         * overlay被修改时回调
         */
        void onOverlayTransform(OverlayController control);
    }
    /**
     * Window, in milliseconds inside the overlay's play range, where the text animates; set from
     * the config in initOverlayConfig and recomputed by initAnimationTime.
     */
    long textBegin;
    long textEnd;
    /**
     * Reached only through OverlayDisplayBuilder.build; every field initOverlayConfig reads is
     * copied before it runs, so this order must stay.
     */
    private OverlayDisplayer(OverlayDisplayBuilder builder)
    {
        this.descriptor = builder.overlayDescriptor;

        data = builder.data;

        externalClock = builder.externalClock;

        this.width = builder.width;
        this.height = builder.height;

        // Sizes are scaled by the shorter display side, so a 1920x1080 landscape preview scales
        // content within 1080 just like a portrait one.
        overlayWidth = Math.min(width, height);
        overlayHeight = Math.max(width, height);

        this.fontResolver = builder.fontResolver;

        this.timelineData = builder.timelineData;

        this.view = builder.editOverlay;

        this.overlayEditAction = builder.overlayEditAction;
        initOverlayConfig();

    }

    /**
     * <pre>
     * 根据配置初始化水印
     * 比例：内容宽度 / DEFAULT_EDIT_SZIE
     * x 比例：x / DEFAULT_EDIT_SZIE
     * y 比例：y / DEFAULT_EDIT_SZIE
     * </pre>
     * */
    private void initOverlayConfig() {
        // The tag lets code that holds only the view get back to this controller.
        view.setTag(this);
        view.setLayoutWidthAndHeight(width, height);
        // Height is also scaled by overlayWidth, the shorter side, so the content keeps the w:h
        // ratio of the config whatever the display shape; a w of 640 fills the whole shorter side.
        int initWidth=  (int) (data.w/DEFAULT_EDIT_SZIE  * overlayWidth);
        int initHeight = (int) (data.h/DEFAULT_EDIT_SZIE * overlayWidth);
        // A fontId of -1 means the descriptor has no font yet; it then falls back to the
        // descriptor id for text-only overlays and to the config font otherwise.
        long fontID = descriptor.fontId;
        // Only config type 0 gets a text layer; for any other type, or when the view is neither
        // auto-scale class, text stays null and the text getters return their empty defaults.
        if (data.type == 0)
        {
            TextView textView = (TextView) view
                    .findViewById(R.id.qupai_overlay_content_text);
            int textViewType = -1;
            if (textView instanceof AutoScaleEditText) {
                textViewType = AUTO_SCALE_EDIT_TEXT;
            } else if (textView instanceof AutoScaleTextView) {
                textViewType = AUTO_SCALE_TEXT;
            }
            if (textViewType >= 0)
            {
                if (fontID == -1)
                {
                    if(descriptor.isTextOnly) {
                        fontID = descriptor.id;
                    }
                    else{
                        fontID = data.fontId;
                    }

                }

                Typeface typeface;
                typeface = fontResolver == null ? null : fontResolver.getTypefaceByFont(fontID);
                // A missing resolver or an unknown font falls back to the default typeface, and
                // the fixed id 10001 is written back so a saved descriptor names that id.
                if (typeface == null) {
                    typeface = Typeface.DEFAULT;
                    fontID = 10001L;
                }

                descriptor.fontId = (fontID);

                // 文本描边宽度 比例
                float strokeWidth = (float) data.strokeWidth
                        / DEFAULT_EDIT_SZIE * overlayWidth;

                int defaultStrokeColor;

                // A zero stroke width uses a transparent default stroke, so no outline is drawn
                // unless the descriptor sets its own stroke color.
                if (strokeWidth == 0)
                {
                    defaultStrokeColor = android.graphics.Color.TRANSPARENT;
                }
                else
                {
                    defaultStrokeColor = data.getTextStrokeColor();
                }

                // A stored color of 0 counts as unset and is replaced by the config color; the
                // result is written back so the descriptor always holds the color in use.
                int color = descriptor.textColor;
                if (color == 0) {
                    color = data.getTextColor();
                }
                descriptor.textColor = (color);
                int strokeColor = descriptor.textStrokeColor;

                if (strokeColor == 0) {
                    strokeColor = defaultStrokeColor;
                }

                descriptor.textStrokeColor = (strokeColor);
                //初始化文字图层
                if(textViewType == AUTO_SCALE_EDIT_TEXT)
                {
                    // The editable variant is used when the layout holds an AutoScaleEditText;
                    // both variants get the config default colors and the resolved current colors.
                    text = new TextDynamicLayout1(textView,
                            typeface, data.getTextColor(), color,
                            defaultStrokeColor, strokeColor, strokeWidth,
                            data.tAngle, data.tSize, descriptor.isTextOnly);
                }
                else
                {
                    text = new TextDynamicLayout(textView,
                            typeface, data.getTextColor(), color,
                            defaultStrokeColor, strokeColor, strokeWidth,
                            data.tAngle, data.tSize, descriptor.isTextOnly);
                }

                text.setVisibility(View.VISIBLE);
                text.setMirror(descriptor.mirror);

                // The simplified/traditional converter can throw IOException; on failure the raw
                // descriptor text is shown unconverted.
                try {
                    setTextOnDIYOverlay(descriptor.text);
                } catch (IOException e) {
                    text.setText(descriptor.text);
                    e.printStackTrace();
                }

                // The config gives the text box by its center; each margin is the center minus
                // half the size, measured from the content edges. With initWidth 540, a scaled
                // left of 270 and width 200 give a left of 170 and a right of 540-(270+100)=170.
                if(!descriptor.isTextOnly) {

                    float rtWidth = data.tWidth / DEFAULT_EDIT_SZIE * overlayWidth;
                    float rtHeight = data.tHeight / DEFAULT_EDIT_SZIE * overlayWidth;
                    float rtLeft = data.tLeft / DEFAULT_EDIT_SZIE * overlayWidth;
                    float rtTop = data.tTop / DEFAULT_EDIT_SZIE * overlayWidth;

                    text.setTextWidth((int) rtWidth);
                    text.setTextHeight((int) rtHeight);
                    text.setTextTop((int) (rtTop - rtHeight / 2));
                    text.setTextLeft((int) (rtLeft - rtWidth / 2));
                    text.setTextRight((int)(initWidth - (rtLeft + rtWidth / 2)));
                    text.setTextBottom((int) (initHeight - (rtTop + rtHeight / 2)));
                    text.setEditCompleted(true);
                }

            }
        }

        // Overlay center in display pixels, taken from x and y as fractions of the 640 reference.
        float transX = data.x / DEFAULT_EDIT_SZIE * width;
        float transY = data.y / DEFAULT_EDIT_SZIE * height;

        // On a wider-than-tall display the content is scaled by height, so the spare width is
        // spread by how far off-center x is: defx/(defw/2) runs from -1 at the left limit to 1 at
        // the right limit. With initWidth 540 on 1920x1080, valuew=960; for x=480 and w=320,
        // transX grows by 210*160/160=210.
        if(width > height)
        {
            float defx = data.x - DEFAULT_EDIT_SZIE /2;
            float defw = DEFAULT_EDIT_SZIE - data.w;

            // 不能除0
            if (defw != 0)
            {
                float valuew = initWidth*width/height;
                transX += (valuew-initWidth)/2 * defx/(defw/2);
            }
        }
        else if(width < height)
        {
            // Same correction along y for portrait displays, using the height that stays free at
            // the top and bottom.
            float defy = data.y - DEFAULT_EDIT_SZIE /2;
            float defh = DEFAULT_EDIT_SZIE - data.h;

            // 不能除0
            if (defh != 0)
            {
                float valueh = initHeight*height/width;
                transY += (valueh-initHeight)/2 * defy/(defh/2);
            }
        }

        // Converted to the offset from the display center; translating by its negative moves the
        // content from the center to the computed position.
        transX = width/2 - transX;
        transY = height/2 - transY;
        view.translate(-transX, -transY);
        AbstractEditOverlay.LayoutParams params = (AbstractEditOverlay.LayoutParams) view
                .getContentView().getLayoutParams();
        // Margins place the content's top-left corner at the uncorrected center minus half the
        // content size.
        int leftMagin = (int) (data.x / DEFAULT_EDIT_SZIE * width - initWidth
                / 2);

        int topMargin = (int) (data.y / DEFAULT_EDIT_SZIE * height - initHeight
                / 2);

        // A fixed-size overlay lowers the view's minimum size for showing the dotted frame to the
        // content's smaller side when the content is smaller than it.
        if (!descriptor.isTextOnly) {
            view.setContentWidth(initWidth);
            view.setContentHeight(initHeight);
            float min = view.getShowDotteWhenArrivedMin();
            int value = Math.min(initWidth,initHeight);
            if (value < min)
            {
                view.setShowDotteWhenArrivedMin(value);
            }
        } else {

            // Text-only overlays keep a saved box size, where 0 means none saved, and resize the
            // text layer to match.
            int useW = descriptor.textWidth;
            int useH = descriptor.textHeight;
            if (useW == 0) {
                useW = initWidth;
            }
            if (useH == 0) {
                useH = initHeight;
            }

            view.setContentWidth(useW);
            view.setContentHeight(useH);

            View labelViews = view.getTextLabel();

            if (labelViews != null)
            {
                labelViews.setBackgroundColor(descriptor.textLabelColor);
            }

            if (text != null) {

                text.resore(useW, useH);

            }
        }


        params.leftMargin = (leftMagin);
        params.topMargin = (topMargin);
        // The view is reset before a saved matrix is applied, and the finger transform wins over
        // the plain one; without a finger transform the dotted-frame matrix is cleared, so null is
        // passed on.
        view.reset();
        Matrix bindMatrix = null;
        if (descriptor.transformFromFinger == null) {
            bindMatrix = descriptor.transform;
            descriptor.dotteMatrix = null;
        } else {
            bindMatrix = descriptor.transformFromFinger;
        }
        if(bindMatrix != null)
        {
            view.setTransform(bindMatrix);
            view.setDotteMatrixAndMin(descriptor.dotteMatrix,
                    descriptor.showDotteWhenArrivedMin);
        }

        // 素材时间长度修改为毫秒
        textBegin = (long) (data.tBegin * 1000);
        textEnd = (long) (data.tEnd * 1000);


        // A range of 0..0 means none was chosen, so the end defaults to the full material
        // duration; a du of 2.5 s gives an end of 2500 ms.
        if (descriptor.start == 0 && descriptor.end == 0)
        {
            // 选择的时间长度修改为毫秒
            descriptor.end = ((long) (data.du * 1000));
        }

        // Overwrites the textBegin and textEnd just computed, now that the play range is known.
        initAnimationTime(descriptor.start, descriptor.end);

        // Each button is optional in the layout and gets a listener only when present.
        cancel = view.findViewById(R.id.qupai_btn_edit_overlay_cancel);
        trans = view.findViewById(R.id.qupai_btn_edit_overlay_transform);
        textEdit = view.findViewById(R.id.qupai_btn_edit_overlay_text);
        mirror = view.findViewById(R.id.qupai_btn_edit_overlay_mirror);
        if(cancel!=null)
        {
            cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    OverlayDisplayer.this.removeOverlay();
                }
            });
        }
        if(trans!=null)
        {

            // The binding is an inner instance of this view; touches on the transform button drive
            // its rotation and scale.
            AbstractEditOverlay.RotationScaleBinding tfer = view.new RotationScaleBinding();
            trans.setOnTouchListener(new OverlayTransformTouchListener(this, tfer));
        }
        if(textEdit!=null)
        {
            textEdit.setOnClickListener(new TextEditClickListener(this));
        }
        if(mirror!=null)
        {
            // Text-only overlays hide the mirror button rather than mirroring.
            if(isTextOnly()){
                mirror.setVisibility(View.GONE);
            }else {
                mirror.setOnClickListener(new MirrorClickListener(this));
            }

        }

        // Must follow the button lookups: it calls editStart or editCompleted, which enable or
        // disable those buttons. onVisiable then shows or hides the overlay for the current
        // cursor.
        addEditbar2Timeline();
        onVisiable(timelineData.getProgress());

        if (!isTextOnly())
        {
            // Only overlays with a texture view in their layout get a frame animation player; all
            // config times are converted from seconds to milliseconds.
            TextureView textureView = (TextureView) view
                    .findViewById(R.id.qupai_overlay_content_animation);
            if (textureView != null)
            {
                animation = new AnimPlayerView(textureView);
                List<AnimationBlock> animationBlockList = new ArrayList<AnimationBlock>();
                // 时间从秒转为毫秒
                for (FrameTime d : data.timeArry)
                {
                    animationBlockList.add(new AnimationBlock((long) (d.beginTime * 1000),
                            (long) (d.endTime * 1000),(long) (d.minTime * 1000), (long) (d.maxTime * 1000), d.shrink));
                }

                for (Frame frame : data.frameArry)
                {
                    animation.addFrameList((long) (frame.time * 1000), frame.pic);
                }
                new StringBuilder("init duration : ").append((long) (data.du * 1000));
                animation.setAnimationBlocks(animationBlockList);

                animation.setMirror(descriptor.mirror);
                animation.setDefaltDuration((long) (data.du * 1000));
                // The player is limited to the descriptor's chosen range in milliseconds, which
                // may differ from the default material duration set just before.
                animation.setPlayTime(descriptor.start, descriptor.end);
                animation.setAnimationPath(descriptor.uri);
                animation.setPreview(false);
                animation.setExternalClock(externalClock);
                animation
                        .setOnVideoPlayListener(new TimelineVideoPlay(this));

            }

        }
        startAnimation();

        // Registered last, so cursor events reach a fully built overlay; removeOverlay unregisters
        // it.
        timelineData.addPropertyChangeListener(
                "cursor_progress",
                progressChangeListener);
    }


    /**
     * <pre>
     * 跳转到修改字体编辑框，显示键盘
     * 修改字体流程
     * 1:用户点击修改按钮触发这个方法，overlay回调方法{@link OverlayAction#onOverlayTextEditing(OverlayController)}
     *   跳转到修改字体编辑界面，弹出键盘
     * 2:用户输入完成后点击done等按钮，编辑界面回调{@link #setText(String)}方法设置完字体显示，
     *   并调用{@link #setTextEditCompleted(boolean)}方法，结束字体编辑状态
     * </pre>
     * */
    final void showTextEditInput() {
        // Without a callback nothing happens; otherwise editing is marked as in progress before
        // the owner opens the input.
        if (overlayEditAction != null)
        {
            setTextEditCompleted(false);
            overlayEditAction.onOverlayTextEditing(this);
        }
    }

    /**
     * 按字体类型做简繁转换后设置文字
     */
    private void setTextOnDIYOverlay(String content) throws IOException {
        // Empty content is ignored and the current text is kept. Font type 3 runs s2t, type 2 runs
        // t2s, and any other type leaves the text unchanged.
        if (!TextUtils.isEmpty(content)) {
            int fontType = fontResolver.getFontType(descriptor.fontId);
            if (fontType == 3) {
                content = JChineseConvertor.getInstance(view.getContext()).s2t(content);
            } else if (fontType == 2) {
                content = JChineseConvertor.getInstance(view.getContext()).t2s(content);
            }
            text.setText(content);
        }
    }


    /**
     * Codes for the text view class found in the layout; -1, used locally, means neither.
     */
    final static int AUTO_SCALE_EDIT_TEXT = 1;

    final static int AUTO_SCALE_TEXT = 0;

    // 匀速缩放图的一边边长
    private static int DEFAULT_EDIT_SZIE = 640;

    // 当前表情包视频信息，包括二级path
    final DIYOverlayDescriptor descriptor;
    // 水印配置信息
    private final DynamicImage data;

    // 外部放的clock
    private final Clock externalClock;

    // 显示水印的容器view
    final AbstractEditOverlay view;

    /**
     * Display size in pixels passed through the builder; positions are scaled along these.
     */
    private int width;
    private int height;
    // 传入的显示宽高，如果横屏1920x1080，由于素材是基于缩略图的宽高定的，如果按素材来说应该是在height=1080的范围内缩放，而不是1920
    private int overlayWidth;
    private int overlayHeight;
    // 文字图层布局
    TextLayout text;

    private FontResolver fontResolver;

    // 表情包里面的gif动图
    AnimPlayerView animation;

    // 播放的时间线
    Timeline timelineData;

    // 关闭水印按钮bar
    private View cancel;

    // 编辑控件bar
    private EditBarData bar;

    // transformer控件bar
    private View trans;

    // 编辑字体图标控件bar
    private View textEdit;
    // 左右翻转按钮
    private  View mirror;

    // 字体编辑框事件
    final OverlayAction overlayEditAction;

    /**
     * Listens to the timeline's "cursor_progress" property; it is added at the end of
     * initOverlayConfig and removed in removeOverlay.
     */
    private final PropertyChangeListener progressChangeListener = new OverlayProgressListener(this);
    // 文字动画是否已停止
    boolean isTextStop = true;

    // 动画
    private Runnable textAnimation = new TextAnimationTask(this);



    /******************** 进度条 **********/
    /**
     * 监听编辑框拉伸放大缩小时的事件
     * 时间线拉伸，回调时间进行水印动画的预览
     */
    private final PropertyChangeListener editTimeChangeListener = new EditTimeChangeListener(this);



    /**
     * 编辑重置
     */
    private final PropertyChangeListener editResetChangeListener = new TimeEditingChangeListener(this);

    /**
     * Stores the range in the descriptor and places the text window inside it. Text-only overlays,
     * and ranges more than 100 ms shorter than the material, animate text over the whole range
     * from 0. Otherwise the still head and tail of the material are kept and the middle stretches:
     * with du 3 s, tBegin 0.5, tEnd 2.5 and a range of 0..5000, textBegin is 500 and textEnd is
     * 5000-500-500+500=4500.
     */
    final void initAnimationTime(long start, long end) {
        descriptor.start = start;
        descriptor.end = end;

        long time = end - start;

        // 素材时间长度
        long materialTime = (long) (data.du * 1000);

        if (descriptor.isTextOnly ||
                time < materialTime - 100)
        {
            textBegin = 0;
            textEnd = time;
            return;
        }

        long sHeadTime = (long) (data.tBegin * 1000);        // 素材头部的静止时间长度
        long sEndTime = (long) (materialTime - data.tEnd * 1000);   // 素材尾部的静止时间长度

        textBegin = (long) (data.tBegin * 1000);
        textEnd = time - sHeadTime - sEndTime + textBegin;

    }


    /**
     * A bar whose start or end is being edited stays visible when the UI is hidden, and on show
     * only such a bar is made visible.
     */
    public void changeUIMode(boolean showUI) {
        if (showUI)
        {
            startAnimation();
            if (bar.isStartOrEndEditing())
            {
                bar.setIsVisible(true);
            }
        } else
        {
            pauseAnimation();
            if (!bar.isStartOrEndEditing())
            {
                bar.setIsVisible(false);
            }
        }
    }

    /**
     * 可见性改变，整体显示时候调用这个方法来开始动画
     */
    public void onVisiable(float progress)    //*************在onVisiable函数中，需要接受进度条的变动，并进行开始或结束调用
    {

        // 10 ms of slack on each side, in the same units as start and end: a range of 1000..3000
        // shows the overlay for progress 990..3010.
        if (progress >= descriptor.start - 10 && progress <= descriptor.end + 10)
        {
            setVisibility(true);
            startAnimation();


        } else {
            setVisibility(false);
            pauseAnimation();

        }

    }

    /**
     * 结束编辑时触发，即点击控件编辑框以外、点击编辑框控件按钮时会进入其他模式而结束水印编辑模式,
     * 切换水印模式时该值为false；
     * 在进入水印编辑模式触发时为true
     */
    final void editCompleted() {
        // 克隆最新的开始时间和结束时间
        initAnimationTime(bar.getStartTime(), bar.getEndTime());
        // The bar times are copied into the descriptor first, so timeline edits made during the
        // session are kept; then all the buttons are disabled, the text label is shown and the
        // dotted frame is switched off.
        view.setActivated(true);
        if (cancel != null)
        {
            cancel.setEnabled(false);
        }
        if (trans != null)
        {
            trans.setEnabled(false);
        }
        if (textEdit != null)
        {
            textEdit.setEnabled(false);
        }
        if(mirror!=null)
        {
            mirror.setEnabled(false);
        }

        view.setShowTextLabel(true);
        view.setDottedFrameActivied(false);
    }

    @Override
    public int getDefaultTextColor() {

        // Returns 0 when there is no text layer, as the other color getters do.
        return text != null ? text.getDefaultColor() : 0;
    }

    @Override
    public int getDefaultTextStrokeColor() {
        return text != null ? text.getDefaulStrokeColor() : 0;
    }

    /**
     * 开始编辑时，设置控件拉伸数值
     */
    final void editStart() {
        // Marks this bar as the one being edited in the timeline and turns on all controls; the
        // view is brought to the front only when attached to a parent.
        timelineData.setCurrentEditOverlayIndex(bar);
        bar.getStartTime();
        view.setActivated(false);
        view.setShowTextLabel(false);
        if (cancel != null)
        {
            cancel.setEnabled(true);
        }
        if (trans != null)
        {
            trans.setEnabled(true);
        }
        if (textEdit != null)
        {
            textEdit.setEnabled(true);
        }
        if(mirror!=null)
        {
            mirror.setEnabled(true);
        }

        view.setDottedFrameActivied(true);
        if (view.getParent() != null)
            ViewUtil.bringToFront(view);
    }

    @Override
    public long getOverlayId() {
        return descriptor.id;
    }
    @Override
    public String getOverlayUri() {
        String uri = descriptor.uri;
        // Drops the last path segment with its slash, so "a/b/c.png" gives "a/b".
        return uri.replace(uri.substring(uri.lastIndexOf("/")), "");}

    @Override
    public void setText(String text) {
        if (this.text != null) {
            this.text.setText(text);
        }

    }

    @Override
    public void setFontId(long fontID) {
        // refreshTypeface may replace this id with 10001 when the font cannot be resolved.
        descriptor.fontId = (fontID);
        refreshTypeface();
    }

    @Override
    public long getFontId() {
        return descriptor.fontId;
    }

    @Override
    public DIYOverlayDescriptor getImageDescriptor() {
        // Writes the live view state into the shared descriptor and returns that same object, so
        // the caller sees later calls overwrite it.
        descriptor.transform = getTransform();
        descriptor.text = getText().toString();
        descriptor.textColor = getTextColor();
        descriptor.textStrokeColor = getTextStrokeColor();
        descriptor.textWidth = view.getContentWidth();
        descriptor.textHeight = view.getContentHeight();

        descriptor.maxTextSize = getMaxTextSize();
        descriptor.hasTextLabel = view.isCouldShowLabel();
        descriptor.dotteMatrix = view.getDotteMatrix();
        descriptor.transformFromFinger = getFingerTransform();
        descriptor.showDotteWhenArrivedMin = view.getShowDotteWhenArrivedMin();
        return descriptor;
    }
    private Matrix getTransform()
    {
        // A new Matrix each call, so the descriptor never shares an instance with the view.
        Matrix result = new Matrix();
        view.getTransform(result);
        return result;
    }
    private Matrix getFingerTransform()
    {
        Matrix result = new Matrix();
        view.getDragTransformFromFinger(result);
        return result;
    }

    @Override
    public AbstractEditOverlay getEditOverlayView() {
        return view;
    }

    @Override
    public void startAnimation() {
        if (animation != null) {
            animation.start();
        }
        // The text animation starts even for overlays with no frame player.
        startTextAnimation();
    }

    @Override
    public void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
        stopTextAnimation();
    }

    @Override
    public void pauseAnimation()
    {
        if (animation != null)
        {
            animation.pause();
        }
        stopTextAnimation();
    }

    /**
     * 开始文字动画
     */
    private void startTextAnimation() {
        // isTextStop prevents a second start while one is running, and removeCallbacks before post
        // leaves at most one pending task.
        if (text != null && !isTextOnly() && isTextStop) {
            isTextStop = false;
            view.removeCallbacks(textAnimation);
            view.post(textAnimation);
        }
    }

    /**
     * 停止文字动画
     */
    private void stopTextAnimation() {
        // Text-only overlays never start the text task, so there is nothing to cancel for them.
        if (!isTextOnly()) {
            isTextStop = true;
            view.removeCallbacks(textAnimation);
        }
    }


    final long getCurrentPosition()
    {
        // Returns -1 when there is no frame player.
        return animation == null ? -1 : animation.getCurrentPosition();
    }

    /**
     * 关闭并销毁资源
     */
    @Override
    public void removeOverlay()
    {

        // Unregisters the bar by the view id it was added with, drops the cursor listener and
        // clears the timeline's editing flag before telling the owner.
        stopAnimation();
        if (animation != null)
        {
            animation.stop();
        }
        timelineData.removeEditbarFromTimeline(bar.getId());
        timelineData.removePropertyChangeListener("cursor_progress", progressChangeListener);
        timelineData.setIsOnEditing(false);
        if (overlayEditAction != null)
        {
            overlayEditAction.onOverlayRemoved(this);
        }

    }

    @Override
    public DynamicImage getImageConfig() {
        return data;
    }

    @Override
    public boolean contentContains(float x, float y) {
        return view.contentContains(x, y);

    }

    /***
     * 控制当前背景matrix的移动
     *
     * @param offsetX
     * @param offsetY
     */
    @Override
    public void moveContent(float offsetX, float offsetY)
    {
        // Each move, scale or rotate reports a transform to the owner right after the view
        // changes.
        view.translate(offsetX, offsetY);

        if (overlayEditAction != null)
        {
            overlayEditAction.onOverlayTransform(this);
        }
    }

    /***
     * 控制当前背景matrix的放大缩小
     *
     * @param deltaScale
     */
    @Override
    public void scaleContent(float deltaScale, float deltaScale2)
    {

        view.scaleContent(deltaScale,deltaScale2);
        if (overlayEditAction != null)
        {
            overlayEditAction.onOverlayTransform(this);
        }

    }

    @Override
    public void rotateContent(float angleDelta) {
        view.rotateContent(angleDelta);
        if (overlayEditAction != null)
        {
            overlayEditAction.onOverlayTransform(this);
        }
    }


    public void setEnabled(boolean enabled)
    {
        view.setEnabled(enabled);
    }
    @Override
    public void setVisibility(boolean visibility) {
        // Hidden overlays use GONE, which isVisible reports as not visible.
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);

    }


    @Override
    public CharSequence getText() {

        // Returns "" without a text layer; text-only overlays return their text or "", and others
        // show the config's pText when the text is empty.
        return text == null ? "" : (descriptor.isTextOnly ? (TextUtils
                .isEmpty(text.getText()) ? "" : text.getText()) :

                (TextUtils.isEmpty(text.getText())
                        ? data.pText : text.getText()));

    }

    @Override
    public int getTextColor() {
        return text == null ? 0 : text.getTextColor();
    }

    @Override
    public boolean isVisible() {
        return (view.getVisibility() == View.VISIBLE);
    }

    @Override
    public int getTextStrokeColor() {
        return text == null ? 0 : text.getTextStrokeColor();
    }

    public Typeface getTypeface() {
        return text == null ? null : text.getTypeface();
    }


    private float getMaxTextSize() {
        return text != null ? text.getMaxTextSize() : 0;
    }

    @Override
    public void editTimeCompleted() {
        bar.setStartOrEndEditing(false);
    }

    @Override
    public void editTimeStart() {
        bar.setStartOrEndEditing(true);
    }

    @Override
    public void setTextEditCompleted(boolean completed) {
        // The text button is re-enabled whether or not editing finished. Only text-only overlays
        // pass the flag on, and the cast requires their view to be a TextOnlyEditOverlay.
        if (textEdit != null) {
            textEdit.setEnabled(true);
        }

        if (descriptor.isTextOnly) {
            TextOnlyEditOverlay editOverlay = (TextOnlyEditOverlay) view;
            editOverlay.setEditCompleted(completed);
            if (text != null)
                text.setEditCompleted(completed);
        }
    }

    @Override
    public void setTextColor(int color) {
        if (text != null) {
            text.setCurrentColor(color);
        }

    }

    @Override
    public void setTextStrokeColor(int color) {
        if (text != null) {
            text.setTextStrokeColor(color);
        }

    }

    /**
     * 重新加载typeface
     */
    public void refreshTypeface() {
        // Does nothing without a text layer, and uses the same default-font fallback as
        // initialization.
        if (text != null) {
            long fontId = descriptor.fontId;
            Typeface typeface = fontResolver == null ? null : fontResolver
                    .getTypefaceByFont(fontId);
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
                fontId = 10001L;
            }
            descriptor.fontId = (fontId);
            text.setTypeface(typeface);
        }
    }

    /**
     * 添加timeline, editCompleted, editStart, editTimeCompleted添加edit 回调
     */
    private void addEditbar2Timeline() {

        // The bar id is the view id, which removeOverlay uses to remove it; its min and max
        // lengths come from the config frame times in milliseconds.
        EditBarData editBar = new EditBarData();
        editBar.setId(view.getId());
        editBar.setStartAndEnd(descriptor.start, descriptor.end);
        editBar.setExpand(data.pExtend);
        editBar.setMaxTime((long) (getMaxTime() * 1000));
        editBar.setMinTime((long) (getMinTime() * 1000));
        timelineData.addEditbar2Timeline(editBar);

        bar = editBar;

        bar.addPropertyChangeListener("edit_duration_change",
                editTimeChangeListener);
        bar.addPropertyChangeListener("edit_reset", editResetChangeListener);

        // A descriptor without a saved transform counts as new and opens in edit mode; a restored
        // one opens in the completed state. The edit_start listener is added after this initial
        // state is set.
        if (descriptor.transform == null) {
            editStart();
            bar.setStartOrEndEditing(true);
        } else {
            editCompleted();
            bar.setStartOrEndEditing(false);
        }

        bar.addPropertyChangeListener("edit_start", editStartOrEndListener);

    }

    /**
     * 计算出最小裁剪时间
     */
    private float getMinTime() {
        // Sums the minimum lengths of all blocks in seconds: 0.5 and 1.0 give 1.5, stored on the
        // bar as 1500 ms.
        float result = 0;
        for (FrameTime d : data.timeArry) {
            result += d.minTime;
        }
        return result;
    }

    /**
     * 计算出最大时间，有任一段最大时间为0时返回0
     */
    private float getMaxTime() {
        // Any block with maxTime 0 makes the whole result 0; otherwise it is the sum, so 1.0 and
        // 2.0 give 3.0.
        float result = 0;
        for (FrameTime d : data.timeArry) {
            if (d.maxTime == 0) {
                return 0;
            }
            result += d.maxTime;
        }
        return result;
    }

    /**
     * 开始和结束按钮状态可用
     */
    private final PropertyChangeListener editStartOrEndListener = new EditStartOrEndListener(this);


    @Override
    public void setStartAndEnd(long start, long end) {
        // Only moves the bar; the descriptor gets these times when editCompleted copies them back.
        bar.setStartAndEnd(start, end);
    }
    @Override
    public OverlayUIController getOverlayUIController() {
        return this;
    }


    /**
     * Nothing is checked here: build dereferences the config, descriptor, edit overlay and
     * timeline, so these must be set first. The action is null-checked wherever it is used, and
     * the font resolver only when the typeface is looked up.
     */
    static class OverlayDisplayBuilder{
        private DynamicImage data;
        private FontResolver fontResolver;
        private DIYOverlayDescriptor overlayDescriptor;
        private AbstractEditOverlay editOverlay;
        private Timeline timelineData;
        private OverlayAction overlayEditAction;
        private int width;
        private int height;
        private Clock externalClock;
        OverlayDisplayBuilder() {
        }
        OverlayDisplayBuilder setOverlayDescriptor(DIYOverlayDescriptor overlayDescriptor) {
            this.overlayDescriptor = overlayDescriptor;
            return  this;
        }
        OverlayDisplayBuilder setDynamicData(DynamicImage data) {
            this.data = data;
            return this;
        }
        OverlayDisplayBuilder setEditOverlay(AbstractEditOverlay view) {
            this.editOverlay = view;
            return this;
        }
        OverlayDisplayBuilder setOverlayDisplayWidthAndHeight(int width, int height){
            this.width = width;
            this.height = height;
            return this;
        }
        OverlayDisplayBuilder setOverlayEditAction(OverlayAction action) {
            this.overlayEditAction = action;
            return this;
        }
        OverlayDisplayBuilder setTextSupport(FontResolver fontResolver) {
            this.fontResolver = fontResolver;
            return this;
        }
        OverlayDisplayBuilder setTimelineData(Timeline timelineData) {
            this.timelineData = timelineData;
            return this;
        }
        OverlayDisplayBuilder setExternalClock(Clock clock) {
            this.externalClock = clock;
            return this;
        }
        /**
         * Building runs the whole setup, so it registers timeline listeners and starts the
         * animations right away.
         */
        public OverlayDisplayer build() {
            return new OverlayDisplayer(this);
        }
    }
}
