package com.cyvolio.downloadprovider.web.core;

public class ThunderWebView extends android.widget.FrameLayout {
    public ThunderWebView(android.content.Context context) {
        super(context);
    }

    public ThunderWebView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
