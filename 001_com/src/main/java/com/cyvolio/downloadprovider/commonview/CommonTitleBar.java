package com.cyvolio.downloadprovider.commonview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** The title bar with a refresh progress, a right text and a page counter. */
public class CommonTitleBar extends TitleBar {

    public final ImageView rightImage;
    public final TextView rightTextView;
    public final ProgressBar refreshProgress;
    public final ProgressBar loadingView;
    public final TextView pageText;

    public CommonTitleBar(Activity activity) {
        super(activity);
        rightImage = rightIcon;
        rightTextView = rightButton;
        // The screens tell these apart by the ids of the title bar's layout.
        backButton.setId(R.id.back_button);
        rightTextView.setId(R.id.title_right_textview);
        rightImage.setId(R.id.xl_title_bar_right_image_2);
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(View.GONE);
        titleLayout.addView(refreshProgress, titleLayout.indexOfChild(refreshButton),
                new android.widget.LinearLayout.LayoutParams(dp(24), dp(24)));
        loadingView = refreshProgress;
        pageText = new TextView(context);
        pageText.setTextColor(0xFFFFFFFF);
        titleLayout.addView(pageText);
    }
}
