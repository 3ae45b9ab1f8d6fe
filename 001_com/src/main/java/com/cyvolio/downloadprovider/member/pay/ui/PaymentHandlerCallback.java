package com.cyvolio.downloadprovider.member.pay.ui;

import android.os.Message;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.member.pay.core.PayPlan;
import com.cyvolio.downloadprovider.member.pay.core.PayPriceRequest;
import com.cyvolio.downloadprovider.member.pay.data.PriceListResult;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The pay page's messages: the price list (shown as the plans of the current tab, and the upgrade
 * price for an upgrade), 2 when a payment starts (loading shown) and 3 when it ends (loading gone).
 */
class PaymentHandlerCallback implements MessageCallback {
    /** The months the page offers, 12 chosen first. */
    private static final int[] PLAN_MONTHS = { 1, 3, 6, 12 };

    private final PaymentOnlineActivity activity;

    PaymentHandlerCallback(PaymentOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case PayPriceRequest.MSG_PRICE_LIST:
            onPriceList((PriceListResult) msg.obj);
            break;
        case 2:
            activity.showLoading();
            break;
        case 3:
            if (activity.loadingBar != null && activity.loadingBar.getParent() != null) {
                ((ViewGroup) activity.loadingBar.getParent()).removeView(activity.loadingBar);
            }
            activity.loadingBar = null;
            break;
        default:
            break;
        }
    }

    private void onPriceList(PriceListResult result) {
        PaymentView view = activity.currentTab == PaymentOnlineActivity.TAB_SVIP ? activity.svipPaymentView
                : activity.vipPaymentView;
        if (!activity.handlePriceList(result)) {
            view.updatePlans(activity.payStyle, 0, new ArrayList<PayPlan>(), true, false);
            return;
        }
        if (activity.payStyle == 0 && result.upgrade != null) {
            if (activity.handlePriceResult(result.upgrade)) {
                markInited();
            }
            return;
        }
        DecimalFormat format = new DecimalFormat("0.##");
        ArrayList<PayPlan> plans = new ArrayList<PayPlan>();
        for (int months : PLAN_MONTHS) {
            PayPlan plan = new PayPlan();
            plan.name = activity.getString(R.string.member_pay);
            plan.months = months;
            plan.price = format.format(result.prices[months - 1]);
            plan.defaultSelected = months == 12;
            plan.selected = plan.defaultSelected;
            plans.add(plan);
        }
        view.updatePlans(activity.payStyle, result.prices[0], plans, false, false);
        activity.productList = plans;
        markInited();
    }

    private void markInited() {
        if (activity.currentTab == PaymentOnlineActivity.TAB_SVIP) {
            activity.svipTabInited = true;
        } else {
            activity.vipTabInited = true;
        }
    }
}
