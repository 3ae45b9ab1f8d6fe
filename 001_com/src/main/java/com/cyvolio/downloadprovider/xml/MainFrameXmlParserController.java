/*
 * Picks an XML parser by a type code and starts an XMLLoader for the URL. The result goes either
 * to an Android Handler or to a completion listener. Site, frame and added-site codes map to their
 * parsers. Any other code, including LOAD_WHAT_NEIBO and LOAD_RESOURCE_INFO, starts nothing and
 * produces no callback.
 */
package com.cyvolio.downloadprovider.xml;

import android.os.Handler;

import com.cyvolio.downloadprovider.util.XMLLoader;

public class MainFrameXmlParserController {
	/**
	 * Every load here reports with this code whatever its type: for example, type LOAD_WHAT_FRAME
	 * (4) arrives as a Message whose what is 0.
	 */
	public static final int LOAD_FINISH_WHAT = 0;
	public static final int LOAD_WHAT_SITE = 3;
	public static final int LOAD_WHAT_FRAME = 4;
    public static final int LOAD_WHAT_NEIBO = 5;
    public static final int LOAD_RESOURCE_INFO = 6;
    public static final int LOAD_WHAT_ADDSITE = 7;
    
	public MainFrameXml mainFrameXml;
	

    /**
     * Each call creates its own loader and parser, so concurrent calls share no parsing state.
     */
    public synchronized void loadTabsInfo(String url, int type, Handler handler) {
        XMLLoader xmlLoader = new XMLLoader();
        switch (type) {
        case LOAD_WHAT_SITE:
            xmlLoader.load(url, new SiteNavigationParser(), handler, LOAD_FINISH_WHAT);
            break;
        case LOAD_WHAT_FRAME:
            xmlLoader.load(url, new MainFrameXmlParser(), handler, LOAD_FINISH_WHAT);
            break;
        case LOAD_WHAT_ADDSITE:
            xmlLoader.load(url, new WebSuggestParser(), handler, LOAD_FINISH_WHAT);
            break;
        default:
            break;
        }
    }
    
    public synchronized void loadTabsInfo(String url, int type, XMLLoader.OnLoadXMLCompletedListener listener) {
        XMLLoader xmlLoader = new XMLLoader();
        switch (type) {
        case LOAD_WHAT_SITE:
            xmlLoader.load(url, new SiteNavigationParser(), listener, LOAD_FINISH_WHAT);
            break;
        case LOAD_WHAT_FRAME:
            xmlLoader.load(url, new MainFrameXmlParser(), listener, LOAD_FINISH_WHAT);
            break;
        case LOAD_WHAT_ADDSITE:
            xmlLoader.load(url, new WebSuggestParser(), listener, LOAD_FINISH_WHAT);
            break;
        default:
            break;
        }
    }
	
}
