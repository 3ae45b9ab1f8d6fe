package com.cyvolio.downloadprovider.task.bt;

import android.database.Cursor;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadProvider;
import com.cyvolio.downloadprovider.task.TaskDetailActivity;
import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The file list page of a BT task's details: one row per file of the torrent (name, size, how
 * much is done). A long press enters edit mode, where taps choose files and "delete" removes the
 * chosen files from the storage.
 */
public class BtTaskController {
    /** Page of the file list in the screen's scroll layout. */
    private static final int FILES_PAGE = 0;

    private final TaskDetailActivity activity;
    private final TaskItemInfo task;
    private final ListView listView;
    private final Set<Integer> selected = new HashSet<Integer>();
    private final CursorAdapter adapter;
    private long taskId = -1;
    private boolean editMode;

    public BtTaskController(TaskDetailActivity activity, TaskItemInfo task) {
        this.activity = activity;
        this.task = task;
        listView = new ListView(activity);
        adapter = new CursorAdapter(activity, null, 0) {
            @Override
            public View newView(android.content.Context context, Cursor cursor, ViewGroup parent) {
                TextView row = new TextView(context);
                row.setPadding(24, 16, 24, 16);
                return row;
            }

            @Override
            public void bindView(View view, android.content.Context context, Cursor cursor) {
                int index = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadProvider.BT_FILE_INDEX));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(DownloadProvider.BT_FILE_NAME));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadProvider.BT_FILE_SIZE));
                long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadProvider.BT_DOWNLOADED_SIZE));
                String mark = editMode ? (selected.contains(index) ? "[x] " : "[ ] ") : "";
                ((TextView) view).setText(mark + name + "  " + Formatter.formatFileSize(context, done) + " / "
                        + Formatter.formatFileSize(context, size));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editMode) {
                    toggle(position);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!editMode) {
                    editMode = true;
                    BtTaskController.this.activity.showEditBar(true);
                }
                toggle(position);
                return true;
            }
        });
        ViewGroup pages = (ViewGroup) activity.findViewById(R.id.task_detail_group_scroll_layout);
        if (pages != null) {
            pages.addView(listView, Math.min(FILES_PAGE, pages.getChildCount()));
        }
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    private void toggle(int position) {
        Cursor c = (Cursor) adapter.getItem(position);
        int index = c.getInt(c.getColumnIndexOrThrow(DownloadProvider.BT_FILE_INDEX));
        if (!selected.remove(index)) {
            selected.add(index);
        }
        adapter.notifyDataSetChanged();
        activity.updateSelection(String.valueOf(selected.size()), true);
    }

    public boolean isInEditMode() {
        return editMode;
    }

    public void resetEditMode() {
        editMode = false;
        selected.clear();
        adapter.notifyDataSetChanged();
    }

    /** Back leaves edit mode first; true when it was taken here. */
    public boolean onBackPressed() {
        if (editMode) {
            resetEditMode();
            activity.hideEditBar(true);
            return true;
        }
        return false;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public int getTotalCount() {
        return adapter.getCount();
    }

    /** Removes the chosen files from the storage; the rows stay, showing what is left of them. */
    public void deleteSelected() {
        Cursor c = adapter.getCursor();
        if (c == null || selected.isEmpty()) {
            return;
        }
        for (int i = 0; c.moveToPosition(i); i++) {
            int index = c.getInt(c.getColumnIndexOrThrow(DownloadProvider.BT_FILE_INDEX));
            if (selected.contains(index)) {
                String path = c.getString(c.getColumnIndexOrThrow(DownloadProvider.BT_FILE_PATH));
                if (path != null) {
                    new File(path).delete();
                }
            }
        }
        resetEditMode();
        activity.hideEditBar(true);
    }

    public void setCursor(Cursor cursor) {
        adapter.changeCursor(cursor);
    }

    public void onFirstLoadFinished() {
        adapter.notifyDataSetChanged();
    }

    public void updateCursor(Cursor cursor) {
        adapter.changeCursor(cursor);
    }

    public void onCursorUpdated() {
        if (editMode) {
            activity.updateSelection(String.valueOf(selected.size()), true);
        }
    }
}
