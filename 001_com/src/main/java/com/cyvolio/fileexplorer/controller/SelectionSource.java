package com.cyvolio.fileexplorer.controller;

import java.util.HashSet;

/** An adapter whose files can be chosen by id. */
public interface SelectionSource {
    HashSet<Long> getItemIds();

    int getCheckedCount();

    void notifyChanged();

    Object getFileItem(long id);
}
