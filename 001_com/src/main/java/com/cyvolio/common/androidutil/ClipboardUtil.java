package com.cyvolio.common.androidutil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Reads the system clipboard. */
public class ClipboardUtil {

    /** The text of the clipboard's first item; null when the clipboard holds no text. */
    public static String getClipboardText(Context context) {
        if (context == null) {
            return null;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }
}
