package com.cyvolio.downloadprovider.frame.friend;

import android.content.Context;

import com.cyvolio.downloadprovider.crypto.digest.DigestUtil;
import com.cyvolio.downloadprovider.util.contact.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/** Reads the phone's contacts and uploads their keys (digests of the numbers) to the friend server. */
class ContactLoadThread extends Thread {
    final FriendFragment fragment;

    ContactLoadThread(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context context = fragment.getApplicationContext();
        List<String> keys = new ArrayList<String>();
        for (ContactInfo contact : FriendManager.getInstance().readContacts(context)) {
            keys.add(DigestUtil.digest(contact.phoneNumber.getBytes()));
        }
        if (!keys.isEmpty()) {
            FriendManager.getInstance().uploadContacts(context, keys, null, false);
        }
    }
}
