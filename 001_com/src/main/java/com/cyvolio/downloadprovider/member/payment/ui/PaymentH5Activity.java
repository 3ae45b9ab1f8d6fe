package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.common.AppConfig;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

/** The web (H5) payment page, shown instead of PayActivity when the pay config turns it on. */
public class PaymentH5Activity extends BaseActivity {
    ThunderWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new ThunderWebView(this);
        setContentView(webView);
        new TitleBar(this).titleText.setText(R.string.pay_title);
        webView.loadUrl(AppConfig.getPayUrl());
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
