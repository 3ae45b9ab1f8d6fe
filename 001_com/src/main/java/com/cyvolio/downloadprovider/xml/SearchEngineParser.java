package com.cyvolio.downloadprovider.xml;

import com.cyvolio.downloadprovider.browser.SearchEngineInfo;
import com.cyvolio.downloadprovider.util.XMLLoaderHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The search engines of assets/search_engine.xml:
 * <list><engine><title/><icon/><url/><encode/></engine>...</list>
 * (icon is an asset path, url holds {searchTerms}).
 */
public class SearchEngineParser extends XMLLoaderHandler {
    private List<SearchEngineInfo> mEngines = new ArrayList<SearchEngineInfo>();
    private SearchEngineInfo mItem;
    private StringBuilder mBuilder;

    @Override
    public Object getInfo() {
        return mEngines;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("engine".equals(localName)) {
            mItem = new SearchEngineInfo();
        }
        mBuilder = new StringBuilder();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String text = mBuilder == null ? "" : mBuilder.toString().trim();
        if ("engine".equals(localName)) {
            mEngines.add(mItem);
            mItem = null;
        } else if (mItem != null) {
            if ("title".equals(localName)) {
                mItem.setTitle(text);
            } else if ("icon".equals(localName)) {
                mItem.setIcon(text);
            } else if ("url".equals(localName)) {
                mItem.setPage_url(text);
            } else if ("encode".equals(localName)) {
                mItem.setEncode(text);
            }
        }
        mBuilder = null;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (mBuilder != null) {
            mBuilder.append(ch, start, length);
        }
    }
}
