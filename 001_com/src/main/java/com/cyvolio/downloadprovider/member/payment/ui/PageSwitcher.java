package com.cyvolio.downloadprovider.member.payment.ui;

/** A page that holds two pages and switches between them (the upgrade group: open or upgrade). */
public interface PageSwitcher {
    void switchPage();
}
