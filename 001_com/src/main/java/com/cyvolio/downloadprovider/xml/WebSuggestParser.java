/*
 * Builds a list of WebSuggest items from the tab_info structure shown below, one item per tab_info
 * element. startElement opens a new item or a text buffer, and characters fills the buffer.
 * endElement copies the trimmed text into the current item and appends the item when its tab_info
 * closes. getInfo returns the list once parsing ends.
 */
package com.cyvolio.downloadprovider.xml;

import com.cyvolio.downloadprovider.model.WebSuggest;
import com.cyvolio.downloadprovider.util.Util;
import com.cyvolio.downloadprovider.util.XMLLoaderHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * <list>
 *     <tab_info>
 *         <name></name>
 *         <url></url>
 *         <small_icon></small_icon>         
 *         <big_icon></big_icon>
 *         <classfication></classfication>
 *     </tab_info>
 *     ......
 * </list> 
 */
public class WebSuggestParser extends XMLLoaderHandler {
	
    /**
     * Collects items over the whole parse and is returned by getInfo as it stands.
     */
    private List<WebSuggest> siteNavigationList = new ArrayList<WebSuggest>();
    /**
     * The tab_info being filled. Leaf elements must sit inside a tab_info, because endElement
     * writes to this item without a null check.
     */
    private WebSuggest item = null;
	/**
	 * Non-null only between the start and end of one of the five leaf elements, so whitespace
	 * between elements is never collected.
	 */
	private StringBuilder  mBuilder;
	
	
    @Override
    public Object getInfo() {
        return siteNavigationList;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        
        if ("tab_info".equals(localName)) {
            item = new WebSuggest();
        }
        
        if ("big_icon".equals(localName) || "classfication".equals(localName) || "name".equals(localName)
                || "small_icon".equals(localName) || "url".equals(localName)) {
            // Each leaf element gets a fresh buffer, because SAX may deliver one text node through
            // several characters calls.
            mBuilder = new StringBuilder();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if ("big_icon".equals(localName)) {
            item.setBig_icon(mBuilder.toString().trim());
            mBuilder = null;
        } else if ("classfication".equals(localName)) {
            // Non-numeric or empty text makes parseInt throw, which ends the parse. For example, "
            // 3 " trims to "3" and sets the classification to 3.
            item.setClassification(Integer.parseInt(mBuilder.toString().trim()));
            mBuilder = null;
        } else if ("name".equals(localName)) {
            item.setName(mBuilder.toString().trim());
            mBuilder = null;
        } else if ("small_icon".equals(localName)) {
            item.setSmall_icon(mBuilder.toString().trim());
            mBuilder = null;
        } else if ("url".equals(localName)) {
            item.setUrl(mBuilder.toString().trim());
            mBuilder = null;
        } else if ("tab_info".equals(localName)) {
            Util.log("web", "item=" + item);
            // The same object stays referenced by item until the next tab_info start replaces it.
            siteNavigationList.add(item);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        String str = new String(ch, start, length);
        if (mBuilder != null) {
            mBuilder.append(str);
        }
    }

    @Override
    public void error(SAXParseException e) throws SAXException {
        super.error(e);
    }
}
