/*
 * Binds the views of one download list card under a root layout: the task list, its tail row and
 * an empty placeholder. It also builds a finished-section header on the same root, and callers
 * reach all of them through public fields.
 */
package com.cyvolio.downloadprovider.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.task.view.TaskAdapter;
import com.cyvolio.downloadprovider.task.view.TaskListView;

public class DownloadListCard {
    public TaskAdapter mAdapter = null;
	public TaskListView mListView = null;

    public LinearLayout mListViewTail = null;
    public View mLyOtherEmpty = null;

	public DownloadListFinishTitle mFinishTitle;

    public DownloadListCard(ViewGroup root) {
    	mListView = (TaskListView) root.findViewById(R.id.lv_download_list_other);
    	mListViewTail = (LinearLayout) root.findViewById(R.id.lly_download_list_tail);
    	mLyOtherEmpty = root.findViewById(R.id.layout_download_list_other_empty);
    	// The header is set to its outside-list mode right away, so its image shows and its
    	// no-task row is hidden.
    	mFinishTitle = new DownloadListFinishTitle(root);
    	mFinishTitle.setInListView(false);
    }
}
