package com.cyvolio.downloadprovider.contentpublish.link.parser;

/** Gives the parser for a link; every kind of page is read through its meta tags. */
public final class LinkParserFactory {
    private LinkParserFactory() {
    }

    public static LinkParser create(String url) {
        return new LinkParser();
    }
}
