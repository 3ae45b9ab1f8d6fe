package com.cyvolio.downloadprovider.frame.friend;

/** Uploads the contacts again after an upload that waited for the network (the pending flag clears on success). */
final class ContactRetryThread extends ContactLoadThread {
    ContactRetryThread(FriendFragment fragment) {
        super(fragment);
    }
}
