package com.cyvolio.downloadprovider.frame.floatview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of the float relax list. */
final class ItemViewHolder {
    View itemLayout;
    TextView descTop;
    View imageLayout;
    ImageView image;
    ImageView playIcon;
}
