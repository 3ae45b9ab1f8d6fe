package com.cyvolio.downloadprovider.member.pay.ui;

import com.cyvolio.downloadprovider.member.pay.core.PayPlan;

import java.util.ArrayList;

/** What the plan views ask of the pay page: reload, another tab, the loaded plans, and paying. */
class PaymentOperateListener implements PaymentOnlineActivity.OnOperateListener {
    private final PaymentOnlineActivity activity;

    PaymentOperateListener(PaymentOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.currentTab == PaymentOnlineActivity.TAB_SVIP) {
            activity.svipTabInited = false;
        } else {
            activity.vipTabInited = false;
        }
        activity.requestPriceData();
    }

    @Override
    public void onTabChanged(int tab) {
        activity.selectTab(tab);
    }

    @Override
    public void onProductsLoaded(ArrayList<PayPlan> plans) {
        activity.productList = plans;
    }

    /** The submit button: the way to pay is chosen in the pay type panel. */
    @Override
    public void onSubmit(int months) {
        activity.payTypeDialog.open();
    }
}
