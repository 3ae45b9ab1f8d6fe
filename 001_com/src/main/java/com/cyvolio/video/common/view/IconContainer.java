package com.cyvolio.video.common.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of the page indicator's icons.
 */
public class IconContainer extends LinearLayout {
    public IconContainer(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
    }
}
