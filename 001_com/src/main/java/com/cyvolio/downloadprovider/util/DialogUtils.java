package com.cyvolio.downloadprovider.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.commonutil.DateUtil;
import com.cyvolio.downloadprovider.commonview.dialog.AlertDialog;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The pay screens' dialogs and dates. */
public class DialogUtils {

    /** A message with one button. */
    public static AlertDialog createAlertDialog(Activity activity, String message, String button,
            DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog(activity);
        dialog.setMessage(message);
        dialog.setButtonText(button);
        dialog.setConfirmListener(listener);
        return dialog;
    }

    /**
     * A message with a confirm button (its text the string confirmTextId, or the default when 0)
     * and a cancel button.
     */
    public static ConfirmDialog createConfirmDialog(Activity activity, String message, int confirmTextId,
            DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage(message);
        if (confirmTextId != 0) {
            dialog.setConfirmText(activity.getString(confirmTextId));
        }
        dialog.setConfirmListener(confirmListener);
        dialog.setCancelListener(cancelListener);
        return dialog;
    }

    /** Reports a paid order: its result code, bought months or days, pay way (1 wap, 2 credit), entry. */
    public static void reportPaySuccess(int code, int buyKey, int payWay, int from) {
        StatReporter.reportPayEvent("pay_success", String.valueOf(from), String.valueOf(buyKey), "",
                String.valueOf(payWay), "", "", "success", String.valueOf(code), "");
    }

    /** A spinner that cannot be cancelled by touch, while an order is queried. */
    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The day `days` after the start ("yyyy-MM-dd"; today when null or unreadable), as
     * "yyyy.MM.dd".
     */
    public static String calculateEndDate(String startDate, int days) {
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(startDate)) {
            try {
                Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(startDate.replace('.', '-'));
                c.setTime(d);
            } catch (ParseException e) {
                // today
            }
        }
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(c.getTime());
    }

    public static String formatDate(String date, String separator) {
        return DateUtil.format(date, separator);
    }
}
