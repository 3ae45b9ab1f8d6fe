package com.cyvolio.downloadprovider.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list of files: either a folder browser from a root (folders, then the files with the given
 * suffix; ".." goes up, never above the root) or a fixed list of paths. A tap on a file tells the
 * OnFileClickListener.
 */
public class FileExplorerListView extends ListView {
	public interface OnFileClickListener {
		void onFileClick(File file);
	}

	private final List<File> files = new ArrayList<File>();
	private File rootDir;
	private File currentDir;
	private String suffix;
	private boolean browsing;
	private OnFileClickListener fileClickListener;
	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public Object getItem(int position) {
			return files.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
			row.setPadding(24, 24, 24, 24);
			row.setTextSize(16);
			File file = files.get(position);
			boolean up = browsing && currentDir != null && file.equals(currentDir.getParentFile())
					&& !currentDir.equals(rootDir);
			row.setText(up ? ".." : file.isDirectory() ? file.getName() + "/" : file.getName());
			return row;
		}
	};

	public FileExplorerListView(Context context) {
		this(context, null);
	}

	public FileExplorerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(adapter);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = files.get(position);
				if (browsing && file.isDirectory()) {
					showDir(file);
				} else if (fileClickListener != null) {
					fileClickListener.onFileClick(file);
				}
			}
		});
	}

	/** Browses from root, showing folders and the files that end with suffix. */
	public void setRootPath(String root, String suffix) {
		this.rootDir = new File(root);
		this.suffix = suffix == null ? "" : suffix.toLowerCase();
		browsing = true;
		showDir(rootDir);
	}

	/** Shows these paths (Strings or Files) as they are. */
	public void setFileList(List list) {
		browsing = false;
		files.clear();
		if (list != null) {
			for (Object item : list) {
				files.add(item instanceof File ? (File) item : new File(String.valueOf(item)));
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void setOnFileClickListener(OnFileClickListener listener) {
		fileClickListener = listener;
	}

	public File getCurrentDir() {
		return currentDir;
	}

	private void showDir(File dir) {
		currentDir = dir;
		files.clear();
		File[] children = dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {
				return !f.isHidden() && (f.isDirectory() || f.getName().toLowerCase().endsWith(suffix));
			}
		});
		if (children != null) {
			List<File> sorted = new ArrayList<File>(Arrays.asList(children));
			Collections.sort(sorted, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					if (a.isDirectory() != b.isDirectory()) {
						return a.isDirectory() ? -1 : 1;
					}
					return a.getName().compareToIgnoreCase(b.getName());
				}
			});
			files.addAll(sorted);
		}
		if (!dir.equals(rootDir) && dir.getParentFile() != null) {
			files.add(0, dir.getParentFile());
		}
		adapter.notifyDataSetChanged();
	}
}
