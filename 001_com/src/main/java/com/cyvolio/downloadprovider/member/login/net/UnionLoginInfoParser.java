/*
 * SAX-style parser that turns the union-login XML into UnionLoginInfo entries kept in a static
 * list. parse starts a fresh list, endElement fills one entry per item as its tags close, and
 * endDocument makes that list the parse result. Only entries whose mobile_support text is "1" are
 * kept.
 */
package com.cyvolio.downloadprovider.member.login.net;

import com.cyvolio.downloadprovider.bp.url.BpXMLParser;

import java.util.ArrayList;
import java.util.List;

public class UnionLoginInfoParser extends BpXMLParser
{
	public static boolean mLoadingDataNow = false;
	
	public UnionLoginInfoParser()
	{
		// Each new parser clears the loading flag; UnionLoginInfoBox sets it true afterwards.
		mLoadingDataNow = false;
	}

    private UnionLoginInfo currentInfo;
	/**
	 * Static; replaced with a new list at the start of each parse, so it holds only the latest
	 * load's entries.
	 */
	public static List<UnionLoginInfo> mUnionLoginInfoList = new ArrayList<UnionLoginInfo>();
	
	@Override
	public Object parse(byte[] buf)
	{
		mUnionLoginInfoList = new ArrayList<UnionLoginInfo>();
		Object obj = super.parse(buf);
		
		return obj;
	}

	@Override
	public void endDocument() {
		super.endDocument();
		mResult = mUnionLoginInfoList;
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
    {
    	// A closing title tag starts a new entry, so each item's title must close before its other
    	// fields, or currentInfo is null when they arrive.
    	if(localName.equals("title"))
    	{
    		currentInfo = new UnionLoginInfo();
    		currentInfo.mTitle = mBuffer.toString().trim();
    	}
    	else if(localName.equals("mobile_support"))
    	{
    		currentInfo.mMobileSupport = mBuffer.toString().trim();
    	}
    	else if(localName.equals("image_b"))
    	{
    		currentInfo.mImage_b = mBuffer.toString().trim();
    	}
    	else if(localName.equals("image_m"))
    	{
    		currentInfo.mImage_m = mBuffer.toString().trim();
    	}
    	else if(localName.equals("image_s"))
    	{
    		currentInfo.mImage_s = mBuffer.toString().trim();
    	}
    	else if(localName.equals("url"))
    	{
    		currentInfo.mUrl = mBuffer.toString().trim();
    	}
		else if(localName.equals("redirect_key"))
    	{
    		currentInfo.mRedirect_key = mBuffer.toString().trim();
    	}
		else if(localName.equals("redirect_url"))
    	{
    		currentInfo.mRedirect_url = mBuffer.toString().trim();
    		
    		// redirect_url closes an entry: it is kept only if mobile_support was exactly "1" ("0"
    		// drops it), and currentInfo is then cleared for the next title.
    		if(currentInfo.mMobileSupport.equals("1"))
    			mUnionLoginInfoList.add(currentInfo);
    		
    		currentInfo = null;
    	}

		super.endElement(namespaceURI, localName, qName);
    }
	

}
