package com.cyvolio.downloadprovider.filemanager.model;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;

/** A tile of the file manager's type grid: icon, name, how many files, category. */
public class FileTypeItem {

    public final int iconRes;
    public final String name;
    public int count;
    public final XLFileTypeUtil.EFileCategoryType category;

    public FileTypeItem(int iconRes, String name, int count, XLFileTypeUtil.EFileCategoryType category) {
        this.iconRes = iconRes;
        this.name = name;
        this.count = count;
        this.category = category;
    }
}
