package com.cyvolio.downloadprovider.member.pay.ui;

import android.support.v4.view.ViewPager;

/** A swipe to another page of the pager selects that tab. */
class PaymentPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final PaymentOnlineActivity activity;

    PaymentPageChangeListener(PaymentOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position != activity.currentTab) {
            activity.selectTab(position);
        }
    }
}
