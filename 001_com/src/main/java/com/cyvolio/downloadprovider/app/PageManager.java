package com.cyvolio.downloadprovider.app;

import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/** The pages of ResourceMarketActivity, each under its tab index, shown one at a time in the container. */
class PageManager {
    private final BaseActivity activity;
    private final FrameLayout container;
    private final SparseArray<View> pages = new SparseArray<View>();

    PageManager(BaseActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    boolean hasPage(int index) {
        return pages.get(index) != null;
    }

    void addPage(int index, View page) {
        pages.put(index, page);
        container.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Shows the page of a tab (one not made yet: nothing changes). */
    void showPage(int index) {
        if (!hasPage(index)) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setVisibility(pages.keyAt(i) == index ? View.VISIBLE : View.GONE);
        }
    }
}
