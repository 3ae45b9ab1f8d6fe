package com.cyvolio.downloadprovider.member.pay.ui;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** After a sign-in the page shows the member's state; a payment that waited for it goes on. */
class PaymentLoginListener implements LoginManager.LoginListener {
    private final PaymentOnlineActivity activity;

    PaymentLoginListener(PaymentOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        if (success) {
            activity.updatePayState();
            if (activity.pendingLogin) {
                activity.pendingLogin = false;
                activity.startPay();
            }
        } else {
            activity.pendingLogin = false;
        }
    }
}
