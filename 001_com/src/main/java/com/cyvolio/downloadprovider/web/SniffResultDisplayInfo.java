/*
 * Mutable holder for one sniffed result as shown in the UI. It records the result's display name,
 * whether it can be downloaded or played on demand, its download, play and real URLs, and a
 * resource type string. All fields are private and are set and read only through plain accessors,
 * with no validation or derived values. mSameDetailUrlList can nest further results of the same
 * class.
 */
package com.cyvolio.downloadprovider.web;

import java.util.List;

public class SniffResultDisplayInfo
{
	public static final String RESOURCE_TYPE_BT_OR_MAGNET = "bt_or_magnet";
	public static final String RESOURCE_TYPE_NORMAL_OR_EMULE = "normal_or_emule";
	/**
	 * Page-type codes that no member of this class reads.
	 */
	public static final int UI_PAGE_TYPE_BAIDU = 1;
	public static final int UI_PAGE_TYPE_DETAIL = 0;
	private boolean canDownload;
	private boolean canVodPlay;
	private String downloadUrl;
	private boolean mNeedShowFileTitle;
	private List<SniffResultDisplayInfo> mSameDetailUrlList;
	private String realUrl;
	/**
	 * Defaults to RESOURCE_TYPE_NORMAL_OR_EMULE until setResourceType is called; the other named
	 * value is RESOURCE_TYPE_BT_OR_MAGNET.
	 */
	private String resourceType = "normal_or_emule";
	private String resultName;
	private String vodPlayUrl;

	public String getDownloadUrl()
	{
		return this.downloadUrl;
	}

	public String getRealUrl()
	{
		return this.realUrl;
	}

	public String getResourceType()
	{
		return this.resourceType;
	}

	public String getResultName()
	{
		return this.resultName;
	}

	public String getVodPlayUrl()
	{
		return this.vodPlayUrl;
	}

	public List<SniffResultDisplayInfo> getmSameDetailUrlList()
	{
		return this.mSameDetailUrlList;
	}

	public boolean isCanDownload()
	{
		return this.canDownload;
	}

	public boolean isCanVodPlay()
	{
		return this.canVodPlay;
	}

	public boolean ismNeedShowFileTitle()
	{
		return this.mNeedShowFileTitle;
	}

	public void setCanDownload(boolean canDownload)
	{
		this.canDownload = canDownload;
	}

	public void setCanVodPlay(boolean canVodPlay)
	{
		this.canVodPlay = canVodPlay;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public void setRealUrl(String realUrl)
	{
		this.realUrl = realUrl;
	}

	public void setResourceType(String resourceType)
	{
		this.resourceType = resourceType;
	}

	public void setResultName(String resultName)
	{
		this.resultName = resultName;
	}

	public void setVodPlayUrl(String vodPlayUrl)
	{
		this.vodPlayUrl = vodPlayUrl;
	}

	public void setmNeedShowFileTitle(boolean mNeedShowFileTitle)
	{
		this.mNeedShowFileTitle = mNeedShowFileTitle;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list are visible through the
	 * getter.
	 */
	public void setmSameDetailUrlList(List<SniffResultDisplayInfo> mSameDetailUrlList)
	{
		this.mSameDetailUrlList = mSameDetailUrlList;
	}

	/**
	 * Leaves out mSameDetailUrlList and mNeedShowFileTitle, so printing never walks the nested
	 * results.
	 */
	@Override
	public final String toString()
	{
		return "SniffResultDisplayInfo [resultName=" + this.resultName + ", canVodPlay=" + this.canVodPlay + ", canDownload=" + this.canDownload + ", vodPlayUrl=" + this.vodPlayUrl + ", downloadUrl=" + this.downloadUrl + ", resourceType=" + this.resourceType + ", realUrl=" + this.realUrl + "]";
	}
}
