package com.cyvolio.downloadprovider.app;

import android.view.View;

import com.cyvolio.downloadprovider.model.SiteDatabase;
import com.cyvolio.downloadprovider.model.SiteEntry;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

/** The browser's add button: the page shown becomes one of the user's sites. */
class AddClickListener implements View.OnClickListener {
    private final BrowserWebView view;

    AddClickListener(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String url = view.getUrl() != null ? view.getUrl() : view.lastLoadedUrl;
        if (url == null || url.length() == 0) {
            return;
        }
        String name = view.pageTitle != null && view.pageTitle.length() > 0 ? view.pageTitle : BrowserWebView.getHost(url);
        SiteDatabase.getInstance(view.getContext()).addSite(new SiteEntry(name, "", url, null, 1, 0).toRecord());
        ToastUtil.show(view.getContext(), ToastType.XLTOAST_TYPE_SUC, "站点添加成功");
    }
}
