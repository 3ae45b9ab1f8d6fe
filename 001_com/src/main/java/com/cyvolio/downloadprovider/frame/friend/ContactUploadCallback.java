package com.cyvolio.downloadprovider.frame.friend;

import java.util.Map;

/** The friend server's answer to the uploaded contacts: each contact who is a friend shows how much it shares. */
final class ContactUploadCallback implements FriendManager.UploadCallback {
    private final FriendListActivity activity;

    ContactUploadCallback(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(boolean ok, Map<String, Integer> friends) {
        for (FriendListActivity.ContactItem item : activity.contacts) {
            Integer count = friends.get(item.key);
            if (count != null) {
                item.resourceLevel = count;
            }
        }
        activity.contactAdapter.notifyDataSetChanged();
    }
}
