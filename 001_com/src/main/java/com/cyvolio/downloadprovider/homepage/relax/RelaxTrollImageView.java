/*
 * Image view whose height follows its width: onMeasure takes the width the parent offers and asks
 * the shared TrollSizer instance for the matching height.
 */
package com.cyvolio.downloadprovider.homepage.relax;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RelaxTrollImageView extends ImageView {
    private TrollSizer sizer = TrollSizer.getInstance();

    public RelaxTrollImageView(Context context) {
        super(context);
    }

    public RelaxTrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelaxTrollImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by an EXACTLY spec built from the width, so any
        // height set in the layout has no effect on the measured size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(sizer.heightForWidth(MeasureSpec.getSize(widthMeasureSpec)), MeasureSpec.EXACTLY));
    }
}
