/*
 * Grid of books whose height is computed from its measured width: the helper turns the width into
 * a column count, and the column count into a grid height plus 32dp.
 */
package com.cyvolio.downloadprovider.homepage.book;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.common.DisplayUtils;

public class BookGridView extends GridView {

    private BookGridLayoutHelper layoutHelper;

    public BookGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutHelper = new BookGridLayoutHelper();
    }

    public BookGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutHelper = new BookGridLayoutHelper();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only the size part of the width spec is used, whatever its mode.
        int columns = layoutHelper.getColumnCount(widthSize);

        int height = layoutHelper.getGridHeight(columns)
                + DisplayUtils.dip2px(BrothersApplication.instance, 32.0F);

        // Requires layout params to be set, as when inflated in a parent; both the params and the
        // EXACTLY spec carry the computed height, so the incoming height spec is ignored.
        getLayoutParams().height = height;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY));
    }
}
