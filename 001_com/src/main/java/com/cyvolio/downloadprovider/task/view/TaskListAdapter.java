package com.cyvolio.downloadprovider.task.view;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The rows of the task list, from the cursor of DownloadProvider: the unfinished tasks, a title
 * row (taskId -10) and the finished tasks, then an empty tail row. In edit mode each task row
 * shows whether it is chosen (getSelectedList).
 */
public class TaskListAdapter extends BaseAdapter {
	public static final long TITLE_ROW_ID = -10;
	private static final int TYPE_TASK = 0;
	private static final int TYPE_TITLE = 1;
	private static final int TYPE_TAIL = 2;

	private final Context context;
	private final Object owner;
	private final ListView listView;
	private final ArrayList<TaskItemInfo> taskList = new ArrayList<TaskItemInfo>();
	private final ArrayList<TaskItemInfo> runningList = new ArrayList<TaskItemInfo>();
	private final ArrayList<TaskItemInfo> finishedList = new ArrayList<TaskItemInfo>();
	private final ArrayList<TaskItemInfo> selectedList = new ArrayList<TaskItemInfo>();
	private boolean editMode;
	private boolean needUpdate;
	private boolean deleting;

	/** owner: the screen the list belongs to. */
	public TaskListAdapter(Context context, Object owner, ListView listView) {
		this.context = context;
		this.owner = owner;
		this.listView = listView;
	}

	public final Context getContext() {
		return context;
	}

	public final Object getOwner() {
		return owner;
	}

	public void setCursor(Cursor cursor) {
		read(cursor);
		needUpdate = false;
		notifyDataSetChanged();
	}

	/** A newer cursor: needs a new adapter when tasks came or went (isNeedUpdate). */
	public void updateCursor(Cursor cursor) {
		Set<Long> before = ids();
		read(cursor);
		if (!before.equals(ids())) {
			needUpdate = true;
		}
		notifyDataSetChanged();
	}

	private Set<Long> ids() {
		Set<Long> ids = new HashSet<Long>();
		for (TaskItemInfo item : taskList) {
			ids.add(item.taskId);
		}
		return ids;
	}

	private void read(Cursor cursor) {
		Set<Long> chosen = new HashSet<Long>();
		for (TaskItemInfo item : selectedList) {
			chosen.add(item.taskId);
		}
		runningList.clear();
		finishedList.clear();
		selectedList.clear();
		if (cursor != null && !cursor.isClosed()) {
			for (cursor.moveToPosition(-1); cursor.moveToNext();) {
				TaskItemInfo item = TaskItemInfo.fromCursor(cursor);
				if (chosen.contains(item.taskId)) {
					item.selected = true;
					selectedList.add(item);
				}
				if (item.taskState == 8) {
					finishedList.add(item);
				} else {
					runningList.add(item);
				}
			}
		}
		taskList.clear();
		taskList.addAll(runningList);
		TaskItemInfo title = new TaskItemInfo();
		title.taskId = TITLE_ROW_ID;
		taskList.add(title);
		taskList.addAll(finishedList);
	}

	public ArrayList<TaskItemInfo> getTaskList() {
		return taskList;
	}

	public ArrayList<TaskItemInfo> getRunningList() {
		return runningList;
	}

	public ArrayList<TaskItemInfo> getFinishedList() {
		return finishedList;
	}

	public ArrayList<TaskItemInfo> getSelectedList() {
		return selectedList;
	}

	public int getSelectedCount() {
		return selectedList.size();
	}

	public void resetSelection() {
		for (TaskItemInfo item : selectedList) {
			item.selected = false;
		}
		selectedList.clear();
		notifyDataSetChanged();
	}

	/** Chooses or un-chooses the task row (edit mode). */
	public void toggleSelection(TaskItemInfo item) {
		if (item == null || item.taskId < 0) {
			return;
		}
		item.selected = !item.selected;
		if (item.selected) {
			selectedList.add(item);
		} else {
			selectedList.remove(item);
		}
		notifyDataSetChanged();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		if (listView != null) {
			listView.setChoiceMode(editMode ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_NONE);
		}
		notifyDataSetChanged();
	}

	public boolean isEditMode() {
		return editMode;
	}

	public boolean isNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
	}

	public boolean isDeleting() {
		return deleting;
	}

	public void setDeleting(boolean deleting) {
		this.deleting = deleting;
	}

	/** Position of the empty row at the end. */
	public int getTailPosition() {
		return taskList.size();
	}

	@Override
	public int getCount() {
		return taskList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < taskList.size() ? taskList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position < taskList.size() ? taskList.get(position).taskId : -1;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		if (position >= taskList.size()) {
			return TYPE_TAIL;
		}
		return taskList.get(position).taskId == TITLE_ROW_ID ? TYPE_TITLE : TYPE_TASK;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == TYPE_TAIL) {
			return convertView != null ? convertView : new View(context);
		}
		if (type == TYPE_TITLE) {
			TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			title.setPadding(20, 16, 20, 8);
			title.setText(context.getString(R.string.task_list_finished_title, finishedList.size()));
			return title;
		}
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.task_list_row, parent, false);
		TaskItemInfo item = taskList.get(position);
		((TextView) row.findViewById(R.id.task_list_row_name)).setText(item.fileName != null ? item.fileName : item.url);
		ProgressBar progress = (ProgressBar) row.findViewById(R.id.task_list_row_progress);
		progress.setProgress(item.fileSize > 0 ? (int) (item.downloadedSize * 100 / item.fileSize) : 0);
		progress.setVisibility(item.taskState == 8 ? View.GONE : View.VISIBLE);
		((TextView) row.findViewById(R.id.task_list_row_info)).setText(infoText(item));
		CheckBox check = (CheckBox) row.findViewById(R.id.task_list_row_check);
		check.setVisibility(editMode ? View.VISIBLE : View.GONE);
		check.setChecked(item.selected);
		return row;
	}

	/** "size · state", with the bytes so far and the speed while it runs. */
	final String infoText(TaskItemInfo item) {
		String size = item.fileSize > 0 ? Formatter.formatFileSize(context, item.fileSize) : "?";
		switch (item.taskState) {
		case 1:
			return size + " · " + context.getString(R.string.task_list_state_waiting);
		case 2:
			return Formatter.formatFileSize(context, item.downloadedSize) + " / " + size + " · "
					+ Formatter.formatFileSize(context, item.downloadSpeed) + "/s";
		case 4:
			return Formatter.formatFileSize(context, item.downloadedSize) + " / " + size + " · "
					+ context.getString(R.string.task_list_state_paused);
		case 8:
			return size + " · " + context.getString(R.string.task_list_state_finished);
		default:
			return size + " · " + context.getString(R.string.task_list_state_failed);
		}
	}
}
