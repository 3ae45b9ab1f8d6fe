/*
 * Wraps the header views of the finished-tasks section, found by id under a root: a title, a
 * point, an available-count text, an image and a no-task row. The two constructors do the same
 * lookups. setInListView then decides which parts show, depending on whether the header sits
 * inside a list or not.
 */
package com.cyvolio.downloadprovider.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class DownloadListFinishTitle {
	public TextView mTitle = null;
	public ImageView mPoint = null;
	public TextView mAvailableNum = null;
	public ImageView mImg = null;
	public View mNoTaskLly = null;
	
	public DownloadListFinishTitle(View root) {
		mTitle = (TextView) root.findViewById(R.id.dl_finish_title);
		mPoint = (ImageView) root.findViewById(R.id.dl_finish_point);
		mAvailableNum = (TextView) root.findViewById(R.id.dl_finish_available_num);
		mImg = (ImageView) root.findViewById(R.id.dl_finish_img);
		mNoTaskLly = root.findViewById(R.id.download_list_finish_no_task);
	}
	
	public DownloadListFinishTitle(ViewGroup root) {
		mTitle = (TextView) root.findViewById(R.id.dl_finish_title);
		mPoint = (ImageView) root.findViewById(R.id.dl_finish_point);
		mAvailableNum = (TextView) root.findViewById(R.id.dl_finish_available_num);
		mImg = (ImageView) root.findViewById(R.id.dl_finish_img);
		mNoTaskLly = root.findViewById(R.id.download_list_finish_no_task);
	}
	
	/**
	 * Outside a list, the image shows and the no-task row is hidden. Inside a list, only the image
	 * is hidden, and the no-task row keeps whatever visibility it already had.
	 */
	public void setInListView(boolean isInListView) {
		if (!isInListView) {
			mImg.setVisibility(View.VISIBLE);
			mNoTaskLly.setVisibility(View.GONE);
		} else {
			mImg.setVisibility(View.GONE);
		}
	}

}
