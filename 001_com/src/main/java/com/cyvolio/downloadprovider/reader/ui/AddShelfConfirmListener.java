package com.cyvolio.downloadprovider.reader.ui;

import android.content.DialogInterface;
import com.cyvolio.downloadprovider.reader.BookshelfManager;

/** Keep the book: it stays on the shelf and the reader closes. */
class AddShelfConfirmListener implements DialogInterface.OnClickListener {
    private final XLReaderFragment fragment;

    AddShelfConfirmListener(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BookshelfManager.getInstance().saveBook(fragment.bookInfo);
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
