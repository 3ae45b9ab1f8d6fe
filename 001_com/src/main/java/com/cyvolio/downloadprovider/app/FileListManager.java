package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.openwith.OpenWithHelper;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of FileTypeListActivity: a row a file (name and size). In select mode a tap checks
 * or unchecks a row; "select all" turns the selection round (then the checked rows are the ones
 * left out), and the listener hears each change.
 */
final class FileListManager {
	final FileTypeListActivity activity;
	private ListView listView;
	private final FileAdapter adapter = new FileAdapter();
	private final List selected = new ArrayList();
	private boolean reverseSelected;
	private boolean selectMode;
	private int displayMode;
	private ListStateListener listener;

	FileListManager(FileTypeListActivity activity) {
		this.activity = activity;
	}

	void setup() {
		listView = (ListView) activity.findViewById(R.id.fileexplorer_type_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (selectMode) {
					toggle(activity.getFiles().get(position));
				} else {
					FileEntry entry = (FileEntry) activity.getFiles().get(position);
					OpenWithHelper.open(entry.getPath());
				}
			}
		});
	}

	void setListener(ListStateListener listener) {
		this.listener = listener;
	}

	/** 1: photos (the same rows, here). */
	void setDisplayMode(int mode) {
		displayMode = mode;
	}

	void load() {
		setListVisibility(View.VISIBLE);
		refreshList();
	}

	void refreshList() {
		adapter.notifyDataSetChanged();
	}

	void setListVisibility(int visibility) {
		listView.setVisibility(visibility);
	}

	List getSelectedItems() {
		return selected;
	}

	boolean isReverseSelected() {
		return reverseSelected;
	}

	int getSelectedCount() {
		int files = activity.getFiles().size();
		return reverseSelected ? files - selected.size() : selected.size();
	}

	void toggle(Object entry) {
		if (!selected.remove(entry)) {
			selected.add(entry);
		}
		changed();
	}

	/** Turns the selection round: all rows checked become unchecked and the other way. */
	void selectAll() {
		reverseSelected = !reverseSelected;
		selected.clear();
		changed();
	}

	void enterSelectMode() {
		selectMode = true;
		reverseSelected = false;
		selected.clear();
		changed();
	}

	void exitSelectMode() {
		selectMode = false;
		reverseSelected = false;
		selected.clear();
		refreshList();
	}

	void release() {
		listener = null;
	}

	private void changed() {
		refreshList();
		if (listener != null) {
			listener.onSelectionChanged(getSelectedCount());
		}
	}

	boolean isChecked(Object entry) {
		return selected.contains(entry) != reverseSelected;
	}

	private final class FileAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			List files = activity.getFiles();
			return files == null ? 0 : files.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.getFiles().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
					: (CheckedTextView) activity.getLayoutInflater().inflate(
							android.R.layout.simple_list_item_multiple_choice, parent, false);
			FileEntry entry = (FileEntry) getItem(position);
			row.setText(entry.getName() + "  " + LogUtil.formatSize(entry.getSize(), 1));
			if (selectMode) {
				row.setCheckMarkDrawable(isChecked(entry) ? android.R.drawable.checkbox_on_background
						: android.R.drawable.checkbox_off_background);
			} else {
				row.setCheckMarkDrawable(null);
			}
			row.setChecked(selectMode && isChecked(entry));
			return row;
		}
	}
}
