package com.cyvolio.downloadprovider.search.util;

import java.util.Comparator;

/** The narrowest word's view first, so the manager finds one that fits a line's rest. */
class FlowTextViewComparator implements Comparator<FlowTextView> {
    private final FlowViewManager manager;

    FlowTextViewComparator(FlowViewManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(FlowTextView a, FlowTextView b) {
        return Integer.compare(a.mViewWidth, b.mViewWidth);
    }
}
