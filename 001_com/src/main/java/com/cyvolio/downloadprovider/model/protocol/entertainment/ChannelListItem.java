/*
 * Holds one page of channel data decoded from JSON: the paging counters, the current tab and type,
 * the app and media entries, and the filter selections and tabs sent by the server.
 * ChannelListParser fills instances, and addNewData merges later pages into the first one.
 * getSelectedItem and getTabItem find the filter entry and the tab that match the item's mType and
 * mTab. The static helpers map integer category codes to a report source, a display title and
 * request codes, and each returns null for codes it does not list.
 */
package com.cyvolio.downloadprovider.model.protocol.entertainment;

import com.cyvolio.downloadprovider.model.protocol.report.ReportContants;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目界面的json数据封装
 */
public class ChannelListItem {
	public static final String MOVIE = "movie";
	public static final String TELEPLAY = "teleplay";
	public static final String CARTOON = "anime";
	public static final String VARIETY = "variety";
	public static final String SHORT_VIDEO = "short_video";
	public static final String APP = "app";
	public static final String BOOK = "book";
	public static final String MV = "mv";
	public static final String AREA = "area";
	public static final String TYPE = "type";
	public static final String YEAR = "year";

	/**
	 * Integer category codes used by the switch helpers below; CATEGORY_GAME and CATEGORY_CHOICE
	 * are not among the codes isCategoryValid accepts.
	 */
	public static final int CATEGORY_MV = 2;
	public static final int CATEGORY_MOVIE = 4;
	public static final int CATEGORY_SITCOM = 5;
	public static final int CATEGORY_GAME = 6;
	public static final int CATEGORY_EBOOK = 7;
	public static final int CATEGORY_VIDEO = 9;
	public static final int CATEGORY_CARTOON = 20;
	public static final int CATEGORY_VARIETY = 30;
	
	public static final int CATEGORY_CHOICE=21;

	/**
	 * Values returned by getAllCode, one for each valid category.
	 */
	public static final String CODE_MOVIE = "all_movie";
	public static final String CODE_VARIETY = "all_variety";
	public static final String CODE_TELEPLAY = "all_teleplay";
	public static final String CODE_CARTOON = "all_anime";
	public static final String CODE_APP = "app";
	public static final String CODE_SHORT_VIDEO = "all_short_video";
	public static final String CODE_BOOK = "all_book";
	public static final String CODE_MV="all_mv";
	
	/**
	 * Values of channelType; the parser uses ENGINE_CHANNEL when the JSON has no channelType.
	 */
	public static final int ENGINE_CHANNEL = 0;
	public static final int EDITOR_CHANNEL = 1;

	/**
	 * Page number of this data, set to 1 when the JSON omits it; addNewData compares it to decide
	 * whether incoming data is a newer page.
	 */
	public int mCurPage;
	public int mAllPage;
	/**电影，电视剧等*/
	public int category = 0;
	public String defaultSortKey;
	public String mTab;
	public String mType;
	public int channelType = ENGINE_CHANNEL;
	public List<AppInfoItem> mAppInfoList = null;
	public List<InfoItem> mInfoList = null;
	public List<Tab> mTabs;
	public List<Selection> mSelectionList;

	/**
	 * One filter group: mKey is the group key and mList holds its choices. The parser keeps a
	 * group only if it has at least two choices and filterSelection does not reject it.
	 */
	public static class Selection {
		public String mKey;
		public String mTitle;
		public List<Item> mList;
	}

	/**
	 * Serializable filter choice. getDataFromNet sends mCode as the parameter value, and
	 * getSelectedItem compares mCode with the item's mType.
	 */
	public static class Item implements Serializable {
		private static final long serialVersionUID = -5654356225452413566L;

		public String mTitle = "";
		public String mCode;
		public String mKey;

		public Item() {
		}

		public Item(String title, String code) {
			mTitle = title;
			mCode = code;
			mKey = "";
		}

		public Item(String title, String code, String key) {
			mTitle = title;
			mCode = code;
			mKey = key;
		}
	}

	public static class Tab {
		public Tab() {
		}

		public Tab(String key, String title) {
			this.mKey = key;
			this.mTitle = title;
		}

		public String mKey;
		public String mTitle;
	}

	public static class AppInfoItem {
		public String mAppId;
		public String mTitle;
		public String mPackageName;
		public int mDownloadCount;
		public String mSize;
		public String mIconUrl;
		public String mNewAdd;
		public String mFileUrl;
		public String mDetailUrl;
		public boolean mDownloaded;
	}

	public static class InfoItem {
		public String mId;
		public String mTitle;
		public double mScore;
		/**类型*/
		public String mType;
		public String mTeleplayState;
		public String mDetailUrl;
		public String mDownTime;
		public String mNewAdd;
		public String mSize;
		public String mActor;
		public String mArea;
		public String mDuration;
		public String mLanguage;
		public String mAuthor;
		public String mWordNum;
		public String mRecommendNum;
		public String mPic;
		public String mSource;
		public static final int UPDATING = 0;
		public static final int UPDATED = 1;
		/**
		 * Set from dict_status; the parser uses UPDATED when that field is absent.
		 */
		public int mUpdateState = UPDATED;
		public String mSpeed;
	}

	/**
	 * Merges a later page into this one, but only when data.mCurPage is greater than
	 * this.mCurPage. For example, with this at page 1, page 2 is appended and true is returned; a
	 * second page 2 then returns false and changes nothing. Non-empty incoming lists are appended,
	 * so the matching list on this object must already exist.
	 */
	public boolean addNewData(ChannelListItem data) {
		boolean result = false;
		if (data != null && data.mCurPage > this.mCurPage) {
			result = true;
			this.mCurPage = data.mCurPage;
			if (data.mAppInfoList != null && data.mAppInfoList.size() > 0) {
				this.mAppInfoList.addAll(data.mAppInfoList);
			}

			if (data.mInfoList != null && data.mInfoList.size() > 0) {
				this.mInfoList.addAll(data.mInfoList);
			}
		}

		return result;
	}

	/**
	 * Maps a category to its report source; CATEGORY_GAME, CATEGORY_CHOICE and unknown codes give
	 * null.
	 */
	public static ReportContants.Title.TitleFrom getFrom(int category) {
		switch (category) {
		case CATEGORY_MOVIE:
			return ReportContants.Title.TitleFrom.movie;
		case CATEGORY_MV:
			return ReportContants.Title.TitleFrom.mv;
		case CATEGORY_SITCOM:
			return ReportContants.Title.TitleFrom.teleplay;
		case CATEGORY_CARTOON:
			return ReportContants.Title.TitleFrom.anime;
		case CATEGORY_VARIETY:
			return ReportContants.Title.TitleFrom.variety;
		case CATEGORY_EBOOK:
			return ReportContants.Title.TitleFrom.book;
		case CATEGORY_VIDEO:
			return ReportContants.Title.TitleFrom.short_video;
		case CATEGORY_GAME:
		default:
			return null;
		}
	}

	/**
	 * True only for the seven media categories that getTitle, getCode and getAllCode also handle.
	 */
	public boolean isCategoryValid() {
		switch (category) {
		case CATEGORY_MV:
		case CATEGORY_MOVIE:
		case CATEGORY_SITCOM:
		case CATEGORY_CARTOON:
		case CATEGORY_VIDEO:
		case CATEGORY_EBOOK:
		case CATEGORY_VARIETY:
			return true;
		}
		return false;
	}

	/**
	 * Looks only at the first selection group and returns its entry whose mCode equals item.mType.
	 * The result is null when nothing matches, and also when the item, its selection list or that
	 * group's choices are empty. Each mCode must be non-null; the parser fills it with optString.
	 */
	public static Item getSelectedItem(ChannelListItem item) {
		Item selectedItem = null;
		if (item != null && item.mSelectionList != null
				&& item.mSelectionList.size() != 0) {
			Selection selection = item.mSelectionList.get(0);
			if (selection != null && selection.mList.size() != 0) {
				for (int j = 0; j < selection.mList.size(); j++) {
					selectedItem = selection.mList.get(j);
					if (selectedItem.mCode.equals(item.mType)) {
						return selectedItem;
					}
				}
				return null;
			}
		}
		return selectedItem;
	}

	/**
	 * Returns the tab whose mKey equals item.mTab. The built-in hot tab is returned only when the
	 * item or its tab list is null; when a tab list exists but no key matches, the result is null.
	 */
	public static Tab getTabItem(ChannelListItem item) {
		Tab tab = new Tab("hot", "热门推荐");
		if (item != null && item.mTabs != null) {
			Tab curTab = null;
			for (int j = 0; j < item.mTabs.size(); j++) {
				curTab = item.mTabs.get(j);
				if (curTab.mKey.equals(item.mTab)) {
					tab = curTab;
					return tab;
				}
			}
			return null;
		}
		return tab;
	}

	/**
	 * Chinese display name for each valid category, or null for any other code.
	 */
	public static String getTitle(int category) {
		switch (category) {
		case CATEGORY_MOVIE:
			return "电影";
		case CATEGORY_MV:
			return "MV";
		case CATEGORY_SITCOM:
			return "电视剧";
		case CATEGORY_CARTOON:
			return "动漫";
		case CATEGORY_VARIETY:
			return "综艺";
		case CATEGORY_EBOOK:
			return "电子书";
		case CATEGORY_VIDEO:
			return "短视频";
		default:
			break;
		}
		return null;
	}

	/**
	 * Short type code for a category; for example, CATEGORY_SITCOM (5) gives "teleplay", while
	 * getAllCode gives the longer "all_teleplay".
	 */
	public static String getCode(int category) {
		switch (category) {
		case CATEGORY_MOVIE:
			return MOVIE;
		case CATEGORY_SITCOM:
			return TELEPLAY;
		case CATEGORY_CARTOON:
			return CARTOON;
		case CATEGORY_VARIETY:
			return VARIETY;
		case CATEGORY_VIDEO:
			return SHORT_VIDEO;
		case CATEGORY_EBOOK:
			return BOOK;
		case CATEGORY_MV:
			return "mv";
		default:
			break;
		}
		return null;
	}

	public static String getAllCode(int category) {
		switch (category) {
		case CATEGORY_MOVIE:
			return CODE_MOVIE;
		case CATEGORY_SITCOM:
			return CODE_TELEPLAY;
		case CATEGORY_CARTOON:
			return CODE_CARTOON;
		case CATEGORY_VARIETY:
			return CODE_VARIETY;
		case CATEGORY_EBOOK:
			return CODE_BOOK;
		case CATEGORY_VIDEO:
			return CODE_SHORT_VIDEO;
		case CATEGORY_MV:
			return CODE_MV;
		default:
			break;
		}
		return null;
	}

}
