/*
 * Shows a waiting dialog with the unified loading theme and a fixed layout, whose window does not
 * take input-method focus.
 */
package com.cyvolio.common.commonview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.cyvolio.common.R;
import com.cyvolio.common.dialog.XLBaseDialog;

public class XLWaitingNoLoadingDialog extends XLBaseDialog {
    public XLWaitingNoLoadingDialog(Context context) {
        super(context, R.style.ThunderTheme_UnifiedLoadingDialog);
        // The layout is set in the constructor, so it is in place before onCreate runs.
        setContentView(R.layout.layout_wait_no_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

}
