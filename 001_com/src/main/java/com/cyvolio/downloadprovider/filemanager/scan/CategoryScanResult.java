package com.cyvolio.downloadprovider.filemanager.scan;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;

/** How many files of one kind a scan found. */
public class CategoryScanResult {
    public final XLFileTypeUtil.EFileCategoryType category;
    public int count;

    public CategoryScanResult(XLFileTypeUtil.EFileCategoryType category) {
        this.category = category;
    }
}
