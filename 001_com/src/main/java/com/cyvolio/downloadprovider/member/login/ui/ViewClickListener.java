package com.cyvolio.downloadprovider.member.login.ui;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/**
 * The user center's taps: back goes home, the avatar and the signed-in row open the account, the
 * sign-in row signs in, the button below it registers, the tabs show their list, and each empty
 * list opens where its entries are found (channels and sites on the main screen's tabs, movies on
 * the movie screen, series on the main screen).
 */
class ViewClickListener implements View.OnClickListener {
    private final UserCenterActivity activity;

    ViewClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_layout_back_btn) {
            activity.exitToHome();
        } else if (id == R.id.user_center_avatar_2131363351 || id == R.id.user_center_login_logged_in_2131363352) {
            UserCenterActivity.openUserInfo(activity);
        } else if (id == R.id.user_center_login_entry_2131363357) {
            UserCenterActivity.startLogin(activity);
        } else if (id == R.id.user_center_retry_btn_2131363360) {
            UserCenterActivity.openRegister(activity);
        } else if (id == R.id.tab_channel_2131363362) {
            UserCenterActivity.selectChannelTab(activity);
        } else if (id == R.id.tab_website_2131363364) {
            UserCenterActivity.selectWebsiteTab(activity);
        } else if (id == R.id.tab_cinema_2131363366) {
            activity.selectCinemaTab();
        } else if (id == R.id.tab_sitcom_2131363368) {
            UserCenterActivity.selectSitcomTab(activity);
        } else if (id == R.id.empty_view_channel_2131363373) {
            UserCenterActivity.openMainFirstTab(activity);
        } else if (id == R.id.empty_view_website_2131363376) {
            UserCenterActivity.openMainSecondTab(activity);
        } else if (id == R.id.empty_view_cinema_2131363379) {
            UserCenterActivity.openMovie(activity);
        } else if (id == R.id.empty_view_sitcom_2131363382) {
            UserCenterActivity.openMain(activity);
        }
    }
}
