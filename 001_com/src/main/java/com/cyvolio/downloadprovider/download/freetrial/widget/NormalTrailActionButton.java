/*
 * Task-card variant of the trial button for the ordinary speed-up trial. refreshState maps the
 * stored trial availability and the task's feedback status to one of three tags and labels.
 * gotoPayment opens either a configured trial page or the payment flow, then reports the trial as
 * using or finished. startTrail detaches any super speed-up task before starting the free trial
 * and reporting the start.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.control.TaskControl;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialChecker;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialManager;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialStore;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.TrailPaymentLauncher;
import com.cyvolio.downloadprovider.download.freetrial.report.TrailReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.manager.TaskBannerManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.member.payment.MemberPaymentHelper;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;

public class NormalTrailActionButton extends BaseTrailActionButton {
    public NormalTrailActionButton(Context context) {
        super(context);
    }

    public NormalTrailActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NormalTrailActionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setBackgroundResource(R.drawable.task_card_button_sold_orange_selector);
        setTextColor(Color.parseColor("#FFFFFF"));
        setTextSize(11.0f);
        setGravity(17);
    }

    @Override
    protected final void gotoPayment(TaskInfo taskInfo) {
        if (!isInvalid(taskInfo)) {
            // A non-empty URL from the banner manager takes priority and is opened in a web page
            // with the other string arguments empty; otherwise the payment flow is launched with
            // report extras.
            String paymentUrl = TaskBannerManager.getInstance().getTrailUrl();
            if (!TextUtils.isEmpty(paymentUrl)) {
                CustomWebViewActivity.start(getContext(), "", paymentUrl, "", CustomWebViewActivity.class);
            } else {
                // From here paymentUrl holds the report extras built from the task and source, not
                // a URL.
                paymentUrl = TrailReporter.buildPayExtra(taskInfo, this.trailFrom);
                // Any source other than the task list goes through TrailPaymentLauncher; the task
                // list uses TaskControl.startPayment.
                if (this.trailFrom != TrailFrom.TASK_LIST) {
                    TrailPaymentLauncher.launch(getContext(), PayFrom.DOWNLOAD_TASK_FREE_TRIAL, "", paymentUrl, taskInfo.getTaskId());
                } else {
                    TaskControl.startPayment(getContext(), PayFrom.DOWNLOAD_TASK_FREE_TRIAL, paymentUrl, taskInfo.getTaskId());
                }
            }
            // The variable is reused again, now as the report status: "using" when the store says
            // this task's trial is in use, otherwise "finish"; the boxed 1 or null only feeds the
            // null test.
            paymentUrl = (FreeTrialStore.FreeTrialStoreInstance.getInstance().isTrailUsing(taskInfo.getTaskId()) ? 1 : null) != null ? "using" : "finish";
            // This runs after either branch above, so both the web page and the payment flow get
            // reported, with the button's current label in the text extras.
            TrailReporter.reportTrail(paymentUrl, TaskBannerManager.getInstance().getPageName(), taskInfo, null, this.trailFrom, TrailReporter.buildTextExtra(taskInfo.getTaskId(), getText()));
        }
    }

    @Override
    protected final void startTrail(TaskInfo taskInfo, TaskControl taskControl) {
        if (!isInvalid(taskInfo)) {
            // No trial is started while a payment is in progress or its page is shown.
            if (MemberPaymentHelper.isPaymentPageShowing() || MemberPaymentHelper.isPaying()) {
                return;
            }
            if (FreeTrialManager.isTrailOn()) {
                TaskBannerManager.getInstance().hideBanner();
            }
            // Detaches any task held by the super speed-up manager before the ordinary trial
            // starts; SuperTrailActionButton sets it instead.
            SuperSpeedUpManager.SuperSpeedUpInstance.getInstance().setTaskInfo(null);
            FreeTrialChecker.startFreeTrial(taskInfo, taskControl, false);
            TrailReporter.reportStart(TaskBannerManager.getInstance().getPageName(), taskInfo, this.trailFrom);
        }
    }

    @Override
    protected final void refreshState(TaskInfo taskInfo) {
        if (!isInvalid(taskInfo)) {
            // Stays empty unless the banner manager supplies a value for an available,
            // non-feedback trial; a non-empty value then replaces the default payment tip.
            String tipText = "";
            if (FreeTrialStore.FreeTrialStoreInstance.getInstance().isTrailAvailable(taskInfo.getTaskId())) {
                if (!FreeTrialChecker.isFeedbackTask(taskInfo)) {
                    tipText = TaskBannerManager.getInstance().getPaymentUrl();
                }
            }
            // Example: the trial is available, the task is not a feedback task and getPaymentUrl
            // returns empty, so the label becomes getPaymentTip() and a click goes to payment. An
            // unavailable trial leaves tipText empty, giving getTrailTip() and the trial tag.
            if (FreeTrialStore.FreeTrialStoreInstance.getInstance().isTrailAvailable(taskInfo.getTaskId())) {
                if (FreeTrialChecker.isFeedbackTask(taskInfo)) {
                    // For feedback tasks tipText is always still empty here, so the feedback tip
                    // is used.
                    tipText = TextUtils.isEmpty(tipText) ? FreeTrialManager.getFeedbackTip() : tipText;
                    setTag("tag:feed_back");
                } else {
                    tipText = TextUtils.isEmpty(tipText) ? FreeTrialManager.getPaymentTip() : tipText;
                    setTag("tag:goto_payment");
                }
            } else {
                // Reached only when the trial is unavailable, so tipText is still empty and the
                // trial tip applies.
                tipText = TextUtils.isEmpty(tipText) ? FreeTrialManager.getTrailTip() : tipText;
                setTag("tag:speedup_trail");
            }
            setText(tipText);
        }
    }

    /**
     * Returns the same text that refreshState uses for the trial tag.
     */
    @Override
    protected String getSpeedTrailTipTxt() {
        return FreeTrialManager.getTrailTip();
    }
}
