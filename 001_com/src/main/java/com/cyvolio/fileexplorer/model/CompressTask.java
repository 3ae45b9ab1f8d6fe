package com.cyvolio.fileexplorer.model;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Packs the files into a zip archive, then reloads the list. */
public class CompressTask extends AsyncTask<Void, Void, Boolean> {
    private final FileOperationManager manager;
    private final ArrayList<FileInfo> files;
    private final String archivePath;

    public CompressTask(FileOperationManager manager, ArrayList<FileInfo> files, String archivePath) {
        this.manager = manager;
        this.files = files;
        this.archivePath = archivePath;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archivePath))) {
            for (FileInfo f : files) {
                add(zip, new File(f.filePath), f.fileName);
            }
            return true;
        } catch (IOException e) {
            new File(archivePath).delete();
            return false;
        }
    }

    private static void add(ZipOutputStream zip, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child : children == null ? new File[0] : children) {
                add(zip, child, name + "/" + child.getName());
            }
            return;
        }
        zip.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                zip.write(buffer, 0, n);
            }
        }
        zip.closeEntry();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        manager.callback.onRefresh();
    }
}
