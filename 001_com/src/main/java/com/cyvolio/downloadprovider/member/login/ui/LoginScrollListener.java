package com.cyvolio.downloadprovider.member.login.ui;

/** Hears LoginScrollLayout's page changes (the layout keeps a listener but sets and tells none yet). */
interface LoginScrollListener {
    void onScreenChanged(int screen);
}
