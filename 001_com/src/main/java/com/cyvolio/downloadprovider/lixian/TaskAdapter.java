package com.cyvolio.downloadprovider.lixian;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.DimensionUtil;
import com.cyvolio.downloadprovider.lixian.protocol.LixianTask;
import com.cyvolio.downloadprovider.util.Util;

/**
 * The rows of the offline list: a task's name, its size and state, and a button that takes it into
 * the local downloads. A tap on a bt folder opens its files; on a playable video, plays it.
 */
class TaskAdapter extends BaseAdapter {
    private final LixianActivity activity;

    TaskAdapter(LixianActivity activity, byte unused) {
        this.activity = activity;
    }

    final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activity.taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((LixianTask) activity.taskList.get(position)).taskId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Row row = convertView != null ? (Row) convertView.getTag() : new Row();
        final LixianTask task = (LixianTask) activity.taskList.get(position);
        row.name.setText(task.taskName);
        row.state.setText(Util.convertFileSize(task.fileSize, 2) + "  " + LixianActivity.getStatusText(activity, task));
        row.download.setVisibility(task.taskType == 5 || task.outOfDate ? View.GONE : View.VISIBLE);
        row.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LixianActivity.startDownload(activity, task);
            }
        });
        row.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (task.taskType == 5) {
                    LixianActivity.openBtFolder(activity, task);
                } else if (LixianActivity.isPlayableVideo(task)) {
                    LixianActivity.queryPlayUrl(activity, position, task);
                }
            }
        });
        return row.root;
    }

    private final class Row {
        final LinearLayout root = new LinearLayout(activity);
        final TextView name = new TextView(activity);
        final TextView state = new TextView(activity);
        final Button download = new Button(activity);

        Row() {
            int pad = DimensionUtil.dp2px(activity, 8.0F);
            root.setPadding(pad, pad, pad, pad);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setMinimumHeight(DimensionUtil.dp2px(activity, 80.0F));
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(name);
            texts.addView(state);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            download.setText(R.string.lixian_download);
            root.addView(download);
            root.setTag(this);
        }
    }
}
