// Stand-in for the Qupai video SDK (outside code that no registry serves): view helpers.
package com.duanqu.qupai.utils;

import android.view.View;

public class ViewUtil {
    public static void bringToFront(View view) {
        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }
    }
}
