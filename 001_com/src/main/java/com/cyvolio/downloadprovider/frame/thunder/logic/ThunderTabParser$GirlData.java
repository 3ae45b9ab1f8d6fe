/*
 * Holds a URL, a title and a GirlRecommendItem, given separately or taken from the item's moreUrl
 * and subject; equality and hashing go by the item alone.
 */
package com.cyvolio.downloadprovider.frame.thunder.logic;

import com.cyvolio.downloadprovider.frame.thunder.GirlRecommendItem;

public class ThunderTabParser$GirlData {
	public String mUrl;
	public String mTitle;
	public GirlRecommendItem mGirl;
	public ThunderTabParser$GirlData(String url, String title, GirlRecommendItem girl) {
		mUrl = url;
		mTitle = title;
		mGirl = girl;
	}
	/**
	 * With a null item, the URL and title stay null.
	 */
	public ThunderTabParser$GirlData(GirlRecommendItem girl) {
		mGirl = girl;
		if (girl!= null) {
			mUrl = girl.moreUrl;
			mTitle = girl.subject;
		}
	}
	/**
	 * Two instances whose items are null never compare equal, not even an instance with itself.
	 */
	@Override
	public final boolean equals(Object o) {
		ThunderTabParser$GirlData b = (ThunderTabParser$GirlData)o;
		return (mGirl==null || b.mGirl==null) ? false : mGirl.equals(b.mGirl);
	}
	@Override
	public final int hashCode(){
		return mGirl==null ? 0 : mGirl.hashCode();
	}
}
