package com.cyvolio.downloadprovider.task;

import android.view.View;

import com.cyvolio.downloadprovider.member.payment.external.PayFrom;

/** The renewal reminder's button opens the renewal payment. */
final class RenewalVipClickListener implements View.OnClickListener {
    private final DownloadListFragment fragment;

    RenewalVipClickListener(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.gotoPay(PayFrom.DOWNLOAD_TASK);
    }
}
