package com.cyvolio.downloadprovider.reader.ui;

import android.app.Activity;

import com.cyvolio.downloadprovider.commonview.XLToast;

/** The chosen source is the one the chapter is read from already: the reader says so. */
class SourceSelectListener implements SourceSelectDialog.Listener {
    private final Activity activity;
    private final String chapterName;

    SourceSelectListener(Activity activity, String chapterName) {
        this.activity = activity;
        this.chapterName = chapterName;
    }

    @Override
    public void onSourceSelected(String source) {
        XLToast.show(activity, chapterName);
    }
}
