package com.cyvolio.downloadprovider.url;

import java.util.ArrayList;

/**
 * A downloadable resource that a page, a search or a push message offers: its link (url, path,
 * realUrl, downloadUrl as the sources name it), name, size and where it was found. The screens
 * hand it to ThunderTask.createTask, which downloads getDownloadUrl().
 */
public class DownData {
	public String name;
	public String fileName;
	public String path;
	public String url;
	public String downloadUrl;
	public String realUrl;
	public String originUrl;
	public String formattedUrl;
	public String sourceUrl;
	public String pageUrl;
	public String refUrl;
	public String mRefUrl;
	public String referer;
	public String cid;
	public String gcid;
	public long size;
	public long fileSize;
	public String format;
	public String fileFormat;
	public String fileExt;
	public String caption;
	public String iconUrl;
	public String coverUrl;
	public String posterUrl;
	public int type;
	public int hot;
	public int downloadCount;
	public long updateTime;
	public int createFrom;
	public String sourceType;
	public String reportFrom;
	public String reportId;
	public boolean mark;
	public boolean checked;
	public boolean isCollection;
	public boolean hasSubUrls;
	public ArrayList<String> subUrls;

	public DownData() {
	}

	/** A link found on a page: name, link, and the page it came from. */
	public DownData(String name, String url, String refUrl) {
		this.name = name;
		this.fileName = name;
		this.path = url;
		this.url = url;
		this.realUrl = url;
		this.sourceUrl = refUrl;
		this.refUrl = refUrl;
	}

	public DownData(String name, String url, long size, int type) {
		this(name, url, null);
		this.size = size;
		this.fileSize = size;
		this.type = type;
	}

	public DownData(String name, String url, long size, int type, String refUrl) {
		this(name, url, size, type);
		this.refUrl = refUrl;
		this.sourceUrl = refUrl;
	}

	/** A sniffed resource with its link. */
	public DownData(String name, String cid, String gcid, String url, long size, String format, int hot, int type) {
		this(name, url, size, type);
		this.cid = cid;
		this.gcid = gcid;
		this.format = format;
		this.hot = hot;
	}

	/** A resource known by its content ids, without a link. */
	public DownData(String name, String cid, String gcid, long size, String format, String caption, int downloadCount, int type) {
		this.name = name;
		this.fileName = name;
		this.cid = cid;
		this.gcid = gcid;
		this.size = size;
		this.fileSize = size;
		this.format = format;
		this.caption = caption;
		this.downloadCount = downloadCount;
		this.type = type;
	}

	/** The link to fetch: the first one set of realUrl, downloadUrl, url, path. */
	public String getDownloadUrl() {
		if (realUrl != null && realUrl.length() > 0) {
			return realUrl;
		}
		if (downloadUrl != null && downloadUrl.length() > 0) {
			return downloadUrl;
		}
		if (url != null && url.length() > 0) {
			return url;
		}
		return path;
	}

	/** The name to save under, or null to take it from the server. */
	public String getFileName() {
		return fileName != null && fileName.length() > 0 ? fileName : name;
	}
}
