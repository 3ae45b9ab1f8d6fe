/*
 * SAX handler base; XMLLoader reads parsed results through getInfo.
 */
package com.cyvolio.downloadprovider.util;

import org.xml.sax.helpers.DefaultHandler;

public abstract class XMLLoaderHandler extends DefaultHandler {
	public abstract Object getInfo();
}
