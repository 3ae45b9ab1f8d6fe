/*
 * Routes a payment request to the right screen and then finishes at once. onCreate passes the
 * launch intent to onNewIntent. When the pay config enables H5 for AppConfig's pay URL, that same
 * intent goes on to PaymentH5Activity for a logged-in user, or to LoginActivity otherwise. In
 * every other case a PaymentInfo is built from the extras and PayActivity is started. createIntent
 * is the shared way to pack a PaymentInfo into extras.
 */
package com.cyvolio.downloadprovider.member.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvolio.downloadprovider.common.AppConfig;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.util.ConfigUtil;

public class PaymentEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = AppConfig.getPayUrl();
        if (ConfigUtil.getInstance().getPayConfig().isH5Enabled(url)) {
            if (LoginManager.getInstance().isLogined()) {
                // The incoming intent is reused, so every extra it carries reaches the next screen
                // unchanged.
                intent.setClass(this, PaymentH5Activity.class);
                startActivity(intent);
                finish();
            } else {
                intent.setClass(this, LoginActivity.class);
                intent.putExtra("SuccessDestination", PaymentEntryActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            int from = getIntent().getIntExtra("from", -1);
            int operType = intent.getIntExtra("operType", 0);
            Intent targetIntent = createIntent(this,
                    createPaymentInfo(intent.getStringExtra("pay_from"),
                            from,
                            operType,
                            intent.getStringExtra("report_refer")));
            // createIntent targets this activity, so setClass sends the same extras to PayActivity
            // instead.
            targetIntent.setClass(this, PayActivity.class);
            startActivity(targetIntent);
            finish();
        }
    }

    public static void start(Activity activity, PaymentInfo paymentInfo) {
        Intent intent = createIntent(activity, paymentInfo);
        activity.startActivity(intent);
    }

    /**
     * Stores the operation type, the string source and the report referrer from the PaymentInfo as
     * extras; the enum goes in as a Serializable.
     */
    public static Intent createIntent(Context context, PaymentInfo paymentInfo) {
        Intent intent = new Intent(context, PaymentEntryActivity.class);
        intent.putExtra("OperType", paymentInfo.getOperType());
        intent.putExtra("From", paymentInfo.getFrom());
        intent.putExtra("ReportRefer", paymentInfo.getReportRefer());
        return intent;
    }

    /**
     * A from value of 6 always gives KUAI_NIAO, even when urlOperType is 1. Otherwise urlOperType
     * 1 gives UPGRADE, and any other value gives NORMAL. The int from only chooses the type; the
     * PaymentInfo keeps payFrom as its source.
     */
    private PaymentInfo createPaymentInfo(String payFrom,
                                          int from,
                                          int urlOperType,
                                          String reportRefer) {
        OperType operType = OperType.NORMAL;
        if (from == 6) {
            operType = OperType.KUAI_NIAO;
        } else if (urlOperType == 1) {
            operType = OperType.UPGRADE;
        }
        return new PaymentInfo(payFrom, operType, reportRefer);
    }

    /**
     * Holds one payment request with fields that are set only in the constructors and have no
     * setters.
     */
    public static class PaymentInfo {
        private String from;
        private OperType operType;
        private String reportRefer;

        public String getFrom() {
            return from;
        }

        public OperType getOperType() {
            return operType;
        }

        public String getReportRefer() {
            return reportRefer;
        }

        public PaymentInfo(String from, OperType operType, String reportRefer) {
            this.from = from;
            this.operType = operType;
            this.reportRefer = reportRefer;
        }

        /**
         * Defaults the operation type to NORMAL.
         */
        public PaymentInfo(String from, String reportRefer) {
            this(from, OperType.NORMAL, reportRefer);
        }
    }
}
