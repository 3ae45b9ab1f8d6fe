package com.cyvolio.downloadprovider.xml;

import com.cyvolio.downloadprovider.model.SiteNavigation;
import com.cyvolio.downloadprovider.util.XMLLoaderHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The site navigation list:
 * <list><site><name/><icon/><url/><isweb/></site>...</list>
 */
public class SiteNavigationParser extends XMLLoaderHandler {
    private List<SiteNavigation> mSites = new ArrayList<SiteNavigation>();
    private String mName, mIcon, mUrl;
    private int mIsWeb;
    private StringBuilder mBuilder;

    @Override
    public Object getInfo() {
        return mSites;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("site".equals(localName)) {
            mName = mIcon = mUrl = null;
            mIsWeb = 0;
        }
        mBuilder = new StringBuilder();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String text = mBuilder == null ? "" : mBuilder.toString().trim();
        if ("site".equals(localName)) {
            mSites.add(new SiteNavigation(mName, mIcon, mUrl, mIsWeb, 0));
        } else if ("name".equals(localName)) {
            mName = text;
        } else if ("icon".equals(localName)) {
            mIcon = text;
        } else if ("url".equals(localName)) {
            mUrl = text;
        } else if ("isweb".equals(localName) && text.length() > 0) {
            mIsWeb = Integer.parseInt(text);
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
