package com.cyvolio.downloadprovider.frame.friend;

import android.view.View;
import android.widget.CheckBox;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * The friend page's buttons: back closes the page, "sign in" signs in, "read my contacts" reads and
 * uploads them, the agreement's text ticks its box, refresh loads the list again.
 */
final class FriendClickListener implements View.OnClickListener {
    private final FriendFragment fragment;

    FriendClickListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titlebar_left) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else if (id == R.id.get_contact_need_login_btn) {
            LoginManager.getInstance().login(v.getContext(), null, 13);
        } else if (id == R.id.get_contact_permission_btn) {
            fragment.new ContactLoadTask().execute();
        } else if (id == R.id.friend_agree_txt) {
            CheckBox check = (CheckBox) v.getRootView().findViewById(R.id.friend_agree_check);
            if (check != null) {
                check.toggle();
            }
        } else if (id == R.id.refreshBtn) {
            fragment.refreshData();
        }
    }
}
