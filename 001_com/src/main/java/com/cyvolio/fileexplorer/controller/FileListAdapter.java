package com.cyvolio.fileexplorer.controller;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.model.FileDataManager;
import com.cyvolio.fileexplorer.privatefile.PrivateFileItem;
import com.cyvolio.fileexplorer.util.SizeFormatter;

import java.util.List;

/** The private folder's rows: icon (a picture's thumbnail), name, and size or "folder" with the time. */
public class FileListAdapter extends ArrayAdapter<PrivateFileItem> {
    private final int layout;
    private final FileDataManager iconLoader;

    public FileListAdapter(Context context, int layout, List<PrivateFileItem> items, FileDataManager iconLoader) {
        super(context, layout, items);
        this.layout = layout;
        this.iconLoader = iconLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        PrivateFileItem item = getItem(position);
        ((TextView) view.findViewById(R.id.file_name)).setText(item.fileName);
        String time = DateFormat.getDateFormat(getContext()).format(item.modifiedDate);
        ((TextView) view.findViewById(R.id.file_info)).setText(item.isDirectory
                ? getContext().getString(R.string.folder) + "  " + time
                : SizeFormatter.format(getContext(), item.size) + "  " + time);
        ImageView icon = (ImageView) view.findViewById(R.id.file_image);
        if (item.isDirectory) {
            icon.setImageResource(R.drawable.file_icon_folder);
        } else {
            iconLoader.loadIcon(icon, item.path, R.drawable.file_icon_default);
        }
        return view;
    }
}
