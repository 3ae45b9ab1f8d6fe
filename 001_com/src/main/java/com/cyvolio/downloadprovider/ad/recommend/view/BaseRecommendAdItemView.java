package com.cyvolio.downloadprovider.ad.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.ad.common.adget.AdItemData;

/** An ad row of the recommend list: shows one AdItemData. */
public abstract class BaseRecommendAdItemView extends FrameLayout {

    public BaseRecommendAdItemView(Context context) {
        super(context);
    }

    public BaseRecommendAdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecommendAdItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setData(AdItemData adItemData);

    public abstract void setDivideLineVisibility(int visibility);
}
