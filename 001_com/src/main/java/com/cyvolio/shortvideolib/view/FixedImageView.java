/*
 * Forces the image view's height from its measured width and a width-to-height ratio. The ratio is
 * read from the whRatio attribute (default 1, a square) or set later with setWhRatio.
 */
package com.cyvolio.shortvideolib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvolio.shortvideolib.R;

/**
 *
 * 描述：支持加载宽高比的ImageView
 */
public class FixedImageView extends ImageView {

    private float whRatio = 1;

    public FixedImageView(Context context) {
        this(context, null);
    }

    public FixedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedImageView);
        whRatio = a.getFloat(R.styleable.FixedImageView_whRatio, 1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ImageView measures first; its width is kept and the height overridden, so width 300 with
        // ratio 1.5 gives height 200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = (int) (width / whRatio);
        setMeasuredDimension(width, height);
    }

    /**
     * 设置图片宽高比
     * @param whRatio
     */
    public void setWhRatio(float whRatio) {
        // A relayout is requested only when the ratio actually changes, as judged by
        // Float.compare.
        if (Float.compare(this.whRatio, whRatio) != 0) {
            this.whRatio = whRatio;
            requestLayout();
        }
    }
}
