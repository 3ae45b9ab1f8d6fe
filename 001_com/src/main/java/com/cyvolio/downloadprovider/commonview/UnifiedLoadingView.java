package com.cyvolio.downloadprovider.commonview;

public class UnifiedLoadingView extends android.widget.FrameLayout {
    public UnifiedLoadingView(android.content.Context context) {
        super(context);
    }

    public UnifiedLoadingView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
