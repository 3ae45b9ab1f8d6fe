/*
 * Keeps a tab name and a recommend flag as process-wide static values that any caller can read or
 * overwrite, with no synchronization.
 */
package com.cyvolio.downloadprovider.web.core;

/** 
 * 搜索页面传递数据,tabname默认为"app",isRecommand是整数,默认为0
 */
public class SearchPageData {
	
    /**
     * Sentinel constants; the setters do not check for these or for any other value.
     */
    public static final String TAB_INVALID = "invalid";
	private static String tabName = "app";
	
	public static final int RECOMMAND_INVALID = Integer.MIN_VALUE;
	private static int isRecommand = 0;
	
	public static String getTabName() {
		return tabName;
	}
	public static void setTabName(String tabName) {
		SearchPageData.tabName = tabName;
	}
	public static int getIsRecommand() {
		return isRecommand;
	}
	public static void setIsRecommand(int isRecommand) {
		SearchPageData.isRecommand = isRecommand;
	}

}
