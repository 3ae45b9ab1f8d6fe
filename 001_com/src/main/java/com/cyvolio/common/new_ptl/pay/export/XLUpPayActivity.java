/*
 * Runs one UnionPay step per launch, chosen from intent extras: either a payment with a
 * transaction number, or a query of the device's SE wallet info. A payment reports through
 * onActivityResult once the UnionPay screen returns. A query reports through the onResult or
 * onError callbacks that the SDK calls on this activity. Every outcome goes to PayResultReporter
 * under the launch's task id, and the activity finishes itself after reporting. Results use 0 for
 * success and 201, 202 or 203 for the failures below.
 */
package com.cyvolio.common.new_ptl.pay.export;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.cyvolio.common.base.XLLog;
import com.cyvolio.common.new_ptl.pay.XLAndroidPayType;
import com.cyvolio.common.new_ptl.pay.core.PayResultReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class XLUpPayActivity extends Activity implements UPQuerySEPayInfoCallback {

    public interface PayCallback {

        /**
         * 支付结果
         */
        public void onPayStatus(int code);


        /**
         * 支付结果详细信息
         */
        public void onPayStatusDetail(int bizCode, String errInfo);
    }

    /**
     * Intent extra keys read in onCreate; the int extras default to 0 when absent.
     */
    public static final String INTENT_DATA_UP_TN = "INTENT_DATA_UP_TN";
    public static final String INTENT_DATA_TASK_ID = "INTENT_DATA_TASK_ID";
    public static final String INTENT_DATA_UP_TYPE = "INTENT_DATA_UP_TYPE";
    public static final String INTENT_DATA_ANDROID_PAY_TYPE = "INTENT_DATA_ANDROID_PAY_TYPE";

    private String mUpPayTn = "";
    private int mTaskId = 0;
    /**
     * 0 selects the payment path; any other value selects the SE-pay info query.
     */
    private int mUpPayType = 0;
    private XLAndroidPayType mXLAndroidPayType = XLAndroidPayType.UnionPay;

    /**
     * Mode string passed to both startPay and startSEPay.
     */
    private static final String UP_PAY_MODE = "00";

    /**
     * SE-pay query succeeded: reports 0 with the type string as the condition, then closes the
     * activity.
     */
    @Override
    public void onResult(String arg0, String arg1, int arg2, Bundle arg3) {

        XLLog.v("startUpAndroidPayCheck",
                "succeed,name=" + arg0 + "#type=" + arg1 + "#cardNumbers=" + arg2);

        deliveryPayCheckResult(0, arg1);
        this.finish();

    }

    /**
     * SE-pay query failed: the SDK's error details are only logged, and a plain 203 is reported.
     */
    @Override
    public void onError(String arg0, String arg1, String arg2, String arg3) {
        XLLog.v("startUpAndroidPayCheck", "error,name=" + arg0 + "#type=" + arg1 + "#errorCode="
                + arg2 + "#errorDesc=" + arg3);
        deliveryPayCheckResult(203, "");
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            mUpPayTn = launchIntent.getStringExtra(INTENT_DATA_UP_TN);
            mTaskId = launchIntent.getIntExtra(INTENT_DATA_TASK_ID, 0);
            mUpPayType = launchIntent.getIntExtra(INTENT_DATA_UP_TYPE, 0);
            String paytype = launchIntent.getStringExtra(INTENT_DATA_ANDROID_PAY_TYPE);
            // An absent extra yields null, which resolves to UnionPay.
            mXLAndroidPayType = XLAndroidPayType.getAndroidPayType(paytype);
            if (mUpPayType == 0) {
                // Without a transaction number or a nonzero task id, nothing is reported and the
                // activity just finishes.
                if (!TextUtils.isEmpty(mUpPayTn) && mTaskId != 0) {
                    int ret = startUpPay();
                    if (ret != 0) {
                        deliveryPayResult(ret);
                    } else {
                        // Returning without finish keeps the activity alive so onActivityResult
                        // can receive the UnionPay result.
                        return;
                    }
                }
            } else {
                int ret = startUpAndroidPayCheck();
                if (ret != 0) {
                    deliveryPayCheckResult(ret, "");
                } else {
                    // Stays open until onResult or onError arrives; each of those calls finish.
                    return;
                }
            }
        }
        // Reached for a null intent, for skipped payments, and after a start failure has already
        // been reported.
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays 202 when pay_result holds something other than success, fail or cancel.
        int result = 202;// 错误:从银联回调，解析数据出现错误
        if (data != null) {
            Bundle retBundle = data.getExtras();
            String payRes = retBundle.getString("pay_result");
            if (payRes.equalsIgnoreCase("success")) {
                if (data.hasExtra("result_data")) {
                    Bundle res = data.getExtras();
                    String resultJson = res.getString("result_data");
                    try {
                        JSONObject resultJsonObject = new JSONObject(resultJson);
                        // The sign and data values are read but not kept, so a missing key or bad
                        // JSON changes nothing.
                        resultJsonObject.getString("sign");
                        resultJsonObject.getString("data");
                    } catch (JSONException e) {
                        // 解析失败不影响支付结果
                    }
                }
                result = 0;// 成功
            } else if (payRes.equalsIgnoreCase("fail")) {
                result = 202;// 错误:从银联回调，解析数据出现错误

            } else if (payRes.equalsIgnoreCase("cancel")) {
                result = 201;// 错误:从银联回调，用户取消
            }
        } else {
            result = 202;// 错误:从银联回调，解析数据出现错误
        }
        deliveryPayResult(result);
        this.finish();
    }

    private int startUpPay() {
        int retCode = 0;
        // UnionPay uses the plain card flow; any other wallet goes through startSEPay with its
        // code, for example Huawei passes "04".
        if (mXLAndroidPayType == XLAndroidPayType.UnionPay) {
            XLLog.v("XLUpPayActivity", "start union pay");
            retCode = UPPayAssistEx.startPay(this, null, null, mUpPayTn, UP_PAY_MODE);
        } else {
            XLLog.v("XLUpPayActivity", "start android pay");
            retCode =
                    UPPayAssistEx.startSEPay(this, null, null, mUpPayTn, UP_PAY_MODE,
                            mXLAndroidPayType.getValue());
        }
        int ret = 0;
        // Any nonzero SDK return collapses to 202, and the raw code is only logged.
        if (retCode != 0) {
            ret = 202;
            XLLog.d("UPPayAssistEx startpay error", "pay code = " + retCode);
        }
        XLLog.d("UPPayAssistEx startpay", "ret = " + ret);
        return ret;
    }

    private int startUpAndroidPayCheck() {
        // This activity is passed as the UPQuerySEPayInfoCallback, which is why it implements
        // onResult and onError.
        int retCode = UPPayAssistEx.getSEPayInfo(this, XLUpPayActivity.this);
        int ret = 0;
        if (retCode != 0) {
            ret = 203;
            XLLog.d("startUpAndroidPayCheck", "error = " + retCode);
        }
        return ret;
    }

    /**
     * Payment outcomes and SE-pay check outcomes use separate reporter methods; only the check
     * carries a condition string.
     */
    private void deliveryPayResult(int resultCode) {
        PayResultReporter.getInstance().reportPayResult(mTaskId, resultCode);
    }

    private void deliveryPayCheckResult(int resultCode, String condition) {
        PayResultReporter.getInstance().reportPayCheckResult(mTaskId, resultCode, condition);
    }

}
