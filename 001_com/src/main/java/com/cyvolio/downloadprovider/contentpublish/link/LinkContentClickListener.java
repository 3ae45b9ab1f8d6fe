package com.cyvolio.downloadprovider.contentpublish.link;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.link.ui.LinkView;

/** A tap on the parsed link opens its page. */
class LinkContentClickListener implements View.OnClickListener {
    private final LinkPublishActivity activity;

    LinkContentClickListener(LinkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof LinkView && ((LinkView) v).getParseResult() != null) {
            LinkDetailWebviewActivity.start(activity, ((LinkView) v).getParseResult());
        }
    }
}
