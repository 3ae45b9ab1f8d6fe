package com.cyvolio.downloadprovider.commonview;

import android.app.Activity;
import android.widget.ImageView;

/** The title bar of the user screens, with a filter button. */
public class UserHeaderView extends TitleBar {

    public final ImageView filterButton;

    public UserHeaderView(Activity activity) {
        super(activity);
        filterButton = addIcon(android.R.drawable.ic_menu_sort_by_size);
    }
}
