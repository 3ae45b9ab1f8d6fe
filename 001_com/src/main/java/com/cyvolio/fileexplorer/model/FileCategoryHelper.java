package com.cyvolio.fileexplorer.model;

import android.content.Context;
import android.os.Environment;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.apptag.FileConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** The kinds of files on the phone's storage and how many of each it holds. */
public class FileCategoryHelper {

    public enum FileCategory {
        Picture, Video, Music, Doc, Zip, Apk, Bluetooth, Other
    }

    public static final class CategoryInfo {
        public long count;
        public long size;
    }

    public static final class CategoryItem {
        public final FileCategory category;
        public final int titleRes;

        CategoryItem(FileCategory category, int titleRes) {
            this.category = category;
            this.titleRes = titleRes;
        }
    }

    public final List<CategoryItem> items = new ArrayList<CategoryItem>();
    private final Map<FileCategory, CategoryInfo> infos = new EnumMap<FileCategory, CategoryInfo>(FileCategory.class);

    public FileCategoryHelper(Context context) {
        items.add(new CategoryItem(FileCategory.Picture, R.string.category_picture));
        items.add(new CategoryItem(FileCategory.Video, R.string.category_video));
        items.add(new CategoryItem(FileCategory.Music, R.string.category_music));
        items.add(new CategoryItem(FileCategory.Doc, R.string.category_document));
        items.add(new CategoryItem(FileCategory.Zip, R.string.category_zip));
        items.add(new CategoryItem(FileCategory.Apk, R.string.category_apk));
    }

    public synchronized CategoryInfo getCategoryInfo(FileCategory category) {
        return infos.get(category);
    }

    /** Counts the files of each kind on the primary storage. */
    public void refresh() {
        Map<FileCategory, CategoryInfo> counted = new EnumMap<FileCategory, CategoryInfo>(FileCategory.class);
        count(Environment.getExternalStorageDirectory(), counted, 0);
        synchronized (this) {
            infos.clear();
            infos.putAll(counted);
        }
    }

    private static void count(File dir, Map<FileCategory, CategoryInfo> counted, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth > 8) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (!f.getName().startsWith(".")) {
                    count(f, counted, depth + 1);
                }
                continue;
            }
            FileCategory category = getCategory(f.getName());
            CategoryInfo info = counted.get(category);
            if (info == null) {
                info = new CategoryInfo();
                counted.put(category, info);
            }
            info.count++;
            info.size += f.length();
        }
    }

    public static FileCategory getCategory(String fileName) {
        String ext = FileInfoUtils.getFileExtension(fileName).toLowerCase();
        if (FileConstant.IMAGE_EXTENSIONS.contains(ext)) {
            return FileCategory.Picture;
        }
        if (FileConstant.VIDEO_EXTENSIONS.contains(ext)) {
            return FileCategory.Video;
        }
        if (FileConstant.MUSIC_EXTENSIONS.contains(ext)) {
            return FileCategory.Music;
        }
        if (FileConstant.DOC_EXTENSIONS.contains(ext)) {
            return FileCategory.Doc;
        }
        if ("zip".equals(ext) || "rar".equals(ext) || "7z".equals(ext)) {
            return FileCategory.Zip;
        }
        return "apk".equals(ext) ? FileCategory.Apk : FileCategory.Other;
    }
}
