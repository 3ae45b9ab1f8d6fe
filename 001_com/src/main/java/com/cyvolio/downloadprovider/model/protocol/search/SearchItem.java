/*
 * Holds one search keyword (key, hot value, url, type and id) plus static third-party search
 * settings shared by every instance. HotKeyParser builds items through the key, hot and url
 * constructor, and SearchItemBox reads the static third-party url to build its BT link.
 */
package com.cyvolio.downloadprovider.model.protocol.search;

/**
 * 
 *搜索关键词对象
 */
public class SearchItem {
	/**
	 * Constructors that take no type leave mType at 0, not at this value.
	 */
	public static final int UNKNOWN_TYPE = -1;
	/**
	 * mId stays -1 until setId is called; mHot defaults to 0.
	 */
	private int mId = -1, mHot;// 关键词序号
	private int mType;// 对应类型
	private String mKey, mURL;// 关键词内容 or 关键词id , 热门关键词url
	private boolean isThirdSearch;// 是否是第三方搜索
	private String mTypeName;
	private boolean mNeedAutoSniff = false;// 是否为BT文件
												

	public static final int mMinHot = 55;
	public static final int mHot1 = 70;
	public static final int mHot2 = 85;
	public static final int mMaxHot = 100;

	// 是否显示第三方搜索
	private static boolean mShowThirdSearch = false;
	// 第三方搜索 图标名
	private static String mThirdSearchIcon;
	// 第三方搜索 名称
	private static String mThirdSearchName;
	// 第三方搜索 链接
	private static String mThirdSearchURL = "";

	public SearchItem() {
		super();
	}
	/*******************
	 * BT特用
	 ******************/

	public SearchItem(String tag, String url, boolean isBT) {
		// Key and url go through the setters, and the item is marked for auto sniffing when isBT
		// is true.
		super();
		setKey(tag);
		setURL(url);
		mNeedAutoSniff = isBT;
	}

	public SearchItem(String key) {
		this.mKey = key;
	}

	public SearchItem(String key, int type) {
		this.mKey = key;
		this.mType = type;
	}

	public SearchItem(String key, int hot, String url) {
		this.mKey = key;
		this.mURL = url;
		this.mHot = hot;
	}

	public int getHot() {
		return mHot;
	}
	public int getId() {
		return mId;
	}

	public String getKey() {
		return mKey;
	}

	public int getType() {
		return mType;
	}

	public String getURL() {
		return mURL;
	}

	public static String getThirdSearchIcon() {
		return mThirdSearchIcon;
	}
	public static String getThirdSearchName() {
		return mThirdSearchName;
	}

	/**
	 * Returns an empty string until setThirdSearchURL is called, while the icon and name getters
	 * return null until they are set.
	 */
	public static String getThirdSearchURL() {
		return mThirdSearchURL;
	}
	public boolean isThirdSeach() {
		return isThirdSearch;
	}

	public static boolean isShowThirdSearch() {
		return mShowThirdSearch;
	}
	public void setHot(int mHot) {
		this.mHot = mHot;
	}
	public void setId(int mId) {
		this.mId = mId;
	}

	public void setKey(String mKey) {
		this.mKey = mKey;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public void setThirdSearch(boolean isThirdSearch) {
		this.isThirdSearch = isThirdSearch;
	}

	/**
	 * These static setters change the values seen through every SearchItem and by
	 * SearchItemBox.createBTDiggUrl, not those of a single item.
	 */
	public static void setShowThirdSearch(boolean mShowThirdSearch) {
		SearchItem.mShowThirdSearch = mShowThirdSearch;
	}
	public static void setThirdSearchIcon(String mThirdSearchIcon) {
		SearchItem.mThirdSearchIcon = mThirdSearchIcon;
	}
	public static void setThirdSearchName(String mThirdSearchName) {
		SearchItem.mThirdSearchName = mThirdSearchName;
	}

	public static void setThirdSearchURL(String mThirdSearchURL) {
		SearchItem.mThirdSearchURL = mThirdSearchURL;
	}

	public void setURL(String mURL) {
		this.mURL = mURL;
	}
	@Override
	public final String toString() {
		return "Key:" + mKey + " Hot:" + mHot + " mType:" + mType + " Url:"
				+ mURL;
	}

}
