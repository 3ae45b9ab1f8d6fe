package com.cyvolio.downloadprovider.reader.ui;

import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.reader.ChapterInfo;
import com.cyvolio.downloadprovider.reader.ChapterListener;

/** A chapter's text is on disk: it is opened; one that could not be fetched is told. */
class BookChapterListener implements ChapterListener {
    private final XLReaderFragment fragment;

    BookChapterListener(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChapterReady(ChapterInfo chapter, String path) {
        if (fragment.isDestroyed || chapter.id != fragment.chapterId) {
            return;
        }
        if (path == null) {
            fragment.loadingView.setVisibility(View.GONE);
            XLToast.show(fragment.getActivity(), fragment.getResouceString(R.string.xl_reader_down_bookcontent_nexterror));
            return;
        }
        XLReaderFragment.openChapterFile(fragment, path, 0, 0, 0);
    }
}
