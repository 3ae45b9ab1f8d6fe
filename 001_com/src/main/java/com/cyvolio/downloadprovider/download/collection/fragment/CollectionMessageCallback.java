package com.cyvolio.downloadprovider.download.collection.fragment;

import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.download.collection.view.DLCenterCollectionWebCardView.ColletionWebsiteCardType;
import com.cyvolio.downloadprovider.web.website.model.WebsiteInfo;

import java.util.List;

/**
 * Puts the loaded sites into the page's cards: message 1 the collected sites (LoadCollectionTask),
 * message 2 the sites of loadWebsites (the collected ones on the home page, all on the history
 * page). A page of one kind (dataType 1 collection, 2 history) shows only its own card.
 */
final class CollectionMessageCallback implements MessageCallback {
    final DLCenterCollectionWebFragment fragment;

    CollectionMessageCallback(DLCenterCollectionWebFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if (fragment.collectionCard == null || !(msg.obj instanceof List)) {
            return;
        }
        List<WebsiteInfo> list = (List<WebsiteInfo>) msg.obj;
        DLCenterCollectionWebFragment.markDataLoaded(fragment);
        if (fragment.dataType != 0) {
            fragment.navigationCard.setVisibility(View.GONE);
            (fragment.dataType == 1 ? fragment.historyCard : fragment.collectionCard).setVisibility(View.GONE);
        }
        if (!list.isEmpty()) {
            fragment.errorView.setVisibility(View.GONE);
        }
        if (msg.what == 1 && fragment.dataType != 2) {
            fragment.collectionCard.updateCard("我的收藏", list, ColletionWebsiteCardType.WEBSITE_COLLECTION, true);
        } else if (msg.what == 2 && fragment.dataType == 0) {
            fragment.collectionCard.updateCard("我的收藏", list, ColletionWebsiteCardType.WEBSITE_COLLECTION, true);
        } else if (msg.what == 2 && fragment.dataType == 2) {
            fragment.historyCard.updateCard("访问历史", list, ColletionWebsiteCardType.WEBSITE_ACCESS_HISTORY, true);
        }
    }
}
