/*
 * Serializable data holder for a sniffed page, with metadata and a list of entries in public
 * fields and no behaviour. The int codes come in separate groups (action, category, page type,
 * source) whose values overlap: ACTION_VOD, CATEGORY_BOOK, PAGE_TYPE_HUB and
 * SOURCE_WITH_NORMAL_LIST are all 2, so each field must be compared only with constants from its
 * own group. JSON_KEY_* names the JSON fields, and the SNIFFER_REPORT_* strings are text
 * counterparts of the action and page-type codes. SnifferListController reads mAction to choose
 * its count text.
 */
package com.cyvolio.downloadprovider.web;

import java.io.Serializable;
import java.util.List;

public class SnifferPageInfo
  implements Serializable
{
  /**
   * Values for mAction; SnifferListController treats every value other than ACTION_VOD as the
   * download case.
   */
  public static final int ACTION_DOWNLOAD = 1;
  public static final int ACTION_VOD = 2;
  /**
   * Values for mCategory.
   */
  public static final int CATEGORY_BOOK = 2;
  public static final int CATEGORY_MOVIE = 1;
  public static final String JSON_KEY_ACTION = "action";
  public static final String JSON_KEY_ACTOR = "actor";
  public static final String JSON_KEY_AUTHOR = "author";
  public static final String JSON_KEY_BASE_URL = "baseUrl";
  public static final String JSON_KEY_CAPTION = "caption";
  public static final String JSON_KEY_CATEGORY = "category";
  public static final String JSON_KEY_CID = "cid";
  public static final String JSON_KEY_DOWNTIME = "downtime";
  public static final String JSON_KEY_FORMAT = "format";
  public static final String JSON_KEY_FROM = "from";
  public static final String JSON_KEY_GCID = "gcid";
  public static final String JSON_KEY_INFO = "info";
  public static final String JSON_KEY_INITIAL_RELEASE_DATE = "initialReleaseDate";
  public static final String JSON_KEY_IS_COLLECTION = "isCollection";
  public static final String JSON_KEY_LIST = "list";
  public static final String JSON_KEY_NAME = "name";
  public static final String JSON_KEY_PAGE_TYPE = "pageType";
  public static final String JSON_KEY_PIC = "pic";
  public static final String JSON_KEY_REFURL = "refurl";
  public static final String JSON_KEY_RESOURCE_ID = "resourceId";
  public static final String JSON_KEY_RESOURCE_TYPE = "resourceType";
  public static final String JSON_KEY_SIZE = "size";
  public static final String JSON_KEY_SLICED = "sliced";
  public static final String JSON_KEY_SOURCE = "source";
  public static final String JSON_KEY_TITLE = "title";
  public static final String JSON_KEY_TYPE = "type";
  public static final String JSON_KEY_UPDATE_TIME = "updateTime";
  public static final String JSON_KEY_URL = "url";
  public static final String JSON_KEY_URL_LIST = "urlList";
  /**
   * Values for mPageType; their text forms are SNIFFER_REPORT_PAGE_TYPE_HUB and
   * SNIFFER_REPORT_PAGE_TYPE_TRANSCODE.
   */
  public static final int PAGE_TYPE_HUB = 2;
  public static final int PAGE_TYPE_TRANSCODE = 1;
  /**
   * Text forms of ACTION_DOWNLOAD and ACTION_VOD.
   */
  public static final String SNIFFER_REPORT_LIST_TYPE_DOWNLOAD = "download";
  public static final String SNIFFER_REPORT_LIST_TYPE_VOD = "vod";
  public static final String SNIFFER_REPORT_PAGE_TYPE_HUB = "hub";
  public static final String SNIFFER_REPORT_PAGE_TYPE_TRANSCODE = "transcode";
  /**
   * Values for mSource.
   */
  public static final int SOURCE_WITH_NORMAL_LIST = 2;
  public static final int SOURCE_WITH_RESOURCE_INFO = 1;
  /**
   * Zero by default, which matches no ACTION_* constant and so gets the download text.
   */
  public int mAction;
  public String mActors;
  public String mAuthor;
  public String mBaseUrl;
  public int mCategory;
  public int mDownTime;
  public String mFrom;
  public String mInitialReleaseDate;
  /**
   * Entries of the page; each is a SnifferPageInfo$SnifferListInfo.
   */
  public List<SnifferPageInfo$SnifferListInfo> mList;
  public int mPageType;
  public String mPic;
  public String mRefUrl;
  public String mTitle;
  public int mSource;
  public String resourceId;
  public String resourceType;
  public boolean isCollection;
  /**
   * The browser's sniffer page: the page to open (startUrl), the page the links were sniffed
   * from, its links, where they came from (sourceType 1 or 2, as mSource) and what to report.
   */
  public String startUrl;
  public String pageUrl;
  public String sourceName;
  public int sourceType;
  public int resId;
  public String reportType;
  public List<SnifferMediaItem> mediaList;
}
