package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;

/**
 * The app's waiting dialog: the loading view with a hint text (setProHintStr).
 */
public class XLWaitingDialog extends XLShakeWaitingDialog {

    public XLWaitingDialog(Context context) {
        super(context);
    }
}
