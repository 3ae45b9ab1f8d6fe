package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.download.freetrial.FreeTrialStore;
import com.cyvolio.downloadprovider.service.TaskInfo;

/** A task's trial tip: its text follows the task's trial (none, running, over for a finished or an unfinished task). */
public abstract class BaseTrailTipView extends AppCompatTextView {
    public BaseTrailTipView(Context context) {
        this(context, null);
    }

    public BaseTrailTipView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BaseTrailTipView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    protected abstract void showDefaultTip(TaskInfo taskInfo);

    protected abstract void showRunningTip(TaskInfo taskInfo);

    protected abstract void showFinishedTip(TaskInfo taskInfo);

    protected abstract void showExpiredTip(TaskInfo taskInfo);

    protected abstract void showEmptyTip();

    public final void bindTask(TaskInfo taskInfo) {
        if (isInvalid(taskInfo)) {
            showEmptyTip();
            return;
        }
        FreeTrialStore.FreeTrialStoreInstance store = FreeTrialStore.FreeTrialStoreInstance.getInstance();
        long taskId = taskInfo.getTaskId();
        if (!store.isTrailAvailable(taskId)) {
            showDefaultTip(taskInfo);
        } else if (store.isTrailUsing(taskId)) {
            showRunningTip(taskInfo);
        } else if (taskInfo.mTaskState == TaskInfo.STATE_FINISHED) {
            showFinishedTip(taskInfo);
        } else {
            showExpiredTip(taskInfo);
        }
    }

    protected final boolean isInvalid(TaskInfo taskInfo) {
        return taskInfo == null || getContext() == null;
    }
}
