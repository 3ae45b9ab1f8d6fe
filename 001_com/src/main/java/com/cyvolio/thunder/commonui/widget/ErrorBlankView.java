package com.cyvolio.thunder.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.commonview.ErrorView;

/** The empty/error page (ErrorView) under the name the home pages use. */
public class ErrorBlankView extends ErrorView {

    public ErrorBlankView(Context context) {
        super(context);
    }

    public ErrorBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
