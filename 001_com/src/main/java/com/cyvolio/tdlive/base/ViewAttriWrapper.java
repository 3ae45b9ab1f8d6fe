package com.cyvolio.tdlive.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view's width as a property that an animator can set; it remembers the width the view had
 * when wrapped (getOrgWidth), so it can be given back after being folded to 0.
 */
public class ViewAttriWrapper {

    private final View view;
    private final int orgWidth;

    public ViewAttriWrapper(View view) {
        this.view = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = lp == null ? 0 : lp.width;
        if (w <= 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            w = view.getMeasuredWidth();
        }
        orgWidth = w;
    }

    public int getOrgWidth() {
        return orgWidth;
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp == null ? view.getWidth() : lp.width;
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            view.setLayoutParams(lp);
        }
    }
}
