package com.cyvolio.fileexplorer.model;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Copies, moves, deletes and packs the chosen files, and tells its callback when the list changed. */
public class FileOperationManager {

    /** Told when a list must be reloaded and which files were chosen. */
    public interface OperationCallback {
        void onRefresh();

        void onFilesSelected(List<FileInfo> files);
    }

    public boolean moveStarted;
    final OperationCallback callback;
    private final ArrayList<FileInfo> prepared = new ArrayList<FileInfo>();
    private AsyncTask<?, ?, ?> task;

    public FileOperationManager(Context context, OperationCallback callback) {
        this.callback = callback;
    }

    public void prepareFiles(ArrayList<FileInfo> files) {
        prepared.clear();
        prepared.addAll(files);
    }

    /** Moves the prepared files into the folder (null: drops them). */
    public void moveTo(final String folder) {
        moveStarted = false;
        if (folder == null) {
            prepared.clear();
            return;
        }
        final ArrayList<FileInfo> files = new ArrayList<FileInfo>(prepared);
        prepared.clear();
        run(new Runnable() {
            public void run() {
                for (FileInfo f : files) {
                    renameTo(new File(f.filePath), FileInfoUtils.makePath(folder, f.fileName), true);
                }
            }
        });
    }

    public void copyTo(final String folder, final boolean overwrite) {
        final ArrayList<FileInfo> files = new ArrayList<FileInfo>(prepared);
        prepared.clear();
        run(new Runnable() {
            public void run() {
                for (FileInfo f : files) {
                    File target = new File(FileInfoUtils.makePath(folder, f.fileName));
                    if (overwrite || !target.exists()) {
                        copy(new File(f.filePath), target);
                    }
                }
            }
        });
    }

    public void cancel() {
        if (task != null) {
            task.cancel(true);
        }
        prepared.clear();
    }

    public void refreshPath(String path, Object unused) {
        callback.onRefresh();
    }

    public void startTask(DeleteTask deleteTask) {
        task = deleteTask;
        deleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void run(final Runnable work) {
        AsyncTask<Void, Void, Void> t = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                work.run();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                callback.onRefresh();
            }
        };
        task = t;
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Renames, or copies and deletes when the target is on another storage. */
    public static boolean renameTo(File file, String newPath, boolean copyIfNeeded) {
        File target = new File(newPath);
        if (target.exists()) {
            return false;
        }
        if (file.renameTo(target)) {
            return true;
        }
        return copyIfNeeded && copy(file, target) && delete(file);
    }

    public static boolean copy(File from, File to) {
        if (from.isDirectory()) {
            if (!to.mkdirs() && !to.isDirectory()) {
                return false;
            }
            File[] children = from.listFiles();
            boolean ok = true;
            for (File child : children == null ? new File[0] : children) {
                ok &= copy(child, new File(to, child.getName()));
            }
            return ok;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
