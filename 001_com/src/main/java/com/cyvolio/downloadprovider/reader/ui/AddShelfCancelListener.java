package com.cyvolio.downloadprovider.reader.ui;

import android.content.DialogInterface;
import com.cyvolio.downloadprovider.reader.BookshelfManager;

/** Don't keep the book: the shelf forgets the books only read, and the reader closes. */
class AddShelfCancelListener implements DialogInterface.OnCancelListener {
    private final XLReaderFragment fragment;

    AddShelfCancelListener(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        BookshelfManager.getInstance().release();
        fragment.getActivity().finish();
    }
}
