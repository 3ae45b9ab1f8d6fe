package com.cyvolio.downloadprovider.frame.friend;

/**
 * The friend server's state of the signed-in user: joined, the resources are loaded (or shown);
 * not joined, the page asks for the contacts; no answer, the error view.
 */
final class FriendStateCallback implements FriendManager.StateCallback {
    private final FriendFragment fragment;

    FriendStateCallback(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendState(boolean ok, boolean joined) {
        if (!ok) {
            fragment.showErrorView();
        } else if (!joined) {
            fragment.showPermissionView();
        } else if (fragment.mCurModel == null) {
            fragment.refreshData();
        } else {
            fragment.showListView();
        }
    }
}
