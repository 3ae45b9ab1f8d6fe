/*
 * Drives the browser's sniffer panel, which holds a list of links found on a page, a handle, a
 * details bar and a scan count text. The constructor looks up these views from the activity and
 * wires the click listeners. loadData classifies each link, marks links that already exist as
 * download tasks, installs a fresh adapter and updates the count text. showSniffer, doOpenDrawer,
 * doCloseDrawer and dismissSniffer only toggle visibility and the icon. showSniffer needs loadData
 * to have run first, because the adapter stays null until then. reportInfo is shared: setDataType
 * writes its mDataSource, getDataType reads it, and setReportInfo swaps in another object.
 */
package com.cyvolio.downloadprovider.web;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.SnifferListReportInfo;
import com.cyvolio.downloadprovider.model.DownloadReportInfo;
import com.cyvolio.downloadprovider.model.DownloadReportInfoExtra;
import com.cyvolio.downloadprovider.model.HomePageDownReportExtra;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.url.UrlUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SnifferListController
{
	public static final String FROM_RECOMMEND_FLAG = "isFromRecommendFlag";
	static String tag = SnifferListController.class.getSimpleName();
	private SnifferListAdapter adapter;
	LinearLayout detailsLayout;
	private RelativeLayout controlLayout = null;
	private LinearLayout handleLayout;
	ListView listView;
	private View listShadow;
	public SnifferPageInfo mSnifferPageInfo = null;
	public View mSnifferItemInfoView = null;
	/**
	 * Stored for outside use; nothing in this class invokes it.
	 */
	SnifferListController$OnListItemClicked onListItemClickedListener;
	/**
	 * Rebuilt on each loadData call through refreshTaskList.
	 */
	private List<SnifferTaskMatchInfo> taskInfos;
	ThunderBrowserActivity activity;
	public Bundle weiboDataBundle;
	public boolean isFromRecommendWeb = false;
	/**
	 * Read by reportPlay, which checks for the exact value 25 and then for bit 0x800.
	 */
	public int mEntry = 0;
	private ImageView scanIcon;
	private TextView scanText;
	public SnifferListReportInfo reportInfo;

	/**
	 * The activity's current layout must contain all these ids; otherwise findViewById returns
	 * null and the setOnClickListener calls below throw. Both listeners receive this controller.
	 */
	public SnifferListController(ThunderBrowserActivity activity)
	{
		this.activity = activity;
		this.reportInfo = new SnifferListReportInfo();
		this.scanIcon = ((ImageView)this.activity.findViewById(R.id.browser_sniff_scan_aron));
		this.scanText = ((TextView)this.activity.findViewById(R.id.browser_sniff_scan_text));
		this.listView = ((ListView)this.activity.findViewById(R.id.browser_web_sniffer_list));
		this.listShadow = this.activity.findViewById(R.id.browser_web_sniffer_list_shadow);
		this.detailsLayout = ((LinearLayout)this.activity.findViewById(R.id.browser_web_sniffer_details));
		this.handleLayout = ((LinearLayout)this.activity.findViewById(R.id.browser_web_sniffer_handle));
		this.controlLayout = ((RelativeLayout)this.activity.findViewById(R.id.browser_web_sniffer_control));
		this.detailsLayout.setOnClickListener(new SnifferDetailsClickListener(this));
		this.controlLayout.setOnClickListener(new SnifferControlClickListener(this));
	}

	/**
	 * Always starts from a new empty list, which stays empty when DownloadService has no instance
	 * or no task list. Each task is wrapped in SnifferTaskMatchInfo so that loadData can match
	 * sniffed links with contains.
	 */
	private void refreshTaskList()
	{
		this.taskInfos = new ArrayList();
		if (DownloadService.getInstance() != null)
		{
			List<TaskInfo> taskInfoList = DownloadService.getInstance().getTaskList();
			if (taskInfoList != null)
			{
				Iterator<TaskInfo> iterator = taskInfoList.iterator();
				while (iterator.hasNext())
					this.taskInfos.add(new SnifferTaskMatchInfo(this, iterator.next()));
			}
		}
	}

	// Reports a play action, either for the home page entry or for a channel entry
	static void reportPlay(SnifferListController controller)
	{
		// 25 is tested first and 25 has bit 0x800 clear, so the paths never overlap; 0x801 (2049)
		// takes the channel path. The home-page path reports only when the extra is a
		// HomePageDownReportExtra, after setting its consume type to "play" on an empty
		// DownloadReportInfo.
		if (controller.mEntry == 25)
		{
			DownloadReportInfo info = new DownloadReportInfo();
			DownloadReportInfoExtra reportExtra = BrowserUtil.getInstance().getReportExtra();
			if (reportExtra instanceof HomePageDownReportExtra)
			{
				((HomePageDownReportExtra) reportExtra).mConsumetype = "play";
				StatReporter.reportHomePageDownOrPlay(info, reportExtra);
			}
		}
		else if ((controller.mEntry & 0x800) == 2048)
		{
			StatReporter.reportChannelDownOrPlay("play");
		}
	}

	/**
	 * Nulls become "", and format, path and name are lowercased with Locale.US; format also gets a
	 * leading dot, so "MP4" is tested as ".mp4". Returns 0 video, 1 mp3, 2 apk, 3 torrent,
	 * otherwise 4.
	 */
	public static int getType(DownData downData)
	{
		new StringBuilder("getType(), path = ").append(downData.path).append(", name = ").append(downData.name).append(", format = ").append(downData.format);
		String format;
		if (downData.format == null)
			format = "";
		else
			format = "." + downData.format.toLowerCase(Locale.US);
		String path;
		if (downData.path == null)
			path = "";
		else
			path = downData.path.toLowerCase(Locale.US);
		String name;
		if (downData.name == null)
			name = "";
		else
			name = downData.name.toLowerCase(Locale.US);
		// The order decides ties: a name that passes both the video and apk checks returns 0.
		if ((UrlUtil.isVideoUrl(format)) || (UrlUtil.isVideoUrl(path)) || (UrlUtil.isVideoUrl(name)))
			return 0;
		if ((UrlUtil.isMp3Url(format)) || (UrlUtil.isMp3Url(path)) || (UrlUtil.isMp3Url(name)))
			return 1;
		if ((UrlUtil.isApkUrl(format)) || (UrlUtil.isApkUrl(path)) || (UrlUtil.isApkUrl(name)))
			return 2;
		if ((UrlUtil.isTorrentFile(format)) || (UrlUtil.isTorrentFile(path)) || (UrlUtil.isTorrentFile(name)))
			return 3;
		return 4;
	}

	/**
	 * Also hides the handle and the details bar, which doCloseDrawer leaves alone; the scan text
	 * is not changed.
	 */
	public void dismissSniffer()
	{
		doCloseDrawer();
		this.handleLayout.setVisibility(View.GONE);
		this.detailsLayout.setVisibility(View.GONE);
	}

	/**
	 * Collapses only the list and its shadow and sets the closed-state icon.
	 */
	public void doCloseDrawer()
	{
		this.scanIcon.setBackgroundResource(R.drawable.browser_toppanel_handler_aron);
		this.listView.setVisibility(View.GONE);
		this.listShadow.setVisibility(View.GONE);
	}

	/**
	 * Also shows the details bar, which doCloseDrawer does not hide again.
	 */
	public void doOpenDrawer()
	{
		this.detailsLayout.setVisibility(View.VISIBLE);
		this.scanIcon.setBackgroundResource(R.drawable.browser_toppanel_handler_aron_up_white);
		this.listView.setVisibility(View.VISIBLE);
		this.listShadow.setVisibility(View.VISIBLE);
	}

	public int getDataType()
	{
		return this.reportInfo.mDataSource;
	}

	/**
	 * A null list is treated as empty, so the text then reports 0 resources.
	 */
	public void loadData(SnifferPageInfo pageInfo, List<DownData> downLoadList)
	{
		this.mSnifferPageInfo = pageInfo;
		if (downLoadList == null)
			downLoadList = new ArrayList();
		new StringBuilder("loadData, downLoadList.size = ").append(downLoadList.size());
		refreshTaskList();
		Iterator<DownData> iterator = downLoadList.iterator();
		while (iterator.hasNext())
		{
			DownData downData = iterator.next();
			// Only unchecked entries are processed, so passing the same DownData objects again
			// keeps their earlier type and mark. Null entries are skipped but still count toward
			// the size and reach the adapter.
			if ((downData != null) && (!downData.checked))
			{
				downData.checked = true;
				downData.type = getType(downData);
				new StringBuilder("downData.mUrl = ").append(downData.downloadUrl);
				new StringBuilder("downData.filesize = ").append(downData.size);
				new StringBuilder("downData.cid = ").append(downData.cid);
				new StringBuilder("downData.gcid = ").append(downData.gcid);
				new StringBuilder("mTaskInfos.size = ").append(this.taskInfos.size());
				// mark is true when an equal SnifferTaskMatchInfo exists, which depends on that
				// class's equals.
				boolean isTaskExist = this.taskInfos.contains(new SnifferTaskMatchInfo(this, downData));
				new StringBuilder("isTaskExist = ").append(isTaskExist);
				downData.mark = isTaskExist;
			}
		}
		// A new adapter replaces the previous one on each call.
		this.adapter = new SnifferListAdapter(this, downLoadList);
		this.listView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
		// instanceof is false for null, so a missing page info gets the "downloadable" count text.
		// Only mAction == ACTION_VOD switches to the on-demand text, e.g. 3 links on a VOD page
		// give "已探测出3个可点播资源".
		if ((!(this.mSnifferPageInfo instanceof SnifferPageInfo)) || (this.mSnifferPageInfo.mAction != SnifferPageInfo.ACTION_VOD))
		{
			this.scanText.setText("已探测出" + downLoadList.size() + "个可下载资源");
			return;
		}
		this.scanText.setText("已探测出" + downLoadList.size() + "个可点播资源");
	}

	/**
	 * Any value other than 1 clears isFromRecommendWeb; passing 1 leaves it unchanged.
	 */
	public void setDataType(int type)
	{
		this.reportInfo.mDataSource = type;
		if (this.reportInfo.mDataSource != 1)
			this.isFromRecommendWeb = false;
	}

	public void setOnListItemClicked(SnifferListController$OnListItemClicked listener)
	{
		this.onListItemClickedListener = listener;
	}

	/**
	 * Later setDataType and getDataType calls act on this new object.
	 */
	public void setReportInfo(SnifferListReportInfo infoInstance)
	{
		this.reportInfo = infoInstance;
	}

	/**
	 * Throws if loadData has not run, because the adapter is still null.
	 */
	public void showSniffer()
	{
		this.adapter.notifyDataSetChanged();
		this.handleLayout.setVisibility(View.VISIBLE);
		doOpenDrawer();
	}
}
