package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.model.WebSiteHomeCacheItem;

/**
 * A category of AddWebSiteHomePageActivity opens its sites page: the PC's entry (type -1) with
 * the peer ids, a category with its type, count, title and time.
 */
class WebsiteItemClickListener implements AdapterView.OnItemClickListener {
    private final AddWebSiteHomePageActivity activity;

    WebsiteItemClickListener(AddWebSiteHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WebSiteHomeCacheItem item = (WebSiteHomeCacheItem) activity.websiteList.get(position);
        Intent intent = new Intent(activity, AddWebSiteAddPageActivity.class);
        intent.putExtra("type", item.getType());
        if (item.getType() == -1) {
            intent.putExtra("peerid", activity.peerId);
            intent.putExtra("phonePeerId", activity.phonePeerId);
        } else {
            intent.putExtra("count", item.getCount());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("time", item.getModifyTime());
        }
        activity.startActivity(intent);
    }
}
