package com.cyvolio.fileexplorer.widget.showtips;

import android.app.Activity;

/** Makes a tip view over the screen, set up through its tipsView. */
public class ShowTipsBuilder {
    public final ShowTipsView tipsView;

    public ShowTipsBuilder(Activity activity) {
        tipsView = new ShowTipsView(activity);
    }
}
