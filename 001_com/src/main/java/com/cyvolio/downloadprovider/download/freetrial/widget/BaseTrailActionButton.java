/*
 * Abstract base for a single-line button that drives a speed-up trial for one download task,
 * choosing what a click does from the string tag that subclasses set in refreshState. For members,
 * a click on the trial tag starts the trial at once. Other users are sent to login, and their
 * trial starts only after the user info refresh that follows a successful login. The feedback tag
 * opens the speed-up feedback page, and the payment tag defers to the subclass. The task and
 * control stay null until bindTask is called, so bind before clicks matter.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.downloadprovider.download.control.TaskControl;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.callback.LoginResultCallback;
import com.cyvolio.downloadprovider.member.login.callback.UserInfoListener;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.MemberPaymentHelper;
import com.cyvolio.downloadprovider.member.payment.status.PaymentStatus;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterNavigator;
import com.cyvolio.downloadprovider.personal.usercenter.constants.UserCenterConstants;

public abstract class BaseTrailActionButton extends AppCompatButton {
    /**
     * Set only by bindTask and null before it; the subclass startTrail and gotoPayment shown here
     * check isInvalid and so do nothing until a task is bound.
     */
    private TaskControl taskControl;
    private TaskInfo taskInfo;

    /**
     * Defaults to TASK_LIST, and setTrailFrom ignores null, so it can't be cleared through that
     * setter.
     */
    protected TrailFrom trailFrom = TrailFrom.TASK_LIST;
    // Starts the trial once the user info has been refreshed after a login.
    UserInfoListener userInfoListener = new UserInfoListener() {
        @Override
        public void onRefreshUserInfoCompleted(boolean success, int code) {
            if (success) {
                // Unregisters itself on the first successful refresh, so one login starts at most
                // one trial; a failed refresh leaves it registered for the next refresh.
                LoginHelper.getInstance().removeUserInfoListener(BaseTrailActionButton.this.userInfoListener);
                // The listener is already removed at this point, so a trial skipped because a
                // payment is running or its page is shown is not retried by a later refresh.
                if (!MemberPaymentHelper.isPaying() && !MemberPaymentHelper.isPaymentPageShowing()) {
                    BaseTrailActionButton.this.startTrail(BaseTrailActionButton.this.taskInfo, BaseTrailActionButton.this.taskControl);
                }
            }
        }
    };

    protected abstract String getSpeedTrailTipTxt();

    protected abstract void gotoPayment(TaskInfo taskInfo);

    protected abstract void refreshState(TaskInfo taskInfo);

    protected abstract void startTrail(TaskInfo taskInfo, TaskControl taskControl);


    public BaseTrailActionButton(Context context) {
        this(context, null, 0);
    }

    public BaseTrailActionButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The other two constructors delegate here with defStyleAttr 0.
     */
    public BaseTrailActionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setIncludeFontPadding(false);
        setLines(1);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag matches none of the three branches below, so the click then does
                // nothing.
                String tag = (String) BaseTrailActionButton.this.getTag();
                if (TextUtils.equals("tag:speedup_trail", tag)) {
                    // Payment status is refreshed before it is read, so the member check uses
                    // current state.
                    PaymentStatus.refresh();
                    if (!PaymentStatus.isMember()) {
                        // Non-members must log in first; the trial is not started here but by
                        // userInfoListener, once the user info refresh after login succeeds.
                        if (BaseTrailActionButton.this.getContext() != null) {
                            LoginHelper.getInstance().login(BaseTrailActionButton.this.getContext(), new LoginResultCallback() {
                                @Override
                                public void onLoginCompleted(boolean success, int code, Object data) {
                                    if (success) {
                                        // The listener is registered only on success; a cancelled
                                        // or failed login adds nothing, so the click has no
                                        // further effect.
                                        LoginHelper.getInstance().addUserInfoListener(BaseTrailActionButton.this.userInfoListener);
                                    }
                                }
                            }, LoginFrom.BASE_PAY, null);
                        }
                    } else {
                        BaseTrailActionButton.this.startTrail(BaseTrailActionButton.this.taskInfo, BaseTrailActionButton.this.taskControl);
                    }
                } else if (TextUtils.equals("tag:feed_back", tag)) {
                    UserCenterNavigator.open(BaseTrailActionButton.this.getContext(), UserCenterConstants.SPEEDUP_FEEDBACK, "SpeedupTry");
                } else if (TextUtils.equals("tag:goto_payment", tag)) {
                    BaseTrailActionButton.this.gotoPayment(BaseTrailActionButton.this.taskInfo);
                }
            }
        });
        // This is the initial state until refreshState picks a tag. Its text comes from the
        // subclass hook, called here before the subclass constructor body has run.
        setTag("tag:speedup_trail");
        setText(getSpeedTrailTipTxt());
    }

    /**
     * Stores the task and its control for later clicks, then lets the subclass set the tag and
     * text for the task's current trial state.
     */
    public final void bindTask(TaskInfo taskInfo, TaskControl taskControl) {
        this.taskInfo = taskInfo;
        this.taskControl = taskControl;
        refreshState(taskInfo);
    }

    /**
     * True when there is no task or no context; every subclass hook shown calls it before acting.
     */
    protected final boolean isInvalid(TaskInfo taskInfo) {
        return taskInfo == null || getContext() == null;
    }

    public final void setTrailFrom(TrailFrom trailFrom) {
        if (trailFrom != null) {
            this.trailFrom = trailFrom;
        }
    }
}
