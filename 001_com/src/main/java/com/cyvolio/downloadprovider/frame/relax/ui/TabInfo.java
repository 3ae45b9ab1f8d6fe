package com.cyvolio.downloadprovider.frame.relax.ui;

import android.os.Bundle;

/** A tab of the relax pager: its tag, the page's fragment class and the page's arguments. */
final class TabInfo {
    final String tag;
    final Class<?> clazz;
    final Bundle args;

    TabInfo(String tag, Class<?> clazz, Bundle args) {
        this.tag = tag;
        this.clazz = clazz;
        this.args = args;
    }
}
