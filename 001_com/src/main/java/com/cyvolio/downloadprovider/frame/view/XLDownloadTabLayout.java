/*
 * A tab view for downloads that shows one of two modes. While downloads are running, it shows a
 * wave progress and a looping Lottie animation. Otherwise it shows a static icon with a badge
 * counting unfinished tasks. Task-change callbacks from the download manager post a message, and
 * the handler listener reads the manager state again to choose the mode. The listener is
 * registered on attach and removed on detach. The `selected` field is shared by setSelection, the
 * handler and updateIconSize, so each picks the same animation and wave size.
 */
package com.cyvolio.downloadprovider.frame.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskChangeListener;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskCountsStatistics;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskSpeedSummary;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.floatwindow.BottomTopCircleGradientProgress;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceMgr;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskListManager;

import java.util.List;

/**
 * 下载tab
 *
 */

public class XLDownloadTabLayout extends XLTabView {
    private TextView tabTextView;
    private ViewGroup rootView;
    private ImageView tabIcon;
    private ImageView tabIconBg;
    private BottomTopCircleGradientProgress waveView;
    private LottieAnimationView downloadLottieView;
    private LottieAnimationView selectedLottieView;

    /**
     * Written only by setSelection. Read later by the handler and updateIconSize to pick the
     * selected or unselected animation and wave size.
     */
    private boolean selected;

    /**
     * The same code is used to post from the task listener and to filter in the handler, so the
     * two always match.
     */
    private final int updateMessageWhat = 1000;

    /**
     * Reads the download state when the message is handled, not when it was posted, so several
     * queued messages all show the latest state.
     */
    private HandlerUtil.MessageListener messageListener = new HandlerUtil.MessageListener() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == updateMessageWhat) {
                if (shouldShowWaveProgress()) {
                    waveView.setVisibility(VISIBLE);
                    TaskSpeedSummary taskInfo = DownloadTaskManager.getInstance().getDownloadingTaskInfo(false);
                    float progress = 0;
                    // Both sizes must be positive to avoid dividing by zero. Otherwise progress
                    // stays 0.
                    if (taskInfo.downloadedSize > 0 && taskInfo.totalSize > 0) {
                        progress = taskInfo.downloadedSize * 1.0f / taskInfo.totalSize;
                    }
                    // A floor that keeps a small start visible. For example, downloadedSize 100 of
                    // totalSize 10,000 gives 0.01, which is lifted to 0.15.
                    if (taskInfo.downloadedSize > 50 && progress < 0.15f) {
                        progress = 0.15f;
                    }
                    // A cap, so the wave never looks complete while tasks still run. For example,
                    // 0.97 is shown as 0.9.
                    if (progress > 0.9) {
                        progress = 0.9f;
                    }
                    waveView.setProgress(progress);
                    // The count badge is hidden in wave mode. The else branch shows it again when
                    // there are unfinished tasks.
                    setPointTvVisible(GONE);
                    if (selected) {
                        selectedLottieView.setVisibility(View.VISIBLE);
                        downloadLottieView.setVisibility(View.GONE);
                    } else {
                        downloadLottieView.setVisibility(View.VISIBLE);
                        selectedLottieView.setVisibility(View.GONE);
                    }
                    // Clears the static image while the wave mode is shown. The else branch
                    // restores the selector drawable.
                    tabIcon.setImageDrawable(null);
                    updateIconSize();
                } else {
                    // The returned instance is not used; counts are read through the static
                    // getTaskCounts.
                    TaskListManager.getInstance();
                    int unFinishCount = TaskListManager.getTaskCounts().getUnfinishedUnIllegalCount();
                    if (unFinishCount > 0) {
                        // Counts above 99 collapse to "99+". For example, 150 unfinished tasks
                        // shows "99+".
                        if (unFinishCount <= 99) {
                            setPointTvText(String.valueOf(unFinishCount));
                        } else {
                            setPointTvText("99+");
                        }
                        setPointTvVisible(VISIBLE);
                    } else {
                        setPointTvVisible(GONE);
                    }
                    downloadLottieView.setVisibility(View.GONE);
                    selectedLottieView.setVisibility(View.GONE);
                    tabIcon.setImageResource(R.drawable.main_tab_download_selector);
                    waveView.setVisibility(GONE);
                }
            }
        }
    };
    /**
     * Task callbacks send messages here rather than touching views directly. Each change sends one
     * message.
     */
    private HandlerUtil.StaticHandler handler = new HandlerUtil.StaticHandler(messageListener);

    private TaskChangeListener taskListener = new TaskChangeListener() {
        @Override
        protected final void onTasksChanged(List<DownloadTask> taskList) {
            handler.sendEmptyMessage(updateMessageWhat);
        }
    };

    public XLDownloadTabLayout(Context context) {
        super(context);
    }

    public XLDownloadTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XLDownloadTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initViews(Context context) {
        // Inflating with this view as the root attaches the layout to it. The returned root is
        // this view, cast to ViewGroup.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.home_download_tab_layout, this);
        tabTextView = (TextView) rootView.findViewById(R.id.common_buttom_tab_content_tv);
        tabIcon = rootView.findViewById(R.id.tab_icon);
        tabIconBg = rootView.findViewById(R.id.tab_icon_bg);
        waveView = rootView.findViewById(R.id.tab_wave_view);
        // pointView and pointTextView are inherited fields, filled here for the superclass badge
        // methods.
        pointView = (ImageView) rootView.findViewById(R.id.common_buttom_tab_point);
        pointTextView = (TextView) rootView.findViewById(R.id.common_button_tab_point_tv);

        downloadLottieView = rootView.findViewById(R.id.tab_download_lottie);
        downloadLottieView.setImageAssetsFolder("lottie/downloadtab/images");
        downloadLottieView.setAnimation("lottie/downloadtab/data.json");
        downloadLottieView.a(true);
        downloadLottieView.a();
        selectedLottieView = rootView.findViewById(R.id.tab_download_lottie_selected);
        selectedLottieView.setImageAssetsFolder("lottie/downloadtabselected/images");
        selectedLottieView.setAnimation("lottie/downloadtabselected/data.json");
        selectedLottieView.a(true);
        selectedLottieView.a();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow. Both must stay balanced so updates stop
        // once the view leaves the window.
        DownloadTaskManager.getInstance().addTaskChangeListener(taskListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DownloadTaskManager.getInstance().removeTaskChangeListener(taskListener);
    }

    @Override
    public final XLTabView setTabText(String tabText) {
        tabTextView.setText(tabText);
        return this;
    }

    @Override
    public final XLTabView setTabIcon(int resId) {
        tabIcon.setImageResource(resId);
        return this;
    }

    @Override
    public void setSelection(boolean isSelected) {
        tabTextView.setSelected(isSelected);
        tabIcon.setSelected(isSelected);
        this.selected = isSelected;
        if (isSelected) {
            tabIconBg.setVisibility(View.VISIBLE);
            tabIcon.setBackground(null);
            selectedLottieView.setVisibility(View.VISIBLE);
            downloadLottieView.setVisibility(View.GONE);
        } else {
            tabIcon.setBackgroundResource(R.drawable.main_tab_unselect_bg);
            tabIconBg.setVisibility(View.INVISIBLE);
            downloadLottieView.setVisibility(View.VISIBLE);
            selectedLottieView.setVisibility(View.GONE);
        }
        updateIconSize();
        // Overrides the animation choice above when downloads are not in wave mode, so neither
        // animation is visible.
        if (!shouldShowWaveProgress()) {
            downloadLottieView.setVisibility(View.GONE);
            selectedLottieView.setVisibility(View.GONE);
        }
        waveView.setSelected(isSelected);
    }

    /**
     * Resizes the wave to the selected or unselected dimension and offsets it by half the
     * difference from the icon width.
     */
    private void updateIconSize() {
        if (selected) {
            ViewGroup.LayoutParams waveParam = waveView.getLayoutParams();
            waveParam.height = (int) getContext().getResources().getDimension(R.dimen.main_tab_download_icon_size);
            waveParam.width = (int) getContext().getResources().getDimension(R.dimen.main_tab_download_icon_size);
            // Integer division happens before the float conversion. For example, icon width 121
            // and wave 80 give 20, not 20.5. If the icon is not laid out yet (width 0), the offset
            // is negative, e.g. -40. The same value is used for Y, which assumes a square icon.
            float translationX = (tabIcon.getWidth() - waveParam.width) / 2;
            waveView.setTranslationX(translationX);
            waveView.setTranslationY(translationX);
            waveView.requestLayout();
        } else {
            ViewGroup.LayoutParams waveParam = waveView.getLayoutParams();
            waveParam.height = (int) getContext().getResources().getDimension(R.dimen.main_tab_download_icon_size_1);
            waveParam.width = (int) getContext().getResources().getDimension(R.dimen.main_tab_download_icon_size_1);
            float translationX = (tabIcon.getWidth() - waveParam.width) / 2;
            waveView.setTranslationX(translationX);
            waveView.setTranslationY(translationX);
            waveView.requestLayout();
        }
    }

    /**
     * True only when some tasks are running and not all of them are private-space tasks. For
     * example, 3 running with 3 private gives false, and 3 running with 1 private gives true.
     */
    public static boolean shouldShowWaveProgress() {
        TaskCountsStatistics statistics = DownloadTaskManager.getInstance().getTaskCountsStatistics();
        int privateSpaceCount = PrivateSpaceMgr.getInstance().getRunningTaskCount();
        if (statistics.mRunningCount == 0) {
            return false;
        }
        return privateSpaceCount != statistics.mRunningCount;
    }
}
