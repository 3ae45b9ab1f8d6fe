package com.cyvolio.downloadprovider.frame.floatview;

import android.os.Bundle;

/** A tab of the float pager: its tag, its page and the page's arguments. */
final class TabEntry {
    final String tag;
    final FloatTabHolder holder;
    final Bundle bundle;

    TabEntry(String tag, FloatTabHolder holder, Bundle bundle) {
        this.tag = tag;
        this.holder = holder;
        this.bundle = bundle;
    }
}
