package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The base of the app's dialogs. It is com.cyvolio.common.dialog.XLBaseDialog (show and dismiss
 * that survive a finishing activity, a tag, the outside-touch test) under the name the
 * commonview dialogs use.
 */
public abstract class XLBaseDialog extends com.cyvolio.common.dialog.XLBaseDialog {

    public XLBaseDialog(Context context) {
        super(context);
    }

    public XLBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public XLBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
