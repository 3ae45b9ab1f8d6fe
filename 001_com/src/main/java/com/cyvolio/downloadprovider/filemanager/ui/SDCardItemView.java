package com.cyvolio.downloadprovider.filemanager.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** A storage card's row of the file manager: its name, the room used and free. */
public class SDCardItemView extends LinearLayout {

    private final TextView nameView;
    private final TextView sizeView;
    private final ProgressBar usedBar;
    private String type;
    private String mountPath;

    public SDCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        sizeView = new TextView(context);
        usedBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        usedBar.setMax(100);
        addView(nameView);
        addView(usedBar);
        addView(sizeView);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSDCardName(String name) {
        nameView.setText(name);
    }

    public void setMountPath(String mountPath) {
        this.mountPath = mountPath;
    }

    public String getMountPath() {
        return mountPath;
    }

    public void setCapacity(long total, long available) {
        usedBar.setProgress(total <= 0 ? 0 : (int) ((total - available) * 100 / total));
        sizeView.setText(getContext().getString(R.string.fileexplorer_totolesize) + " "
                + Formatter.formatFileSize(getContext(), total) + "  "
                + getContext().getString(R.string.fileexplorer_avaliblesize) + " "
                + Formatter.formatFileSize(getContext(), available));
    }
}
