package com.cyvolio.downloadprovider.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cyvolio.downloadprovider.app.OnDialogClickListener;
import com.cyvolio.downloadprovider.commonutil.DateUtil;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.dialog.ScanMessageDialog;

/** The older pay screens' dialogs, dates and pay state. */
public class DialogUtil {

    /** A notice with a title and one button. */
    public static ScanMessageDialog createNoticeDialog(Activity activity, String title, String message,
            DialogInterface.OnClickListener listener) {
        ScanMessageDialog dialog = new ScanMessageDialog(activity);
        dialog.setTitleText(title);
        dialog.setMessage(message);
        dialog.setConfirmListener(listener);
        dialog.hideCancelButton();
        return dialog;
    }

    /** A tip: a message and one button with the given text. */
    public static ScanMessageDialog createTipDialog(Activity activity, String message, String buttonText,
            DialogInterface.OnClickListener listener) {
        ScanMessageDialog dialog = createNoticeDialog(activity, null, message, listener);
        dialog.setConfirmText(buttonText);
        return dialog;
    }

    /**
     * A message with a confirm button (text confirmTextId, the default when 0) and a cancel button
     * (text cancelTextId, the default when 0): the listener hears each button, the confirm button
     * then runs confirmListener.
     */
    public static ConfirmDialog createConfirmDialog(Activity activity, String message, int confirmTextId,
            int cancelTextId, final OnDialogClickListener listener,
            final DialogInterface.OnClickListener confirmListener) {
        ConfirmDialog dialog = DialogUtils.createConfirmDialog(activity, message, confirmTextId,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.OnConfirm();
                        if (confirmListener != null) {
                            confirmListener.onClick(d, which);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.OnCancel();
                    }
                });
        if (cancelTextId != 0) {
            dialog.setCancelText(cancelTextId);
        }
        return dialog;
    }

    public static ProgressDialog createProgressDialog(Activity activity, String title, int messageRes,
            boolean cancelable, boolean indeterminate) {
        ProgressDialog dialog = new ProgressDialog(activity);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(activity.getString(messageRes));
        dialog.setCancelable(cancelable);
        dialog.setIndeterminate(indeterminate);
        return dialog;
    }

    public static String getDateAfterDays(String startDate, int days) {
        return DialogUtils.calculateEndDate(startDate, days);
    }

    public static String formatDate(String date, String separator) {
        return DateUtil.format(date, separator);
    }

    /** A payment is going on (or not): the download service waits with member changes meanwhile. */
    public static void setPaying(Activity activity, boolean paying) {
        DownloadService.setPaying(paying);
    }

    /** A payment ended: on success the member info is to be fetched again. */
    public static void markPaySuccess(Activity activity, boolean success) {
        DownloadService.setPaying(false);
        if (success) {
            DownloadService.setMemberInfoChanged(true);
        }
    }

    /** A payment's result (0 paid) for so many months or days, by pay way and entry, to the statistics. */
    public static void reportPayResult(int result, int count, int payWay, int from) {
        com.cyvolio.downloadprovider.model.protocol.report.StatReporter.report(
                com.cyvolio.common.report.StatEvent.build("android_pay", "pay_result")
                        .add("result", result).add("count", count).add("way", payWay).add("from", from));
    }
}
