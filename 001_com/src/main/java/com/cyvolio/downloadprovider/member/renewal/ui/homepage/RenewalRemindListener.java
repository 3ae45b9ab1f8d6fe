package com.cyvolio.downloadprovider.member.renewal.ui.homepage;

/** Told when the user closes a renewal reminder; removing it is the listener's. */
public interface RenewalRemindListener {
    void onRemindClose();
}
