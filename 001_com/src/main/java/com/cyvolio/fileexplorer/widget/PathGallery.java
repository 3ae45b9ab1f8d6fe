package com.cyvolio.fileexplorer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The path of the folder shown, one button a folder; a tap goes to that folder. */
public class PathGallery extends LinearLayout {

    /** Told which folder of the path was chosen. */
    public interface OnPathItemClickListener {
        void onPathItemClick(String path, boolean onNewWindow);

        void onPathSelected(String path);
    }

    private OnPathItemClickListener listener;
    private String path;

    public PathGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setPathItemClickListener(OnPathItemClickListener listener) {
        this.listener = listener;
    }

    public String getPath() {
        return path;
    }

    /** Shows the (display) path, a button for each of its folders. */
    public void setPath(String displayPath) {
        path = displayPath;
        removeAllViews();
        if (displayPath == null) {
            return;
        }
        String[] parts = displayPath.split("/");
        StringBuilder sub = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sub.append('/');
            }
            sub.append(parts[i]);
            if (parts[i].isEmpty()) {
                continue;
            }
            final String target = sub.toString();
            TextView item = new TextView(getContext());
            item.setText(parts[i] + " >");
            item.setPadding(8, 8, 8, 8);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPathSelected(target);
                    }
                }
            });
            addView(item);
        }
    }
}
