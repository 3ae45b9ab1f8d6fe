package com.cyvolio.downloadprovider.frame.friend;

/** New resources in the list: the list is shown. */
final class FriendDataUpdateListener implements FriendFragment.DataUpdateListener {
    private final FriendFragment fragment;

    FriendDataUpdateListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        fragment.showListView();
    }
}
