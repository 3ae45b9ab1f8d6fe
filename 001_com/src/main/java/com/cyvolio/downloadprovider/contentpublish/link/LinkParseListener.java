package com.cyvolio.downloadprovider.contentpublish.link;

import com.cyvolio.downloadprovider.contentpublish.link.ui.LinkInputDialog;
import com.cyvolio.downloadprovider.contentpublish.link.ui.LinkView;

/** The link typed in the dialog gets the view of its kind, which parses it; a tap on it opens the page. */
class LinkParseListener implements LinkInputDialog.OnParseListener {
    private final LinkPublishActivity activity;

    LinkParseListener(LinkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParse(String url) {
        activity.currentContentView = LinkPublishActivity.createContentView(activity, activity.contentGroup, url);
        activity.currentContentView.setOnClickListener(activity.clickListener);
        if (activity.currentContentView instanceof LinkView) {
            ((LinkView) activity.currentContentView).parseLink(url);
        }
    }
}
