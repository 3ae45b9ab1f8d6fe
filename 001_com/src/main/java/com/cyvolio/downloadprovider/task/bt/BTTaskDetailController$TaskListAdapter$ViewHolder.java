/*
 * Plain holder for the views of one row in the BT task list: thumbnail, file name, speed and size
 * text, select and action controls, a background view, and the adapter that created it.
 */
package com.cyvolio.downloadprovider.task.bt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BTTaskDetailController$TaskListAdapter$ViewHolder {
	public BTTaskDetailController$TaskListAdapter$ViewHolder(TaskListAdapter taskListAdapter) {
		this.owner = taskListAdapter;
	}
	final TaskListAdapter owner;
	public	ImageView optSelectImage;
	public	View optSelectLL;
	public	ImageView optBtnImage;
	public	View optBtnRL;
	public	ImageView thumbIcon;
	public	TextView fileName;
	public	TextView downloadSpeed;
	public	TextView fileSize;
	public View itemBg;
	public TextView optBtnText;
}
