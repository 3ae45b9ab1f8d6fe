package com.cyvolio.downloadprovider.cloudlist;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.cloudlist.protocol.CloudTaskItem;
import com.cyvolio.downloadprovider.common.DensityUtil;
import com.cyvolio.downloadprovider.util.Util;

/**
 * The rows of a cloud list: each shown entry's name and size. A tap plays a video and takes any
 * other entry (a bt task too) into the local downloads; in edit mode it selects or unselects the
 * entry. A long tap starts edit mode. selectedPosition is the row last tapped (-1: none).
 */
class CloudListAdapter extends BaseAdapter {
    private final CloudThunderList list;
    int selectedPosition = -1;

    CloudListAdapter(CloudThunderList list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.showingTasks.size();
    }

    @Override
    public Object getItem(int position) {
        return list.showingTasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = DensityUtil.dipToPx(parent.getContext(), 8.0f);
            row.setPadding(pad, pad, pad, pad);
            row.setMinimumHeight(DensityUtil.dipToPx(parent.getContext(), 80.0f));
            row.addView(new TextView(parent.getContext()));
            row.addView(new TextView(parent.getContext()));
        }
        final CloudTaskItem task = list.showingTasks.get(position);
        ((TextView) row.getChildAt(0)).setText(task.fileName);
        ((TextView) row.getChildAt(1)).setText(Util.convertFileSize(task.fileSize, 2));
        row.setBackgroundColor(list.selectedTaskIds.contains(task.taskId) ? Color.LTGRAY : Color.TRANSPARENT);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                if (list.editMode) {
                    if (!list.selectedTaskIds.remove(task.taskId)) {
                        list.selectedTaskIds.add(task.taskId);
                    }
                    notifyDataSetChanged();
                } else if (task.fileType == 1 && !CloudThunderList.checkBtTask(task)) {
                    CloudThunderList.playTask(list, task);
                } else {
                    CloudThunderList.downloadTask(list, task);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (list.editMode) {
                    return false;
                }
                list.toggleEditMode();
                list.selectedTaskIds.add(task.taskId);
                notifyDataSetChanged();
                if (list.taskListener != null) {
                    list.taskListener.onEditModeChanged(list.editMode, 0);
                }
                return true;
            }
        });
        return row;
    }
}
