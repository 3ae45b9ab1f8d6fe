package com.cyvolio.downloadprovider.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.TaskInfo;

/**
 * List row holding a TaskNormalView and a top divider. Click listeners are given this row, so they
 * can read its task.
 */
public class TaskItemView extends LinearLayout {

	private View divider = null;
	private TaskNormalView normalView = null;
	
	TaskInfo taskInfo = null;
	
	TaskItemListener taskListener = null;
	ITaskViewListener taskViewListener = null;

	/** What the list does when the row's icon, progress ring or the row itself is tapped. */
	public interface ITaskViewListener {
		void onIconClick(TaskItemView view);
		void onProgressClick(TaskItemView view);
		void onItemClick(TaskItemView view);
		boolean onItemLongClick(TaskItemView view);
	}
	
	public TaskItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final TaskInfo getTaskInfo() {
		return taskInfo;
	}
	
	
	public final void setTaskListener(TaskItemListener listener) {
		this.taskListener = listener;
		if (null != normalView) {
			normalView.setListener(listener);
		}
	}
	
	public final void setTaskViewListener(ITaskViewListener listener) {
		this.taskViewListener = listener;
	}

	/** updateItem as TaskAdapter calls it; the scroll state and the finish title row are not drawn. */
	public final void updateTaskItemView(boolean isSelected, boolean isInEditMode, boolean isScrolling, boolean isAppOnly, TaskInfo taskInfo, int position, boolean showbg, int finishTitlePosition) {
		updateItem(isSelected, isInEditMode, isAppOnly, taskInfo, position, showbg);
	}

	public final void updateItem(boolean isSelected, boolean isInEditMode, boolean isAppOnly, TaskInfo taskInfo, int position, boolean showbg)
	{
		// A null task is replaced by an empty TaskInfo, so getTaskInfo and the child view never
		// see null.
		if(null == taskInfo) 
		{
			taskInfo = new TaskInfo();
		}
		this.taskInfo = taskInfo;
		
		
		// Only the first row shows the divider.
		if(0 == position) 
		{
			divider.setVisibility(VISIBLE);
		}
		else
		{
			divider.setVisibility(GONE);
		}
		
		normalView.updateView(taskInfo, isSelected, isInEditMode, isAppOnly, position, showbg);
	}
	@Override
	protected void onFinishInflate() 
	{
		// The layout must contain both ids, otherwise updateItem fails on a null view.
		normalView = (TaskNormalView) this.findViewById(R.id.task_normal_view);
		
		divider = this.findViewById(R.id.task_list_item_divider);
		
		normalView.setIconClickListener(new Icon_ClickListener(this));
		normalView.setProgressClickListener(new Progress_ClickListener(this));
		normalView.setOnClickListener(new NormalView_ClickListener(this));
		normalView.setOnLongClickListener(new NormalView_LongClickListener(this));
		
		// A listener set before inflate is passed on here; a later setTaskListener passes its
		// listener on to the child itself.
		normalView.setListener(taskListener);
	}
}
