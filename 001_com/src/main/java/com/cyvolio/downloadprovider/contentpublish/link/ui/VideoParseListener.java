package com.cyvolio.downloadprovider.contentpublish.link.ui;

import com.cyvolio.downloadprovider.contentpublish.link.parser.LinkParser;
import com.cyvolio.downloadprovider.contentpublish.link.parser.ParseResult;

/** The parsed video link fills its view, then its picture is fetched. */
class VideoParseListener implements LinkParser.ParseListener {
    private final LinkVideoView view;

    VideoParseListener(LinkVideoView view) {
        this.view = view;
    }

    @Override
    public void onParseSuccess(ParseResult result) {
        view.parseResult = result;
        view.setContentDescription(result.title);
        LinkImageLoader.load(result.imageUrl, view.callback);
    }

    @Override
    public void onParseFail(String url) {
        view.parseResult = new ParseResult(url);
    }
}
