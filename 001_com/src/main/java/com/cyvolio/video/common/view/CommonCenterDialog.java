/*
 * Concrete centred dialog with a tip line and two buttons, set up entirely from the fragment
 * arguments "tip", "ok" and "cancel". setupViews runs inside onCreateDialog, binds the three views
 * and applies each argument only when it is non-empty, so otherwise the layout's own text stays.
 * Each button first calls its optional listener and then dismisses the dialog.
 */
package com.cyvolio.video.common.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.video.home.R;

/**
 * 居中dialog
 *
 */
public class CommonCenterDialog extends BaseCenterDialog implements View.OnClickListener {
    TextView cancelButton;
    TextView okButton;
    TextView tipText;

    public CommonCenterDialog() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.common_dialog_common;
    }

    @Override
    public final void setupViews(View root) {
        cancelButton = (TextView) root.findViewById(R.id.common_dialog_cancel);
        okButton = (TextView) root.findViewById(R.id.common_dialog_close);
        tipText = (TextView) root.findViewById(R.id.common_dialog_tip);

        okButton.setOnClickListener(this);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });


        // Arguments must be set before the dialog is shown, because they are read here without a
        // null check.
        String tip = getArguments().getString("tip");
        String ok = getArguments().getString("ok");
        String cancel = getArguments().getString("cancel");

        if (!TextUtils.isEmpty(tip) && tipText != null)
            tipText.setText(tip);

        if (!TextUtils.isEmpty(ok) && okButton != null)
            okButton.setText(ok);

        if (!TextUtils.isEmpty(cancel) && cancelButton != null)
            cancelButton.setText(cancel);
    }

    /**
     * Set from code in the same package; if either is null, its button only dismisses the dialog.
     */
    View.OnClickListener cancelListener;
    View.OnClickListener okListener;

    /**
     * Handles the ok button only; the cancel button has its own anonymous listener above.
     */
    @Override
    public void onClick(View v) {
        if (okListener != null) {
            okListener.onClick(v);
        }
        dismiss();
    }
}
