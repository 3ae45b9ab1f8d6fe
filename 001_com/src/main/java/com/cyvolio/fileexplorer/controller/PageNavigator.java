package com.cyvolio.fileexplorer.controller;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyvolio.fileexplorer.view.FileViewActivity;
import com.cyvolio.fileexplorer.view.search.SearchDetailActivity;

/** The explorer's pages opened from its home: 6 the search, 4 a USB drive's files, others the phone's files. */
public class PageNavigator {

    public static void navigate(Fragment fragment, int page) {
        if (page == 6) {
            SearchDetailActivity.start(fragment.getActivity());
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), FileViewActivity.class);
        intent.putExtra("device_index", page == 4 ? 2 : 1);
        fragment.startActivity(intent);
    }
}
