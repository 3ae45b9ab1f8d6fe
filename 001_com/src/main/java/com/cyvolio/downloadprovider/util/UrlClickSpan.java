package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvolio.downloadprovider.web.BrowserUtil;
import com.cyvolio.downloadprovider.web.BrowserFrom;

/** A link in a text: a tap opens its url in the browser. */
public class UrlClickSpan extends ClickableSpan {

    private final String url;
    private final Context context;

    public UrlClickSpan(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        BrowserUtil.openUrlFrom(context != null ? context : widget.getContext(), url, BrowserFrom.unknow);
    }
}
