/*
 * A FrameLayout whose height is derived from its width on each measure pass. It writes that height
 * into its own LayoutParams and hands FrameLayout a fixed spec, so children are measured against
 * the derived height.
 */
package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.homepage.view.sizer.ImageSizer;

public class HotMovieGridImageLayout extends FrameLayout {
    /**
     * Declared as ImageSizer but filled with HotMovieImageSizer, so the hot-movie ratio is what
     * getImageHeight applies.
     */
    ImageSizer ratioHelper;

    public HotMovieGridImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratioHelper = HotMovieImageSizer.getInstance();
    }

    public HotMovieGridImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratioHelper = HotMovieImageSizer.getInstance();
    }

    public HotMovieGridImageLayout(Context context) {
        super(context);
        ratioHelper = HotMovieImageSizer.getInstance();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height =  ratioHelper.getImageHeight(width);
        // adjust self
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Writing lp.height keeps the stored params in step with the measured size; it needs
        // layout params to be set, by the parent or the layout file, before measuring.
        lp.height = height;
        // set new spec and pass up
        height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }
}
