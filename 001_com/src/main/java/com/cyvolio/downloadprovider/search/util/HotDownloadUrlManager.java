/*
 * Drives the hot download URL home card: it requests a popular-site list from the server and feeds
 * the JSON reply into the card through reflushData. A non-null urlClient marks a request in flight
 * and blocks new ones until the handler gets message 1, which clears it. needQuery makes the first
 * onResume after construction or initDefaultData skip the request, so only later resumes refresh
 * the list.
 */
package com.cyvolio.downloadprovider.search.util;

import android.os.Message;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.androidutil.NetHelper;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.core.HomeCardManagerTemplate;
import com.cyvolio.downloadprovider.homepage.core.HomeCardViewFactory;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONObject;

public class HotDownloadUrlManager extends HomeCardManagerTemplate<JSONObject> {
    private SearchHotDownloadUrlClient urlClient = null;
    private boolean needQuery = true;

    public HotDownloadUrlManager(BaseActivity mContext) {
        super(mContext);
        urlClient = null;
        needQuery = true;
    }

    public HotDownloadUrlManager(BaseActivity mContext, boolean isShowDefaultView) {
        super(mContext, isShowDefaultView);
    }

    @Override
    public HomeCardViewFactory createCardViewFactory() {
        return new HotDownloadUrlFactory();
    }

    @Override
    public void stopQuery() {
    }

    @Override
    public void doHandlerMsg(Message msg) {
        switch (msg.what) {
            case 1:
                urlClient = null;
                reflushData((JSONObject) msg.obj);
                break;
            default:
        }
    }

    @Override
    public void initDefaultData() {
        needQuery = true;
        reflushData(null);
    }

    @Override
    public void queryData(boolean isFirstQuery) {
        // Every query, first or not, goes through the same network and in-flight checks.
        requestHotDownloadUrl();
    }

    private void requestHotDownloadUrl() {
        if (NetHelper.isNetworkAvailable(this.mContext) && this.urlClient == null) {
            StringBuilder builder = new StringBuilder("http://quan.m.provider.example/cgi-bin/popularsite?");
            String userId = String.valueOf(LoginHelper.getInstance().getUserId());
            // With an empty id or "0" the request identifies the device by peer id instead, e.g.
            // for user id 12345 the query ends in userid=12345.
            if (TextUtils.isEmpty(userId) || userId.equals("0")) {
                builder.append("peerid=" + AndroidConfig.getPeerid());
            } else {
                builder.append("userid=" + userId);
            }
            this.urlClient = new SearchHotDownloadUrlClient(this.mMainHandler, null);
            this.urlClient.query(builder.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!needQuery) {
            requestHotDownloadUrl();
        }
        needQuery = false;
    }

    @Override
    public void release() {
        super.release();
    }
}
