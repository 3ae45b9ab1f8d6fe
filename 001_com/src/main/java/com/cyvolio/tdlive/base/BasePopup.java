package com.cyvolio.tdlive.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A pop-up window that builds its content the first time it is shown (onCreate) and places itself
 * next to the anchor it is shown for (onShow; by default below it).
 */
public class BasePopup extends PopupWindow {

    private final Context context;
    private boolean created;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public Context getContext() {
        return context;
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    /** Places the pop-up for the anchor; by default as showAbove does. */
    protected void onShow(View anchor) {
        showAbove(anchor);
    }

    /** Shows the pop-up by the anchor (below it, unless a subclass places it above). */
    protected void showAbove(View anchor) {
        showAsDropDown(anchor);
    }

    public void show(View anchor) {
        if (!created) {
            created = true;
            onCreate(null);
        }
        onShow(anchor);
    }
}
