package com.cyvolio.fileexplorer.privatefile;

import android.app.Activity;
import android.os.AsyncTask;

import com.cyvolio.fileexplorer.apptag.FileConstant;
import com.cyvolio.fileexplorer.apptag.FileTypeUtil;
import com.cyvolio.fileexplorer.controller.FileOpener;
import com.cyvolio.fileexplorer.controller.FileViewInteractionHub;
import com.cyvolio.fileexplorer.controller.LoadingHelper;
import com.cyvolio.fileexplorer.model.CurrentFileState;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.model.FileInfoUtils;
import com.cyvolio.fileexplorer.model.FileOperationManager;
import com.cyvolio.fileexplorer.model.MimeTypeUtil;
import com.cyvolio.fileexplorer.view.ViewLargeActivity;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves files into the private folder ("encrypt") and out of it ("decrypt"), between its folders,
 * and opens them. While a file moves in, a ".lock_NAME" file stands beside it; one found later
 * tells of a move that was cut off.
 */
public class FileOpHelper {

    /** Told when the private folder's files changed. */
    public interface FileOpCallback {
        void refreshFiles();
    }

    /** Told which files were moved in. */
    public interface FileSelectionListener {
        void onFilesSelected(List<String> files);
    }

    /** Told whether a move out went well. */
    public interface Callback {
        void onDone(boolean ok);
    }

    /** The private folder's own entries: no lock files, no .nomedia. */
    public static final FileFilter privateFileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            return !file.getName().startsWith(".lock_") && !".nomedia".equals(file.getName());
        }
    };

    static boolean moveInto(File source, File dir) {
        File lock = new File(dir, ".lock_" + source.getName());
        try {
            lock.createNewFile();
        } catch (IOException e) {
            return false;
        }
        boolean ok = FileOperationManager.renameTo(source, new File(dir, source.getName()).getPath(), true);
        lock.delete();
        return ok;
    }

    /** 1: a move was cut off (its lock file is then dropped); 0: none. */
    public static int checkLockFile(Activity activity, File lock) {
        if (!lock.exists()) {
            return 0;
        }
        lock.delete();
        return 1;
    }

    public static ArrayList<FileInfo> toFileInfos(ArrayList<String> paths) {
        if (paths == null) {
            return null;
        }
        ArrayList<FileInfo> infos = new ArrayList<FileInfo>();
        for (String path : paths) {
            FileInfo info = FileInfoUtils.getFileInfo(path);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    private static ArrayList<String> pathsOf(List<PrivateFileItem> items) {
        ArrayList<String> paths = new ArrayList<String>();
        for (PrivateFileItem item : items) {
            paths.add(item.path);
        }
        return paths;
    }

    private static ArrayList<String> pathsOfInfos(List<FileInfo> infos) {
        ArrayList<String> paths = new ArrayList<String>();
        for (FileInfo info : infos) {
            paths.add(info.filePath);
        }
        return paths;
    }

    /** Moves (or copies) the files into the folder off the main thread; done gets the moved paths. */
    private static void move(final List<String> paths, final String targetDir, final boolean copy, final boolean withLock,
                             final Done done) {
        new AsyncTask<Void, Void, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Void... params) {
                ArrayList<String> moved = new ArrayList<String>();
                File dir = new File(targetDir);
                dir.mkdirs();
                for (String path : paths) {
                    File source = new File(path);
                    boolean ok = copy ? FileOperationManager.copy(source, new File(dir, source.getName()))
                            : withLock ? moveInto(source, dir)
                            : FileOperationManager.renameTo(source, new File(dir, source.getName()).getPath(), true);
                    if (ok) {
                        moved.add(new File(dir, source.getName()).getPath());
                    }
                }
                return moved;
            }

            @Override
            protected void onPostExecute(ArrayList<String> moved) {
                LoadingHelper.getInstance().dismiss();
                done.done(moved, moved.size() == paths.size());
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private interface Done {
        void done(List<String> moved, boolean all);
    }

    private static Done refresh(final FileViewInteractionHub hub, final FileSelectionListener listener) {
        return new Done() {
            public void done(List<String> moved, boolean all) {
                if (listener != null) {
                    listener.onFilesSelected(moved);
                }
                if (hub != null) {
                    hub.refreshFileList();
                }
            }
        };
    }

    /** A file (or folder) picked from the storage moves into the private folder's targetDir. */
    public static void encryptPath(Activity activity, String path, String targetDir, final FileOpCallback callback) {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(path);
        move(paths, targetDir, false, true, new Done() {
            public void done(List<String> moved, boolean all) {
                callback.refreshFiles();
            }
        });
    }

    /** Files move into the private folder (the hub's folder when one is given, else its root). */
    public static void encryptFiles(int mode, Activity activity, ArrayList<FileInfo> files, String from,
                                    FileViewInteractionHub hub, FileSelectionListener listener) {
        String target = hub != null && hub.currentPath != null ? hub.currentPath : PrivateFolderPaths.getPath(activity);
        move(pathsOfInfos(files), target, false, true, refresh(hub, listener));
    }

    public static void encrypt(int mode, Activity activity, ArrayList<FileInfo> files, String from,
                               FileViewInteractionHub hub, FileSelectionListener listener) {
        encryptFiles(mode, activity, files, from, hub, listener);
    }

    /** Pastes into the private folder: copy 1 copies, 0 moves. */
    public static void startPaste(int copy, Activity activity, ArrayList<FileInfo> files, String target,
                                  FileViewInteractionHub hub, FileSelectionListener listener) {
        move(pathsOfInfos(files), target, copy == 1, false, refresh(hub, listener));
    }

    public static void moveFiles(Activity activity, ArrayList<PrivateFileItem> items, String target, FileViewInteractionHub hub) {
        if (items != null) {
            move(pathsOf(items), target, false, false, refresh(hub, null));
        }
    }

    /** The entries move out of the private folder into targetDir. */
    public static void decryptFiles(Activity activity, ArrayList<PrivateFileItem> items, FileViewInteractionHub hub, String targetDir) {
        move(pathsOf(items), targetDir, false, false, refresh(hub, null));
    }

    public static void decrypt(Activity activity, ArrayList<FileInfo> files, String targetDir, final Callback callback) {
        move(pathsOfInfos(files), targetDir, false, false, new Done() {
            public void done(List<String> moved, boolean all) {
                callback.onDone(all);
            }
        });
    }

    /** A picture opens in the viewer among the folder's pictures; another file in the app for its type. */
    public static void openFile(Activity activity, ArrayList<PrivateFileItem> items, int position, FileViewInteractionHub hub) {
        PrivateFileItem item = items.get(position);
        String ext = FileTypeUtil.getExtension(item.fileName).toLowerCase();
        if (FileConstant.PICTURE_EXTENSIONS.contains(ext)) {
            List<FileInfo> pictures = new ArrayList<FileInfo>();
            for (PrivateFileItem other : items) {
                if (!other.isDirectory && FileConstant.PICTURE_EXTENSIONS.contains(FileTypeUtil.getExtension(other.fileName).toLowerCase())) {
                    pictures.add(FileInfoUtils.getFileInfo(other.path));
                }
            }
            FileInfo current = null;
            for (FileInfo info : pictures) {
                if (info != null && info.filePath.equals(item.path)) {
                    current = info;
                }
            }
            CurrentFileState.getInstance().update(new File(item.path).getParentFile().getName(), pictures, current);
            ViewLargeActivity.start(activity, "private");
        } else {
            FileOpener.openFile(activity, item.path, MimeTypeUtil.getMimeTypeByExtension(ext), "private");
        }
    }
}
