package com.cyvolio.downloadprovider.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/** The title bar of the file lists, with edit and share buttons. */
public class TitleBar extends com.cyvolio.downloadprovider.commonview.TitleBar {

    public final ImageView editButton;
    public final ImageView shareButton;

    public TitleBar(Activity activity) {
        super(activity);
        editButton = addIcon(android.R.drawable.ic_menu_edit);
        shareButton = addIcon(android.R.drawable.ic_menu_share);
    }

    public TitleBar(View root) {
        super(root);
        editButton = addIcon(android.R.drawable.ic_menu_edit);
        shareButton = addIcon(android.R.drawable.ic_menu_share);
    }
}
