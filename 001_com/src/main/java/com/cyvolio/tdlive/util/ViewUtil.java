package com.cyvolio.tdlive.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/** Finding, detaching and painting views. */
public class ViewUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }

    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        ViewUtils.setBackground(view, drawable);
    }
}
