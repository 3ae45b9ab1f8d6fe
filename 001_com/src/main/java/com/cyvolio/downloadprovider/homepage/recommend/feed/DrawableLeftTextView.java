/*
 * A TextView subclass that adds no behaviour and offers only the two-argument constructor used
 * when inflating from layout XML.
 */
package com.cyvolio.downloadprovider.homepage.recommend.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可使用 setCompoundDrawables 设置图的文本控件
 */
public class DrawableLeftTextView extends TextView {
    public DrawableLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
