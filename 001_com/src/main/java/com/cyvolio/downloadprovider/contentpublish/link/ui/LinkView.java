package com.cyvolio.downloadprovider.contentpublish.link.ui;

import com.cyvolio.downloadprovider.contentpublish.link.parser.ParseResult;

/** A view showing a parsed link: it parses the link and holds what came of it and its picture. */
public interface LinkView {
    void parseLink(String url);

    ParseResult getParseResult();

    byte[] getImageData();
}
