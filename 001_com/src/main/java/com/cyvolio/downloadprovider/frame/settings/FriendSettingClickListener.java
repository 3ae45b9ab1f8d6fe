package com.cyvolio.downloadprovider.frame.settings;

import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.friend.FriendManager;

/** The friend settings' buttons: back closes the screen, the quit/join row leaves or joins the friend function. */
final class FriendSettingClickListener implements View.OnClickListener {
    private final FriendSettingActivity activity;

    FriendSettingClickListener(FriendSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titlebar_left) {
            activity.finish();
        } else if (id == R.id.sett_quit_layout || id == R.id.sett_quit_txt) {
            FriendManager manager = FriendManager.getInstance();
            String userId = manager.getUserId();
            if (!userId.isEmpty()) {
                manager.setFriendSwitch(!manager.isJoined(activity), activity, userId);
            }
            activity.updateQuitText();
        }
    }
}
