/*
 * Sizes an ImageView so its height follows its width: onMeasure takes the width the parent offers,
 * asks the ImageSizer instance for a matching height, and forces that height exactly, whatever
 * height the parent proposed.
 */
package com.cyvolio.downloadprovider.homepage.book;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.homepage.view.sizer.ImageSizer;

public class BookItemImagview extends ImageView {
    private ImageSizer ratioHelper;

    public BookItemImagview(Context context) {
        super(context);
        ratioHelper = ImageSizer.getInstance();
    }

    public BookItemImagview(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratioHelper = ImageSizer.getInstance();
    }

    public BookItemImagview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratioHelper = ImageSizer.getInstance();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // getSize reads the number regardless of the width mode, so an UNSPECIFIED width spec can
        // carry 0 and the height is then derived from 0.
        int height = ratioHelper.getImageHeight(width);
        height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Only the height spec is replaced; the width spec goes through unchanged, so ImageView
        // still resolves its width itself.
        super.onMeasure(widthMeasureSpec, height);
    }
}
