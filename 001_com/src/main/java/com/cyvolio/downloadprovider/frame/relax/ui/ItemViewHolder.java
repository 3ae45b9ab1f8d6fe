package com.cyvolio.downloadprovider.frame.relax.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one relax item's row. */
final class ItemViewHolder {
    View itemLayout;
    TextView topDescText;
    View imgLayout;
    ImageView imgView;
    TextView movieTitleText;
    TextView bottomDescText;
    ImageView playBtn;
    View splitLine1;
    TextView commentText1;
    View splitLine2;
    TextView commentText2;
    ImageView shareIcon;
    ImageView favIcon;
    TextView commentNumText;
    ImageView goodIcon;
    TextView goodNumText;
    View shareLayout;
    View favLayout;
    View commentLayout;
    View goodLayout;
}
