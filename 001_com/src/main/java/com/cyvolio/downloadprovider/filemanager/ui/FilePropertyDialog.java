package com.cyvolio.downloadprovider.filemanager.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.Window;
import android.widget.TextView;

import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.filemanager.model.FileCategoryNames;

import java.io.File;

/** A file's name, kind, path, size and last change, or for a folder how many entries it holds. */
public class FilePropertyDialog extends XLBaseDialog {
    private final TextView contentView;
    private String info = "";
    private String kind = "";

    public FilePropertyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        contentView.setPadding(pad, pad, pad, pad);
        contentView.setBackgroundColor(Color.WHITE);
        contentView.setTextColor(Color.BLACK);
        setContentView(contentView);
    }

    public void setFileInfo(String name, String path, long size, long lastModified) {
        info = "\u540d\u79f0: " + name + "\n\u8def\u5f84: " + path
                + "\n\u5927\u5c0f: " + Formatter.formatFileSize(getContext(), size)
                + "\n\u4fee\u6539\u65f6\u95f4: " + DateFormat.format("yyyy-MM-dd HH:mm", lastModified);
        show(kind);
    }

    public void setDirectoryPath(String path) {
        String[] entries = new File(path).list();
        show(FileCategoryNames.getName(com.cyvolio.downloadprovider.common.FileCategory.E_XLDIR_CATEGORY.ordinal())
                + ", " + (entries == null ? 0 : entries.length) + "\u9879");
    }

    public void setFilePath(String path, int type) {
        show(FileCategoryNames.getName(type));
    }

    private void show(String kind) {
        this.kind = kind;
        contentView.setText(info + "\n\u7c7b\u578b: " + kind);
    }

}
