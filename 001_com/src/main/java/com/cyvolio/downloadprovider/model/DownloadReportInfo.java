package com.cyvolio.downloadprovider.model;

/**
 * Where a download came from, as the download-source reports send it: the source code (`from`,
 * ReportProtocol's FROM_* codes), the page and link, and the fields each source adds.
 */
public class DownloadReportInfo {
    public int from;
    public String refurl;
    public String downloadUrl;
    public String mSuffix;
    /** Source 1: a QR code that led straight to the download. */
    public boolean isTwoDimensionalDirect;
    /** Source 2: the browser the link came from. */
    public String mBrowserFrom;
    /** Source 5: the sniffer page, and its type (1 transcode, 2 hub). */
    public String mSnifferPageFrom;
    public int mSnifferPageType;
    /** Source 16: the hub type. */
    public String hubType;
    /** Source 21: the pushed message. */
    public long msgID;
    /** Source 22: search results. */
    public int searchIsRecommand;
    public String searchType;
    public Boolean isWeiboLikeResource;
    public String weiboSiteName;
    public String recommendApkName;
    public String hotResourceID;
}
