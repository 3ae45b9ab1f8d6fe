package com.cyvolio.downloadprovider.frame.user;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/**
 * The user tab's clicks: the avatar and account area open the account screen when signed in and
 * the login screen otherwise; the login entry signs in, the logout button asks before signing
 * out, the member entry and level area open the payment choice, the record entry the play record.
 */
final class ClickHandler implements View.OnClickListener {
    private final UserFragment fragment;

    ClickHandler(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean logged = fragment.accountManager.isLogged();
        if (id == R.id.layout_avatar || id == R.id.layout_user_info || id == R.id.avatar_image) {
            if (logged) {
                UserFragment.startAccountInfo(fragment);
            } else {
                UserFragment.startLogin(fragment);
            }
        } else if (id == R.id.login_entry) {
            UserFragment.startLogin(fragment);
        } else if (id == R.id.logout_button) {
            UserFragment.showLogoutDialog(fragment);
        } else if (id == R.id.enter_vip_panel_entry || id == R.id.level_area || id == R.id.user_order_entry) {
            if (logged) {
                UserFragment.startPayment(fragment);
            } else {
                UserFragment.startLogin(fragment);
            }
        } else if (id == R.id.user_record_entry) {
            UserFragment.startPlayRecord(fragment);
        }
    }
}
