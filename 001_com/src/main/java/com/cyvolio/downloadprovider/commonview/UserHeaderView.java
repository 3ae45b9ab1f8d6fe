package com.cyvolio.downloadprovider.commonview;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/**
 * The title bar of the user screens, with a text filter button (hidden until a screen shows it).
 * The back button and the filter button carry the ids the screens' click listeners look for.
 */
public class UserHeaderView extends TitleBar {

    public final TextView filterButton;

    public UserHeaderView(Activity activity) {
        super(activity);
        backButton.setId(R.id.header_layout_back_btn);
        filterButton = new TextView(activity);
        filterButton.setId(R.id.addnewtask_btn);
        filterButton.setVisibility(View.GONE);
        titleLayout.addView(filterButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(32)));
    }
}
