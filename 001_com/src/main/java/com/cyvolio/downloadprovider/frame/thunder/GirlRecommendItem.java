/*
 * Recommendation item that adds a home image URL to RecommendItem, with equality and hashing based
 * on that URL plus title, more-URL and subject.
 */
package com.cyvolio.downloadprovider.frame.thunder;

import com.cyvolio.downloadprovider.model.protocol.entertainment.RecommendItem;

public class GirlRecommendItem extends RecommendItem {
	public String mImageHomeUrl;
	
	public GirlRecommendItem() {
	}
	
	public GirlRecommendItem(String title, String moreUrl, String subject) {
		this.title = title;
		this.moreUrl = moreUrl;
		this.subject = subject;
	}

	/**
	 * Returns false whenever any of this object's four fields is null, even when comparing the
	 * object with itself. Otherwise all four fields must equal the other item's, and a null field
	 * on the other side also gives false.
	 */
	@Override
	public final boolean equals(Object o) {
		boolean ret = false;
		if (o instanceof GirlRecommendItem) {
			GirlRecommendItem item = (GirlRecommendItem)o;
			if (mImageHomeUrl != null && this.title != null
					&& this.moreUrl != null && this.subject != null) {
				if (mImageHomeUrl.equals(item.mImageHomeUrl) 
						&& this.title.equals(item.title)
						&& this.moreUrl.equals(item.moreUrl) 
						&& this.subject.equals(item.subject)) {
					ret = true;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Returns 0 if any field is null; otherwise it hashes the four values joined together. Equal
	 * items always have all four non-null, so they hash alike.
	 */
	@Override
	public final int hashCode() {
		int ret = 0;
		if (mImageHomeUrl != null && this.title != null
				&& this.moreUrl != null && this.subject != null) {
			ret = (this.mImageHomeUrl + this.title + this.moreUrl + this.subject).hashCode();
		}
		return ret;
	}

}
