/*
 * Looks up, under a given root, the header views of the other-tasks section and keeps them in
 * public fields. These are a title, a count, overall and member speed texts, a member row with its
 * own title and button, and a no-task row. Callers update the header by working on these fields
 * directly; this class has no behaviour beyond the lookups.
 */
package com.cyvolio.downloadprovider.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class DownloadListOtherTitle {
	public TextView mTitle = null;
	public TextView mNum = null;
	public TextView mAllSpeed = null;
	public TextView mMemberSpeed = null;
	public View mMemberLly = null;
	public TextView mMemberTitle = null;
	public TextView mMemberBtn = null;
	public View mNoTaskLly = null;
	
	public DownloadListOtherTitle(View root) {
		mTitle = (TextView) root.findViewById(R.id.downloadlist_title);
		mNum = (TextView) root.findViewById(R.id.dl_entrance_num);
		mAllSpeed = (TextView) root.findViewById(R.id.downloadlist_general_speed_tv);
		mMemberSpeed = (TextView) root.findViewById(R.id.downloadlist_hight_speed_tv);
		mMemberLly = root.findViewById(R.id.lly_downloaderror_title);
		mMemberTitle = (TextView) root.findViewById(R.id.downloaderror_title);
		mMemberBtn = (TextView) root.findViewById(R.id.downloadlist_member_btn);
		mNoTaskLly = root.findViewById(R.id.download_list_other_no_task);
	}
	
	/**
	 * Runs exactly the same eight lookups as the View constructor, so a change to any id has to be
	 * made in both constructors.
	 */
	public DownloadListOtherTitle(ViewGroup root) {
		mTitle = (TextView) root.findViewById(R.id.downloadlist_title);
		mNum = (TextView) root.findViewById(R.id.dl_entrance_num);
		mAllSpeed = (TextView) root.findViewById(R.id.downloadlist_general_speed_tv);
		mMemberSpeed = (TextView) root.findViewById(R.id.downloadlist_hight_speed_tv);
		mMemberLly = root.findViewById(R.id.lly_downloaderror_title);
		mMemberTitle = (TextView) root.findViewById(R.id.downloaderror_title);
		mMemberBtn = (TextView) root.findViewById(R.id.downloadlist_member_btn);
		mNoTaskLly = root.findViewById(R.id.download_list_other_no_task);
	}
	
}
