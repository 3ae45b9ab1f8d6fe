package com.cyvolio.downloadprovider.member.pay.ui;

import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.util.PayUtil;

/** After the member's sign-in is refreshed, the pay success page shows the new expiry date. */
class LoginCallback implements LoginManager.LoginListener {
    private final PaySuccessFragment fragment;

    LoginCallback(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        String expireDate = LoginManager.getInstance().getExpireDate();
        if (success && fragment.validateView != null && expireDate != null && expireDate.length() > 6) {
            fragment.validateView.setText(PayUtil.getFormatData(expireDate, "."));
        }
    }
}
