package com.cyvolio.downloadprovider.frame.channel;

import android.view.View;

import com.cyvolio.downloadprovider.frame.template.XLTemplateView.TemplateItem;
import com.cyvolio.downloadprovider.frame.template.XLTemplateView.TemplateViewData;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem;
import com.cyvolio.downloadprovider.web.BrowserUtil;

/** A picture of a channel row: opens its video's page (a placeholder picture has none). */
class ItemClickListener implements View.OnClickListener {
    private final ChannelAdapter adapter;
    private final ChannelListItem channelItem;

    ItemClickListener(ChannelAdapter adapter, ChannelListItem channelItem) {
        this.adapter = adapter;
        this.channelItem = channelItem;
    }

    @Override
    public void onClick(View v) {
        if (channelItem == null || !(v.getTag() instanceof TemplateItem)) {
            return;
        }
        TemplateViewData data = (TemplateViewData) ((TemplateItem) v.getTag()).data;
        if (data.mDetailUrl != null && data.mDetailUrl.length() > 0) {
            BrowserUtil.openUrl(adapter.context, data.mDetailUrl, data.mName);
        }
    }
}
