/*
 * Wraps a list of lists of RelativeItem, stored as given without copying.
 */
package com.cyvolio.downloadprovider.frame.thunder;

import java.util.List;

public class DataRelative {
	
	public List<List<RelativeItem>> mResList;
	
	public DataRelative(List<List<RelativeItem>> list) {
		mResList = list;
	}

}
