package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.reporter.ProtocolConfig;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.web.BrowserUtil;

/** The game channel's three list buttons: each opens its list (top, free, new) in the browser. */
class ChannelClickListener implements View.OnClickListener {
    private final GameChannelListFragment fragment;
    private final ProtocolConfig config;

    ChannelClickListener(GameChannelListFragment fragment, ProtocolConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        String type;
        int id = v.getId();
        if (id == R.id.gc_top) {
            type = "top";
        } else if (id == R.id.gc_free) {
            type = "free";
        } else if (id == R.id.gc_new) {
            type = "new";
        } else {
            return;
        }
        ChannelStatReporter.report(1017, config.name(), type);
        BrowserUtil.openUrl(fragment.getActivity(), config.listUrl + type, ((android.widget.TextView) v).getText().toString());
    }
}
