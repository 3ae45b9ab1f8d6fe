package com.cyvolio.downloadprovider.frame.trend;

import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.square.SquareResourceItem;
import com.cyvolio.downloadprovider.web.BrowserUtil;

/** A cell of the editor row opens its resource's page. */
class EditorItemClickListener implements View.OnClickListener {
    private final TrendFragment fragment;
    private final SquareResourceItem item;

    EditorItemClickListener(TrendFragment fragment, SquareResourceItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null && item.detailUrl != null && item.detailUrl.length() > 0) {
            BrowserUtil.openUrl(fragment.getActivity(), item.detailUrl, item.title);
        }
    }
}
