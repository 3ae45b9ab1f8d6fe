package com.cyvolio.tdlive.control;

import android.content.Context;
import android.util.AttributeSet;

/** A RoundImageView that keeps a 16:9 shape: its height follows its width. */
public class FixedRoundImageView extends RoundImageView {

    public FixedRoundImageView(Context context) {
        super(context);
    }

    public FixedRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
