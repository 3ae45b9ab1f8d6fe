package com.cyvolio.tdlive.base;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the live screens. */
public class ToastHelper {

    public static void show(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context.getApplicationContext() == null ? context : context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
