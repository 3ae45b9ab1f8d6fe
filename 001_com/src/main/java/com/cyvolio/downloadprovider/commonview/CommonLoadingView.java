package com.cyvolio.downloadprovider.commonview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** A loading spinner over an activity's content (loadingLayout), shown until a screen hides it. */
public class CommonLoadingView {
    public final LinearLayout loadingLayout;

    public CommonLoadingView(Activity activity) {
        loadingLayout = new LinearLayout(activity);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.addView(new ProgressBar(activity));
        activity.addContentView(loadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
