/*
 * Styled variant of the trial button for the super speed-up trial. refreshState checks, in order,
 * whether the super speed-up manager is paying, whether a trial is available and whether the
 * speed-up is done. It takes the tag and label from the first check that applies and may ask
 * SuperSpeedUpTaskHelper to refresh the task state. startTrail hands the task to the shared super
 * speed-up manager and starts it, and gotoPayment launches the super speed-up payment page and
 * reports it.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.control.TaskControl;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialStore;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.report.TrailReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpTaskHelper;
import com.cyvolio.downloadprovider.member.payment.status.PaymentStatus;

public class SuperTrailActionButton extends BaseTrailActionButton {
    public SuperTrailActionButton(Context context) {
        super(context);
    }

    public SuperTrailActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SuperTrailActionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setBackgroundResource(R.drawable.super_speedup_try_bg);
        setTextColor(Color.parseColor("#F3D08C"));
        setTextSize(11.0f);
        setGravity(17);
    }

    @Override
    protected final void gotoPayment(TaskInfo taskInfo) {
        if (!isInvalid(taskInfo)) {
            // Report extras are built from the task and source; the last launch argument is true
            // only when trailFrom is TASK_LIST.
            String buildPayExtra = TrailReporter.buildPayExtra(taskInfo, this.trailFrom);
            SuperSpeedUpReporter.launch(getContext(), null, buildPayExtra, this.trailFrom == TrailFrom.TASK_LIST);
            SuperSpeedUpTaskHelper.reportTrail(taskInfo, this.trailFrom, TrailReporter.buildTextExtra(taskInfo.getTaskId(), getText()));
        }
    }

    @Override
    protected final void startTrail(TaskInfo taskInfo, TaskControl taskControl) {
        // Does nothing unless the super speed-up feature is enabled. The task is stored on the
        // shared manager before start() and before the helper call.
        if (!isInvalid(taskInfo) && SuperSpeedUpManager.isEnabled()) {
            SuperSpeedUpManager.SuperSpeedUpInstance.getInstance().setTaskInfo(taskInfo);
            SuperSpeedUpManager.SuperSpeedUpInstance.getInstance().start();
            SuperSpeedUpTaskHelper.startSpeedUp(taskInfo, this.trailFrom);
        }
    }

    @Override
    protected final void refreshState(TaskInfo taskInfo) {
        if (!isInvalid(taskInfo)) {
            // A payment in progress overrides every trial state: the tag always leads to payment,
            // and the label only differs by whether the user is already a super member.
            if (SuperSpeedUpManager.SuperSpeedUpInstance.getInstance().isPaying) {
                setTag("tag:goto_payment");
                // Refreshed so that the super-member check reads current status.
                PaymentStatus.refresh();
                if (PaymentStatus.isSuperMember()) {
                    setText("\u5347\u7ea7\u8d85\u4f1a");
                    return;
                } else {
                    setText("\u5f00\u901a\u8d85\u4f1a");
                    return;
                }
            }
            // With no trial available, the button falls back to the trial tag with a fixed label.
            if (!FreeTrialStore.FreeTrialStoreInstance.getInstance().isTrailAvailable(taskInfo.getTaskId())) {
                setTag("tag:speedup_trail");
                setText("\u8d85\u7ea7\u8bd5\u7528");
                return;
            }
            SuperSpeedUpManager.SuperSpeedUpInstance.getInstance();
            // An available trial whose speed-up is done offers feedback and refreshes the task
            // state with false; otherwise the button stays on payment.
            if (SuperSpeedUpManager.isSpeedUpDone(taskInfo.getTaskId())) {
                setTag("tag:feed_back");
                setText("\u70b9\u51fb\u53cd\u9988");
                SuperSpeedUpTaskHelper.refreshState(taskInfo, SuperSpeedUpManager.SuperSpeedUpInstance.getInstance().taskControl, false, this.trailFrom);
            } else {
                setTag("tag:goto_payment");
                // The helper refresh runs with true only while the trial is in use; an available
                // but unused trial just gets the label.
                if (FreeTrialStore.FreeTrialStoreInstance.getInstance().isTrailUsing(taskInfo.getTaskId())) {
                    SuperSpeedUpTaskHelper.refreshState(taskInfo, SuperSpeedUpManager.SuperSpeedUpInstance.getInstance().taskControl, true, this.trailFrom);
                }
                // Uses the same label source as getSpeedTrailTipTxt.
                setText(SuperSpeedUpReporter.getTrailTip());
            }
        }
    }

    @Override
    protected String getSpeedTrailTipTxt() {
        return SuperSpeedUpReporter.getTrailTip();
    }
}
