package com.cyvolio.fileexplorer.controller;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyvolio.fileexplorer.model.FileCategoryHelper;
import com.cyvolio.fileexplorer.view.FileViewActivity;

/** Opens the files of one kind (a list of them, from the whole storage). */
public class CategoryNavigator {

    public static void open(Fragment fragment, int viewType, FileCategoryHelper.FileCategory category) {
        Intent intent = new Intent(fragment.getActivity(), FileViewActivity.class);
        intent.putExtra("category", category.ordinal());
        fragment.startActivity(intent);
    }
}
