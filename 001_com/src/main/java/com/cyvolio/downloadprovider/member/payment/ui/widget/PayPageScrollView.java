/*
 * A NestedScrollView whose height is capped on every measure pass: the incoming height spec is
 * replaced by an AT_MOST limit. The limit is the value from setMaxHeight when it is positive, or
 * two thirds of the screen height otherwise.
 */
package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.common.androidutil.ScreenUtil;

public class PayPageScrollView extends NestedScrollView {

    /**
     * Zero or negative means no explicit cap, so onMeasure uses the screen-based limit.
     */
    private int maxHeight = 0;

    public PayPageScrollView(Context context) {
        super(context);
    }

    public PayPageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayPageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        // cap the height so the content scrolls instead of growing the view
        int height = (maxHeight > 0) ? maxHeight : (int) (screenHeight * 0.66);
        // The parent's height spec is ignored. With AT_MOST, content shorter than the cap still
        // wraps. For example, on a 1920 px screen with no max set, the cap is (int)(1920 * 0.66) =
        // 1267 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    //don't call this public method if it's not necessary
    public void setMaxHeight(int maxHeight) {
        // onMeasure reads this value on its next pass.
        this.maxHeight = maxHeight;
        invalidate();
    }
}
