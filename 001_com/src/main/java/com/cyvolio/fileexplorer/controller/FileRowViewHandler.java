package com.cyvolio.fileexplorer.controller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.model.FileDataManager;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.model.FileInfoUtils;
import com.cyvolio.fileexplorer.provider.dao.FileItem;
import com.cyvolio.fileexplorer.util.SizeFormatter;

/**
 * A row of one tagged file: a tap opens it (pictures in the viewer), or, while files are being
 * chosen, checks it; a long press starts choosing with it. A group's last shown row offers the rest.
 */
public class FileRowViewHandler implements ItemViewHandler {
    final Context context;
    final FileGroupAdapter adapter;
    final FileDataManager iconLoader;
    final FileViewInteractionHub hub;

    public FileRowViewHandler(Context context, FileGroupAdapter adapter, FileGroupAdapter.Page page,
                              FileDataManager iconLoader, FileViewInteractionHub hub) {
        this.context = context;
        this.adapter = adapter;
        this.iconLoader = iconLoader;
        this.hub = hub;
    }

    @Override
    public View getView(View convertView, final int position, final FileGroupAdapter.DisplayRow row) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout line = new LinearLayout(context);
        for (final FileItem item : row.items) {
            line.addView(itemView(item, position));
        }
        view.addView(line);
        if (row.collapsible) {
            TextView more = new TextView(context);
            more.setText(R.string.show_all_files);
            more.setPadding(16, 8, 16, 8);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.expandGroup(row.group.id);
                }
            });
            view.addView(more);
        }
        return view;
    }

    View itemView(final FileItem item, final int position) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.HORIZONTAL);
        cell.setPadding(16, 8, 16, 8);
        ImageView icon = new ImageView(context);
        iconLoader.loadIcon(icon, item.getFileAbsolutePath(), R.drawable.file_icon_default);
        cell.addView(icon, new LinearLayout.LayoutParams(96, 96));
        TextView name = new TextView(context);
        name.setText(item.getFileName() + "\n" + SizeFormatter.format(context, item.getFileSize() == null ? 0 : item.getFileSize()));
        cell.addView(name);
        cell.setActivated(adapter.isChecked(item.getId()));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.tagListView.isSelectionMode()) {
                    adapter.toggleChecked(item.getId());
                    v.setActivated(adapter.isChecked(item.getId()));
                } else {
                    open(item);
                }
            }
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!adapter.tagListView.isSelectionMode() && adapter.tagListView.enterEditMode(position)) {
                    adapter.toggleChecked(item.getId());
                    v.setActivated(true);
                }
                return true;
            }
        });
        return cell;
    }

    void open(FileItem item) {
        FileInfo info = FileInfoUtils.getFileInfo(item.getFileAbsolutePath());
        if (info != null) {
            hub.openCategoryFile(info);
        }
    }
}
