package com.cyvolio.downloadprovider.frame.friend;

import android.view.View;
import android.widget.CompoundButton;

import com.cyvolio.downloadprovider.R;

/** The contacts can be read only while the agreement is ticked. */
final class AgreeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final FriendFragment fragment;

    AgreeCheckedChangeListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        View permission = button.getRootView().findViewById(R.id.get_contact_permission_btn);
        if (permission != null) {
            permission.setEnabled(checked);
        }
    }
}
