package com.cyvolio.downloadprovider.filemanager;

import android.view.View;

/** The title bar's back button closes the file manager. */
final class FileManagerLeftClickListener implements View.OnClickListener {
    private final FileManagerFragment fragment;

    FileManagerLeftClickListener(FileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
