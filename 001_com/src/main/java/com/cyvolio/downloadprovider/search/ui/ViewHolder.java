package com.cyvolio.downloadprovider.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A row of the search record list: the word, its delete icon, the record row and the "clear all" row. */
final class ViewHolder {
    TextView contentText;
    ImageView rightIcon;
    View recordLayout;
    View clearLayout;
}
