/*
 * Tip label for the ordinary trial: each hook sets text from TrailTipText for one trial state,
 * whether default, running, finished, expired or empty. The running and finished hooks do nothing
 * for an invalid task and pass the current text into TrailTipText. Showing the finished or expired
 * tip also reports a detail-page show with TASK_DETAIL as the source.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.report.TrailReporter;
import com.cyvolio.downloadprovider.download.freetrial.report.TrailTipText;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.manager.TaskBannerManager;

public class NormalTrailTipView extends BaseTrailTipView {
    public NormalTrailTipView(Context context) {
        super(context);
    }

    public NormalTrailTipView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NormalTrailTipView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected final void showDefaultTip(TaskInfo taskInfo) {
        // Ignores taskInfo; this text does not depend on the task.
        setText(TrailTipText.getDefaultTip());
    }

    @Override
    protected final void showRunningTip(TaskInfo taskInfo) {
        if (!isInvalid(taskInfo)) {
            // Passes the current text along with the task and context to build the new tip.
            setText(TrailTipText.getRunningTip(getContext(), taskInfo, getText()));
        }
    }

    @Override
    protected final void showFinishedTip(TaskInfo taskInfo) {
        if (!isInvalid(taskInfo)) {
            setText(TrailTipText.getFinishedTip(getContext(), taskInfo, getText()));
            TrailReporter.reportDetailShow(TaskBannerManager.getInstance().getPageName(), taskInfo, TrailFrom.TASK_DETAIL);
        }
    }

    @Override
    protected final void showExpiredTip(TaskInfo taskInfo) {
        setText(TrailTipText.getExpiredTip());
        // Unlike the finished tip, this hook is not guarded by isInvalid, so the report runs
        // whatever taskInfo is passed.
        TrailReporter.reportDetailShow(TaskBannerManager.getInstance().getPageName(), taskInfo, TrailFrom.TASK_DETAIL);
    }

    @Override
    protected final void showEmptyTip() {
        setText(TrailTipText.getEmptyTip());
    }
}
