package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.model.protocol.resourcebox.RecommendApk;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendApkListBox;
import com.cyvolio.downloadprovider.util.JsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The sites view's recommended-app messages: the server's list (kept for the next start as
 * "recommend_apks"), 8 the kept list read (LocalSyncThread), 10 the row's list made
 * (RecommendRefreshThread), which the row then shows.
 */
class SiteChangeCallbackImpl implements JsCallback {
    static final String PREFS = "resourcebox";
    static final int MSG_LOCAL_READ = 8;
    static final int MSG_ROW_READY = 10;
    private final ResourceBoxMySitesView view;

    SiteChangeCallbackImpl(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case GetRecommendApkListBox.MSG_RESULT:
                Object body = msg.obj instanceof BpToken ? ((BpToken) msg.obj).mResult : null;
                if (msg.arg1 == 0 && body instanceof String) {
                    view.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                            .putString("recommend_apks", (String) body).commit();
                    view.serverSites = new ArrayList(RecommendApk.parseList((String) body));
                    view.refreshRecommend();
                }
                break;
            case MSG_LOCAL_READ:
                view.localSites = (ArrayList) msg.obj;
                if (view.serverSites == null) {
                    view.recommendList = view.localSites;
                    view.recommendAdapter.notifyDataSetChanged();
                }
                break;
            case MSG_ROW_READY:
                view.recommendList = (List) msg.obj;
                view.recommendAdapter.notifyDataSetChanged();
                view.loadingImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
