/*
 * Card header that shows either a temporary "created a new task" hint or a summary of task counts
 * and total speed taken from TaskListManager. Its menu button is visible only while a live task is
 * attached. setTaskInfo uses up the task's isNewTask flag: it shows the hint and clears the flag,
 * so binding the same task again does not show the hint twice. A runnable hides the hint 10
 * seconds later. While isShowingNewTaskHint is true, updateDownloadInfo leaves the text alone. The
 * static helpers let the listener classes share the task and clear the hint for a given view.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskListManager;
import com.cyvolio.downloadprovider.download.util.DownloadInfoFormatter;
import com.cyvolio.downloadprovider.download.util.ShareBeanFactory;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessDownloadTaskInfo;
import com.cyvolio.downloadprovider.service.downloads.task.info.TaskCountInfo;
import com.cyvolio.downloadprovidershare.ShareHelper;
import com.cyvolio.downloadprovidershare.data.ShareBean;

public class ChoicenessDownloadTaskTitleView extends LinearLayout {
    View.OnClickListener onCloseClickListener;
    private TextView downloadInfoView;
    ImageView menuView;
     ChoicenessDownloadTaskInfo downloadTaskInfo;
     DownloadMenuPopup menuPopup;
     boolean isShowingNewTaskHint = false;

    /**
     * Needs an attached task and an Activity context, because the context is cast to Activity. The
     * "home_collect_cardtop" tag goes into the share bean.
     */
    static void shareTask(ChoicenessDownloadTaskTitleView view) {
        view.getContext();
        ShareBean bean = ShareBeanFactory.createShareBean(view.downloadTaskInfo.taskWrapper.getTaskInfo(), "home_collect_cardtop");
        ShareHelper.getInstance(view.getContext()).share((Activity) view.getContext(), bean, new ShareResultListener(view));
    }

    // Clears the "new task" hint flag and returns the value it was set to.
    static boolean clearNewTaskHint(ChoicenessDownloadTaskTitleView view) {
        view.isShowingNewTaskHint = false;
        return false;
    }

    public ChoicenessDownloadTaskTitleView(Context context) {
        super(context);
        init(context);
    }

    public ChoicenessDownloadTaskTitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ChoicenessDownloadTaskTitleView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.choiceness_download_task_title_view, this, true);
        // Converts 13dp to pixels and uses it as equal padding on all four sides.
        int padding = DipPixelUtil.dip2px(context, 13.0f);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        this.downloadInfoView = (TextView) findViewById(R.id.download_info);
        this.menuView = (ImageView) findViewById(R.id.download_menu);
        this.menuView.setOnClickListener(new MenuClickListener(this));
        setOnClickListener(new TitleClickListener(this));
    }

    /**
     * Runs only when this view is inflated from XML. It fills the summary text right away.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateNewTaskHint(false);
    }

    /**
     * Shows one count, chosen by priority: completed, then running, then paused. Total speed is
     * added whenever tasks are running. For example, 2 completed and 1 running gives
     * "2个任务下载完成，总速度：…". With 0 completed, 0 running and 3 paused it shows "3个任务暂停". When all
     * counts are zero the text view is hidden.
     */
    final void updateDownloadInfo() {
        boolean hasLiveTask = true;
        if (this.downloadTaskInfo == null || this.downloadTaskInfo.isRemoved || this.downloadTaskInfo.isHidden) {
            hasLiveTask = false;
        }
        if (hasLiveTask) {
            this.menuView.setVisibility(VISIBLE);
        } else {
            // Without a live task the hint flag is cleared, so the summary replaces any hint still
            // on screen.
            this.isShowingNewTaskHint = false;
            this.menuView.setVisibility(GONE);
        }
        // While the hint is showing, the summary is not written, so the hint text stays until it
        // is cleared.
        if (!this.isShowingNewTaskHint) {
            TaskListManager.getInstance();
            TaskCountInfo countInfo = TaskListManager.getTaskCountInfo();
            TaskListManager.getInstance();
            int completedCount = TaskListManager.getCompletedTaskCount();
            int runningCount = countInfo.runningCount;
            int pausedCount = countInfo.pausedCount;
            StringBuilder stringBuilder = new StringBuilder();
            if (completedCount > 0) {
                stringBuilder.append(completedCount).append("个任务下载完成");
            } else if (runningCount > 0) {
                stringBuilder.append(runningCount).append("个任务正在下载");
            } else if (pausedCount > 0) {
                stringBuilder.append(pausedCount).append("个任务暂停");
            }
            if (runningCount > 0) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("，");
                }
                TaskListManager.getInstance();
                stringBuilder.append("总速度：").append(DownloadInfoFormatter.formatSpeed(TaskListManager.getSpeedInfo().totalSpeed));
            }
            if (stringBuilder.length() == 0) {
                this.downloadInfoView.setVisibility(GONE);
                return;
            }
            this.downloadInfoView.setVisibility(VISIBLE);
            this.downloadInfoView.setText(stringBuilder.toString());
        }
    }

    public void setOnClickCloseListener(OnClickListener onClickListener) {
        this.onCloseClickListener = onClickListener;
    }

    /**
     * A null task, or one not marked new, goes straight to the summary.
     */
    public final void setTaskInfo(ChoicenessDownloadTaskInfo info) {
        this.downloadTaskInfo = info;
        if (info == null || !info.isNewTask) {
            updateNewTaskHint(false);
            return;
        }
        updateNewTaskHint(true);
        // Clears the flag after showing the hint, so a later bind of the same task shows the
        // summary instead.
        info.isNewTask = false;
    }

    /**
     * Showing the hint posts a runnable to run 10000 ms later. Each call posts a new one and does
     * not remove earlier ones.
     */
    public final void updateNewTaskHint(boolean showHint) {
        if (showHint) {
            this.isShowingNewTaskHint = true;
            this.downloadInfoView.setVisibility(VISIBLE);
            this.downloadInfoView.setText("创建了新任务");
            postDelayed(new HideNewTaskHintRunnable(this), 10000);
            return;
        }
        // With showHint false, the summary is refreshed, which also decides whether the menu is
        // visible.
        updateDownloadInfo();
    }

    public ImageView getMenuView() {
        return this.menuView;
    }

    public TextView getDownloadInfoView() {
        return this.downloadInfoView;
    }
}
