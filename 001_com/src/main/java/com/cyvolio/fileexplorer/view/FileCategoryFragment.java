package com.cyvolio.fileexplorer.view;

import com.cyvolio.fileexplorer.BaseFragment;

/** The files of one kind; marked to reload when a path it shows changed. */
public class FileCategoryFragment extends BaseFragment {
    public boolean needRefresh;
}
