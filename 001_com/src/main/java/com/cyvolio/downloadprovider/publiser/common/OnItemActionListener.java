package com.cyvolio.downloadprovider.publiser.common;

/** Hears what is done on a list's row: an action of a type with its item (6: the video opened), and a tap on a user. */
public interface OnItemActionListener {
    void onItemAction(int type, Object param);

    void onUserClick(String user);
}
