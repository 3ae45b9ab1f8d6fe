package com.cyvolio.downloadprovider.app.ui.metro;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.common.NetworkUtil;
import com.cyvolio.downloadprovider.model.protocol.banner.BannerBox;
import com.cyvolio.downloadprovider.model.protocol.banner.BannerItem;
import com.cyvolio.downloadprovider.util.BitmapLoader;

import java.util.List;

/**
 * The home banner's messages: 1000014 loads the banner list from the server (its answer 1000018);
 * each picture that is ready joins the new list, and 1000015 puts the new list on show; 1000010
 * starts playing, 1000012 shows the next picture, 1000011 drifts the shown one; 1000013 the tip
 * goes; 1000017, after the network changed, loads again when connected.
 */
final class BannerHandler extends Handler {
    static final int MSG_LIST_LOADED = 1000018;
    final XLMetroViewBanner banner;

    BannerHandler(XLMetroViewBanner banner) {
        super(Looper.getMainLooper());
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1000014:
            new BannerBox(this, null).load(MSG_LIST_LOADED);
            break;
        case MSG_LIST_LOADED:
            if (msg.arg1 == 0 && msg.obj instanceof BpToken && ((BpToken) msg.obj).mResult instanceof List) {
                List items = (List) ((BpToken) msg.obj).mResult;
                synchronized (banner.lock) {
                    banner.resetPendingLists();
                    banner.pendingList.addAll(items);
                }
                banner.updateList(items);
                synchronized (banner.lock) {
                    banner.newList.addAll(banner.displayList);
                }
                showFirstIfNone();
                sendEmptyMessage(1000015);
            }
            break;
        case BitmapLoader.MSG_BITMAP_LOADED:
            BitmapLoader.Result result = (BitmapLoader.Result) msg.obj;
            synchronized (banner.lock) {
                if (result.bitmap != null && result.index >= 0 && result.index < banner.currentList.size()) {
                    Object item = banner.currentList.get(result.index);
                    if (!banner.newList.contains(item)) {
                        banner.newList.add(item);
                    }
                    if (!banner.displayList.contains(item)) {
                        banner.displayList.add(item);
                    }
                }
            }
            showFirstIfNone();
            sendEmptyMessage(1000015);
            break;
        case 1000015:
            banner.syncLists();
            break;
        case 1000010:
            showFirstIfNone();
            banner.showPlaceholder();
            break;
        case 1000011:
            banner.showPlaceholder();
            break;
        case 1000012:
            banner.showNext();
            break;
        case 1000013:
            banner.tipsView.setVisibility(View.GONE);
            break;
        case 1000017:
            banner.networkConnected = NetworkUtil.isNetworkAvailable(banner.getContext());
            if (banner.networkConnected) {
                sendEmptyMessage(1000014);
            }
            break;
        default:
            break;
        }
    }

    /** The first ready picture shows while nothing does yet. */
    private void showFirstIfNone() {
        BannerItem first = null;
        synchronized (banner.lock) {
            if (banner.getCurrentItem() != null && banner.titleLayout.getVisibility() != 0) {
                first = banner.getCurrentItem();
            }
        }
        if (first != null) {
            banner.showItem(first);
        }
    }
}
