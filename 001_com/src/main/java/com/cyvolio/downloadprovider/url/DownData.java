package com.cyvolio.downloadprovider.url;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A downloadable resource that a page, a search or a push message offers: its link (url, path,
 * realUrl, downloadUrl as the sources name it), name, size and where it was found. The screens
 * hand it to ThunderTask.createTask, which downloads getDownloadUrl().
 */
public class DownData implements Parcelable {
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
		this.downloadUrl = url;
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

	/** Travels in intents and bundles (the browser's and the push message's lists of links). */
	public static final Parcelable.Creator<DownData> CREATOR = new Parcelable.Creator<DownData>() {
		@Override
		public DownData createFromParcel(Parcel in) {
			DownData d = new DownData();
			d.name = in.readString();
			d.fileName = in.readString();
			d.path = in.readString();
			d.url = in.readString();
			d.downloadUrl = in.readString();
			d.realUrl = in.readString();
			d.originUrl = in.readString();
			d.formattedUrl = in.readString();
			d.sourceUrl = in.readString();
			d.pageUrl = in.readString();
			d.refUrl = in.readString();
			d.mRefUrl = in.readString();
			d.referer = in.readString();
			d.cid = in.readString();
			d.gcid = in.readString();
			d.size = in.readLong();
			d.fileSize = in.readLong();
			d.format = in.readString();
			d.fileFormat = in.readString();
			d.fileExt = in.readString();
			d.caption = in.readString();
			d.iconUrl = in.readString();
			d.coverUrl = in.readString();
			d.posterUrl = in.readString();
			d.type = in.readInt();
			d.hot = in.readInt();
			d.downloadCount = in.readInt();
			d.updateTime = in.readLong();
			d.createFrom = in.readInt();
			d.sourceType = in.readString();
			d.reportFrom = in.readString();
			d.reportId = in.readString();
			d.mark = in.readInt() != 0;
			d.checked = in.readInt() != 0;
			d.isCollection = in.readInt() != 0;
			d.hasSubUrls = in.readInt() != 0;
			d.subUrls = in.createStringArrayList();
			return d;
		}

		@Override
		public DownData[] newArray(int size) {
			return new DownData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(fileName);
		out.writeString(path);
		out.writeString(url);
		out.writeString(downloadUrl);
		out.writeString(realUrl);
		out.writeString(originUrl);
		out.writeString(formattedUrl);
		out.writeString(sourceUrl);
		out.writeString(pageUrl);
		out.writeString(refUrl);
		out.writeString(mRefUrl);
		out.writeString(referer);
		out.writeString(cid);
		out.writeString(gcid);
		out.writeLong(size);
		out.writeLong(fileSize);
		out.writeString(format);
		out.writeString(fileFormat);
		out.writeString(fileExt);
		out.writeString(caption);
		out.writeString(iconUrl);
		out.writeString(coverUrl);
		out.writeString(posterUrl);
		out.writeInt(type);
		out.writeInt(hot);
		out.writeInt(downloadCount);
		out.writeLong(updateTime);
		out.writeInt(createFrom);
		out.writeString(sourceType);
		out.writeString(reportFrom);
		out.writeString(reportId);
		out.writeInt(mark ? 1 : 0);
		out.writeInt(checked ? 1 : 0);
		out.writeInt(isCollection ? 1 : 0);
		out.writeInt(hasSubUrls ? 1 : 0);
		out.writeStringList(subUrls);
	}
}
