package com.cyvolio.downloadprovider.member.login.ui;

import android.view.View;

/**
 * UserCenterNewActivity's clicks: back closes the page, the title bar's right button asks to
 * sign out, the avatar and account area sign in (or open the user's info once signed in), the
 * action button registers, the membership row opens payment, the info row the user's info, the
 * play-record row the play record, and the reward and coupon rows their detail pages (0, 1).
 */
final class TopClickListener implements View.OnClickListener {
    private final UserCenterNewActivity activity;

    TopClickListener(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.titleBar.leftButton) {
            activity.finish();
        } else if (v == activity.titleBar.rightButton) {
            UserCenterNewActivity.showLogoutDialog(activity);
        } else {
            switch (v.getId()) {
                case 2131429286:
                case 2131429287:
                case 2131429281:
                    if (activity.loginManager.isLogged()) {
                        UserCenterNewActivity.openUserInfo(activity);
                    } else if (!activity.loginManager.isLogging()) {
                        activity.loginManager.startLogin(activity, null);
                    }
                    break;
                case 2131429290:
                    UserCenterNewActivity.openRegister(activity);
                    break;
                case 2131429293:
                    UserCenterNewActivity.openPayment(activity);
                    break;
                case 2131429295:
                    UserCenterNewActivity.openUserInfo(activity);
                    break;
                case 2131429297:
                    UserCenterNewActivity.openPlayRecord(activity);
                    break;
                case 2131429299:
                    UserCenterNewActivity.openDetail(activity, 0);
                    break;
                case 2131429301:
                    UserCenterNewActivity.openDetail(activity, 1);
                    break;
                default:
                    break;
            }
        }
    }
}
