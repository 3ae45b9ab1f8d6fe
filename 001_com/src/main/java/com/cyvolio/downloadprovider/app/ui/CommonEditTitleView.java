package com.cyvolio.downloadprovider.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.TitleBar;

/**
 * The edit bar a list screen shows over its title bar while items are picked: a cancel button
 * (editbar_left), the count of picked items and a select-all button (editbar_right).
 */
public class CommonEditTitleView extends TitleBar {
    public final LinearLayout editBarLayout;
    public final ImageView cancelButton;
    public final ImageView selectAllButton;
    public final TextView selectCountText;

    public CommonEditTitleView(Activity activity) {
        super(activity);
        editBarLayout = titleLayout;
        cancelButton = backButton;
        cancelButton.setId(R.id.editbar_left);
        selectCountText = titleText;
        selectAllButton = addIcon(android.R.drawable.checkbox_on_background);
        selectAllButton.setId(R.id.editbar_right);
        selectAllButton.setVisibility(View.VISIBLE);
    }
}
