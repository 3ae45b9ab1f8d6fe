package com.cyvolio.downloadprovider.frame.settings;

import android.view.View;

import com.cyvolio.downloadprovider.app.ui.OnSwitchChangedListener;
import com.cyvolio.downloadprovider.frame.friend.FriendManager;

/** The friend settings' shield switch: keeps the choice. */
final class ShieldChangeListener implements OnSwitchChangedListener {
    private final FriendSettingActivity activity;

    ShieldChangeListener(FriendSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(View view, boolean checked) {
        FriendManager.getInstance().setShieldEnabled(activity, checked);
    }
}
