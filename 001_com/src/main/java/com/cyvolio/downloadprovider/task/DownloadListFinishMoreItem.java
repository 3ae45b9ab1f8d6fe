/*
 * Holds the title, image and container views of a "more" row, each looked up once by id under a
 * given root and kept in a public field.
 */
package com.cyvolio.downloadprovider.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class DownloadListFinishMoreItem {
	public TextView mTitle = null;
	public ImageView mImg = null;
	public View mRly = null;

	public DownloadListFinishMoreItem(ViewGroup root) {
		mTitle = (TextView) root.findViewById(R.id.dl_finish_more_title);
		mRly = root.findViewById(R.id.dl_finish_more_rly);
		mImg = (ImageView) root.findViewById(R.id.dl_finish_more_img);
	}

	/**
	 * Does the same three lookups as the ViewGroup constructor, for callers that hold only a View.
	 */
	public DownloadListFinishMoreItem(View root) {
		mTitle = (TextView) root.findViewById(R.id.dl_finish_more_title);
		mRly = root.findViewById(R.id.dl_finish_more_rly);
		mImg = (ImageView) root.findViewById(R.id.dl_finish_more_img);
	}
}
