package com.cyvolio.fileexplorer.smb;

import com.cyvolio.fileexplorer.model.FileInfo;

import java.io.IOException;

import jcifs.smb.SmbFile;

/** Folder, rename and delete on a network share ("//host/share/path" or "smb://..."), through jCIFS. */
public class SmbHelper {

    static SmbFile file(String path) throws IOException {
        return new SmbFile(path.startsWith("smb:") ? path : "smb:" + path);
    }

    public static boolean mkdir(String path) {
        try {
            file(path).mkdir();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean rename(FileInfo info, String newName) {
        try {
            SmbFile from = file(info.filePath);
            from.renameTo(new SmbFile(from.getParent() + newName));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delete(String path) {
        try {
            file(path).delete();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
