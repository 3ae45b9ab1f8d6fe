package com.cyvolio.downloadprovider.commonview;

import android.app.Activity;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/**
 * The title bar that a screen's own layout holds: its right-hand button (titlebar_right_1), its
 * title (titlebar_title) and its back button (titlebar_left).
 */
public class TitleBarView {
    public final TextView rightButton;
    public final TextView titleView;
    public final android.view.View backView;
    /** The older screens' names of the back and right-hand buttons. */
    public final android.view.View leftView;
    public final TextView rightView;

    public TitleBarView(Activity activity) {
        rightButton = (TextView) activity.findViewById(R.id.titlebar_right_1);
        titleView = (TextView) activity.findViewById(R.id.titlebar_title);
        backView = activity.findViewById(R.id.titlebar_left);
        leftView = backView;
        rightView = rightButton;
    }
}
