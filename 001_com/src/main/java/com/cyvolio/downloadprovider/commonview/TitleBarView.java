package com.cyvolio.downloadprovider.commonview;

import android.app.Activity;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** The title bar that a screen's own layout holds: its right-hand button (titlebar_right_1). */
public class TitleBarView {
    public final TextView rightButton;

    public TitleBarView(Activity activity) {
        rightButton = (TextView) activity.findViewById(R.id.titlebar_right_1);
    }
}
