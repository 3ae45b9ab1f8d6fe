package com.cyvolio.downloadprovider.common;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;

import java.io.File;

/** A file's category: a folder, or the kind its extension names (XLFileTypeUtil). */
public final class FileCategoryResolver {

    private FileCategoryResolver() {
    }

    public static FileCategory resolve(String path) {
        if (path != null && new File(path).isDirectory()) {
            return FileCategory.E_XLDIR_CATEGORY;
        }
        String name = XLFileTypeUtil.getFileCategoryTypeByName(path).name();
        for (FileCategory category : FileCategory.values()) {
            if (category.name().equals(name)) {
                return category;
            }
        }
        return FileCategory.E_OTHER_CATEGORY;
    }
}
