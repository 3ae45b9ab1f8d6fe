package com.cyvolio.downloadprovider.member.payment.stay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityConfig;

/**
 * The dialog that asks a user leaving the payment page to stay: the stay offer's title and text
 * when one is configured (stayEntry), else the plain question; "continue" and "leave".
 */
public class StayDialog {
    private final Context context;
    ActivityConfig stayEntry;
    private DialogInterface.OnClickListener continueOpenListener;
    private DialogInterface.OnClickListener dismissListener;
    private AlertDialog dialog;

    public StayDialog(Context context) {
        this.context = context;
    }

    public void setContinueOpenListener(DialogInterface.OnClickListener listener) {
        continueOpenListener = listener;
    }

    public void setDismissListener(DialogInterface.OnClickListener listener) {
        dismissListener = listener;
    }

    void initViews() {
        boolean offer = stayEntry != null && !TextUtils.isEmpty(stayEntry.getContent());
        dialog = new AlertDialog.Builder(context)
                .setTitle(offer && !TextUtils.isEmpty(stayEntry.title) ? stayEntry.title : context.getString(R.string.pay_stay_title))
                .setMessage(offer ? stayEntry.getContent() : context.getString(R.string.pay_stay_message))
                .setPositiveButton(R.string.pay_stay_continue, continueOpenListener)
                .setNegativeButton(R.string.pay_stay_leave, dismissListener)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
