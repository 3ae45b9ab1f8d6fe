package com.cyvolio.fileexplorer.controller;

import android.view.View;

/** Makes the view of one kind of row of the tag groups list. */
public interface ItemViewHandler {
    View getView(View convertView, int position, FileGroupAdapter.DisplayRow row);
}
