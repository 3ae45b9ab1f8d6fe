/*
 * A GridView that ignores the height limit from its parent, so its measured height can cover all
 * of its rows.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ResourceboxGridview extends GridView {
    public ResourceboxGridview(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public ResourceboxGridview(Context context, AttributeSet attributeset, int defaultStyle) {
        super(context, attributeset, defaultStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 0x80000000 is MeasureSpec.AT_MOST, and with a size of 0x1fffffff the bound is large
        // enough that the measured height covers every row instead of being capped. The width spec
        // passes through unchanged.
        heightMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(0x1fffffff, 0x80000000);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
