package com.cyvolio.downloadprovider.frame.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a row of the friends' resources, three of each. */
final class ViewHolder {
    View[] layouts;
    ImageView[] thumbs;
    TextView[] tips;
    TextView[] names;
    TextView[] dates;
    ImageView[] playIcons;
    TextView[] downloads;
    View[] downloadLayouts;
}
