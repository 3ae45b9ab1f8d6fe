package com.cyvolio.tdlive.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screens' dialog: it tells its subclass when it is shown (onShown) and gone
 * (onDismiss, onDismissed), and keeps a list of the open ones so that a screen can close them all,
 * or those of one class, with BaseDialog.dismiss(type).
 */
public class BaseDialog extends Dialog {

    private static final List<BaseDialog> OPEN = new ArrayList<BaseDialog>();

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                OPEN.add(BaseDialog.this);
                onShown();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OPEN.remove(BaseDialog.this);
                BaseDialog.this.onDismiss();
                onDismissed();
            }
        });
    }

    public void onShown() {
    }

    public void onDismiss() {
    }

    public void onDismissed() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        OPEN.remove(this);
    }

    /** Closes the open dialogs of the given class, or all of them for null. */
    public static void dismiss(Class<?> type) {
        for (BaseDialog dialog : new ArrayList<BaseDialog>(OPEN)) {
            if (type == null || type.isInstance(dialog)) {
                dialog.dismiss();
            }
        }
    }
}
