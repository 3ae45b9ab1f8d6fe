package com.cyvolio.fileexplorer.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.view.MenuListFragment;

import java.io.File;
import java.io.FilenameFilter;

/** Paths, file entries and the explorer's stored sort choice. */
public class FileInfoUtils {

    public static String makePath(String parent, String name) {
        return parent.endsWith(File.separator) ? parent + name : parent + File.separator + name;
    }

    public static String getParentPath(String path) {
        int index = path.lastIndexOf('/');
        return index > 0 ? path.substring(0, index) : "/";
    }

    public static String getFileExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 || dot < fileName.lastIndexOf('/') ? "" : fileName.substring(dot + 1);
    }

    /** The shown name of a listed entry is its file name. */
    public static String resolveName(String fileName) {
        return new File(fileName).getName();
    }

    /** An entry for the file, or null when it does not exist or the filter refuses it. */
    public static FileInfo fromFile(File file, FilenameFilter filter) {
        if (!file.exists() || (filter != null && !filter.accept(file.getParentFile(), file.getName()))) {
            return null;
        }
        FileInfo info = new FileInfo();
        info.fileName = file.getName();
        info.filePath = file.getPath();
        info.isDir = file.isDirectory();
        info.isDirectory = info.isDir;
        info.fileSize = info.isDir ? 0 : file.length();
        info.canRead = file.canRead();
        info.isHidden = file.isHidden();
        info.modifiedDate = file.lastModified();
        info.extension = getFileExtension(info.fileName);
        return info;
    }

    public static FileInfo getFileInfo(String path) {
        return fromFile(new File(path), null);
    }

    public static void openFolder(Activity activity, String path) {
        Intent intent = new Intent(activity, com.cyvolio.fileexplorer.view.FileViewActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    /** Files changed: the explorer's home rescans when it shows next. */
    public static void notifyFileChanged(Activity activity) {
        MenuListFragment.needsRescan = true;
    }

    /** The sort submenu's position stored for a view type (0: by name). */
    public static int getSortIndex(Context context, int viewType) {
        return context.getSharedPreferences("file_sort", Context.MODE_PRIVATE).getInt("sort_" + viewType, 0);
    }

    /** An earlier move into the private folder was cut off. */
    public static void showLockNotice(Activity activity) {
        Toast.makeText(activity, R.string.private_lock_notice, Toast.LENGTH_LONG).show();
    }
}
