/*
 * A recommended-site category whose site list round-trips through a single string.
 * getSiteListString encodes each SquareSiteInfo as its own JSON object text and collects those
 * texts in a JSON array. setSiteList reverses this. toContentValues stores that string under
 * SITE_LIST beside the type and title.
 */
package com.cyvolio.downloadprovider.model.protocol.square;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <li/>Description:对应资源广场 推荐站点分类
 */
public class SquareSiteCategoryInfo {
	
	public static final String SITE_TYPE = "site_type";
    public static final String SITE_TITLE = "site_title";
    public static final String SITE_LIST = "site_list";
    
	/** 站点类型 */
    public String mSiteType;
    /** 站点分类标题 */
    public String mSiteTitle;
    /** 站点列表，url */
    public List<SquareSiteInfo> mSiteList;
    
    public String getSiteListString() {
    	String json = null;
    	// A null or empty list gives null rather than "[]". Entries whose toJsonStr returns null
    	// are left out.
    	if (mSiteList != null && mSiteList.size() != 0) {
    		JSONArray siteArray = new JSONArray();
    		for (int i = 0; i < mSiteList.size(); i++) {
    			String siteStr = mSiteList.get(i).toJsonStr();
    			if (siteStr != null) {
    				// Each element is stored as a string, not a nested object, so the output has
    				// the form ["{\"site_name\":\"A\",\"site_url\":\"u\"}"].
    				siteArray.put(siteStr);
    			}
    		}
    		json = siteArray.toString();
    	}
    	return json;
    }
    
    public void setSiteList(String json) {
    	JSONArray siteArray = null;
    	try {
    		siteArray = new JSONArray(json);
    		mSiteList = new ArrayList<SquareSiteInfo>();
    		for (int i = 0; i < siteArray.length(); i++) {
    			SquareSiteInfo siteInfo = new SquareSiteInfo(siteArray.getString(i));
    			mSiteList.add(siteInfo);
    		}
    	} catch (Exception e) {
    		// Any failure here, such as text that is not a JSON array, discards the entries read
    		// so far and leaves mSiteList null.
    		mSiteList = null;
    	}
    }
    
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(SITE_TYPE, mSiteType);
        values.put(SITE_TITLE, mSiteTitle);
        values.put(SITE_LIST, getSiteListString());
        return values;
    }
    
    public static class SquareSiteInfo {
    	
    	public static final String SITE_NAME = "site_name";
        public static final String SITE_URL = "site_url";
    	
    	public String mSiteName;
    	public String mSiteURL;
    	
    	public SquareSiteInfo() {
    		
    	}
    	
    	/**
    	 * This constructor never throws. Unparseable text or a missing key leaves both fields
    	 * null, so a bad element still becomes an entry.
    	 */
    	public SquareSiteInfo(String json) {
    		JSONObject jsonObject;
    		try {
    			jsonObject = new JSONObject(json);
    			mSiteName = jsonObject.getString(SITE_NAME);
    			mSiteURL = jsonObject.getString(SITE_URL);
    		} catch (Exception e) {
    			this.mSiteName = null;
    			this.mSiteURL = null;
    		}
    	}		
		
		/**
		 * Null fields are written as "", so name "A" with a null URL gives
		 * {"site_name":"A","site_url":""}.
		 */
		public String toJsonStr() {
    		JSONObject siteJson = new JSONObject();
    		try {
    			if (mSiteName != null) {
    				siteJson.put(SITE_NAME, mSiteName); 				
    			} else {
    				siteJson.put(SITE_NAME, "");
    			}
    			if (mSiteURL != null) {
    				siteJson.put(SITE_URL, mSiteURL);
    			} else {
    				siteJson.put(SITE_URL, "");
    			}
    		} catch (Exception e) {
    			return null;
    		}
    		return siteJson.toString();
    	}
    }
}
