package com.cyvolio.fileexplorer.privatefile;

import android.content.Context;

import com.cyvolio.fileexplorer.apptag.FileTypeUtil;
import com.cyvolio.fileexplorer.model.FileOperationManager;

import java.io.File;
import java.util.ArrayList;

/** The private folder's entries, and its move when the device's id changed. */
public class FileItemHelper {

    public static ArrayList<PrivateFileItem> toFileItems(File[] files) {
        ArrayList<PrivateFileItem> items = new ArrayList<PrivateFileItem>();
        for (File f : files == null ? new File[0] : files) {
            items.add(new PrivateFileItem("", f.getName(), "", FileTypeUtil.getExtension(f.getName()), f.getPath(),
                    f.isDirectory() ? 0 : f.length(), f.isDirectory(), f.lastModified(), f.isHidden()));
        }
        return items;
    }

    /** Files kept under another device id's folder move into the current private folder. */
    public static void updatePrivatePath(Context context, String privatePath) {
        File current = new File(privatePath);
        File[] others = current.getParentFile().listFiles();
        for (File other : others == null ? new File[0] : others) {
            if (!other.isDirectory() || other.equals(current)) {
                continue;
            }
            File[] files = other.listFiles(FileOpHelper.privateFileFilter);
            for (File f : files == null ? new File[0] : files) {
                FileOperationManager.renameTo(f, new File(current, f.getName()).getPath(), true);
            }
        }
    }
}
