package com.cyvolio.downloadprovider.contentpublish.link.ui;

import com.cyvolio.downloadprovider.contentpublish.link.parser.LinkParser;
import com.cyvolio.downloadprovider.contentpublish.link.parser.ParseResult;

/** The parsed article link fills its view, then its picture is fetched. */
class ArticalParseListener implements LinkParser.ParseListener {
    private final LinkArticalView view;

    ArticalParseListener(LinkArticalView view) {
        this.view = view;
    }

    @Override
    public void onParseSuccess(ParseResult result) {
        view.parseResult = result;
        view.titleView.setText(result.title);
        view.descView.setText(result.desc);
        LinkImageLoader.load(result.imageUrl, view.callback);
    }

    @Override
    public void onParseFail(String url) {
        view.parseResult = new ParseResult(url);
    }
}
