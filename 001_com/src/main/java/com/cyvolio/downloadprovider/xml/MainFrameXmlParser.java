package com.cyvolio.downloadprovider.xml;

import com.cyvolio.downloadprovider.util.XMLLoaderHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** The main frame's tabs: <list><tab_info><name/><url/></tab_info>...</list>, as a MainFrameXml. */
public class MainFrameXmlParser extends XMLLoaderHandler {
    private MainFrameXml mXml = new MainFrameXml();
    private MainFrameXml.Tab mTab;
    private StringBuilder mBuilder;

    @Override
    public Object getInfo() {
        return mXml;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("tab_info".equals(localName)) {
            mTab = new MainFrameXml.Tab();
        }
        mBuilder = new StringBuilder();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String text = mBuilder == null ? "" : mBuilder.toString().trim();
        if ("tab_info".equals(localName)) {
            mXml.tabs.add(mTab);
            mTab = null;
        } else if (mTab != null && "name".equals(localName)) {
            mTab.name = text;
        } else if (mTab != null && "url".equals(localName)) {
            mTab.url = text;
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
