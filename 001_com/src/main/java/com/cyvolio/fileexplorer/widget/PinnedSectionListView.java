package com.cyvolio.fileexplorer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list whose adapter tells which rows stay pinned at its top. */
public class PinnedSectionListView extends ListView {

    /** Which rows stay pinned. */
    public interface PinnedSectionCallback {
        boolean isPinned(int position);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
