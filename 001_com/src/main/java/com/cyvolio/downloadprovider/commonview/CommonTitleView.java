package com.cyvolio.downloadprovider.commonview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** The title bar with right-hand texts and buttons, for a screen or a page's view. */
public class CommonTitleView extends TitleBar {

    public final LinearLayout titleBarLayout;
    public final TextView rightText;
    public final TextView rightSecondText;
    public final ImageView rightImageButton;
    public final ImageView rightIconView;

    public CommonTitleView(Activity activity) {
        super(activity);
        titleBarLayout = titleLayout;
        rightText = addText();
        rightSecondText = addText();
        rightImageButton = addIcon(android.R.drawable.ic_menu_more);
        rightIconView = addIcon(android.R.drawable.ic_menu_more);
    }

    public CommonTitleView(View root) {
        super(root);
        titleBarLayout = titleLayout;
        rightText = addText();
        rightSecondText = addText();
        rightImageButton = addIcon(android.R.drawable.ic_menu_more);
        rightIconView = addIcon(android.R.drawable.ic_menu_more);
        // A page's click listener tells the left and right buttons apart by these ids.
        leftButton.setId(R.id.titlebar_left);
        rightImageButton.setId(R.id.titlebar_right_iv);
    }

    private TextView addText() {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(dp(8), 0, dp(8), 0);
        tv.setVisibility(View.GONE);
        titleLayout.addView(tv);
        return tv;
    }
}
