package com.cyvolio.downloadprovider.contentpublish.link.ui;

import com.cyvolio.downloadprovider.contentpublish.link.parser.LinkParser;
import com.cyvolio.downloadprovider.contentpublish.link.parser.ParseResult;

/** The parsed audio link fills its view, then its picture is fetched. */
class AudioParseListener implements LinkParser.ParseListener {
    private final LinkAudioView view;

    AudioParseListener(LinkAudioView view) {
        this.view = view;
    }

    @Override
    public void onParseSuccess(ParseResult result) {
        view.parseResult = result;
        view.songNameView.setText(result.title);
        view.singerView.setText(result.desc);
        LinkImageLoader.load(result.imageUrl, view.callback);
    }

    @Override
    public void onParseFail(String url) {
        view.parseResult = new ParseResult(url);
    }
}
