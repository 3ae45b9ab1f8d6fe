package com.cyvolio.downloadprovider.filemanager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.format.Formatter;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.filemanager.model.DirItem;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileSelectionManager;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeConfig;
import com.cyvolio.downloadprovider.filemanager.model.SelectableItem;
import com.cyvolio.downloadprovider.filemanager.ui.FileRenamer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The base of the file manager's screens: the "just_share" start, a handler whose messages reach
 * handleMessage/onHandleMessage, a loading dialog, deleting the selected items (their files) in
 * the background, a file's details, and the hooks for removed files, sorting and renaming.
 */
public class FileManagerBaseActivity extends BaseActivity {

    public static final int MSG_REFRESH = HandlerUtil.generateId();
    public static final int MSG_REFRESH_LIST = HandlerUtil.generateId();
    public static final int MSG_FILE_UPDATED = HandlerUtil.generateId();

    protected boolean justShare;
    private ProgressDialog loadingDialog;
    private final HandlerUtil.MessageCallback messageCallback = new HandlerUtil.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            FileManagerBaseActivity.this.handleMessage(msg);
        }
    };
    private final FileSelectionManager.ChangeListener changeListener = new FileSelectionManager.ChangeListener() {
        @Override
        public void onFilesChanged(List<FileChangeEvent> removed) {
            FileManagerBaseActivity.this.onFilesChanged(removed);
        }
    };

    {
        handler = new HandlerUtil.SafeHandler(messageCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        justShare = getIntent().getBooleanExtra("just_share", false);
        FileSelectionManager.getInstance().addListener(changeListener);
    }

    @Override
    protected void onDestroy() {
        FileSelectionManager.getInstance().removeListener(changeListener);
        hideLoading();
        super.onDestroy();
    }

    protected void handleMessage(Message msg) {
        onHandleMessage(msg);
    }

    protected void onHandleMessage(Message msg) {
    }

    protected void onFilesChanged(List<FileChangeEvent> list) {
        onListUpdated(list);
    }

    protected void onListUpdated(List<FileChangeEvent> list) {
    }

    protected void onSortChanged(SelectableItem.SortBy sortBy) {
        sortFiles(sortBy);
    }

    protected void sortFiles(SelectableItem.SortBy sortBy) {
    }

    protected void onRenameResult(FileRenamer.RenameResult result) {
    }

    protected void refresh() {
        handler.sendEmptyMessage(MSG_REFRESH_LIST);
    }

    protected void showLoading() {
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = ProgressDialog.show(this, null, getString(com.cyvolio.downloadprovider.R.string.loading));
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Deletes the selected items' files in the background: a file itself, a folder's files of its
     * category. The handler gets MSG_ITEM_REMOVED for each removed file and MSG_REMOVE_FINISHED at the
     * end; the file manager's listeners are told of the removed files.
     */
    protected void deleteSelectedFiles(List<? extends SelectableItem> items) {
        final List<SelectableItem> selected = new ArrayList<SelectableItem>();
        for (SelectableItem item : items) {
            if (item.selected) {
                selected.add(item);
            }
        }
        showLoading();
        new Thread("filemanager-delete") {
            @Override
            public void run() {
                List<FileChangeEvent> removed = new ArrayList<FileChangeEvent>();
                for (SelectableItem item : selected) {
                    if (item instanceof DirItem) {
                        for (FileChangeEvent file : FileTypeConfig.findFiles(new File(item.getPath()),
                                XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY, false)) {
                            if (new File(file.getPath()).delete()) {
                                removed.add(file);
                            }
                        }
                    } else if (item instanceof FileChangeEvent && new File(item.getPath()).delete()) {
                        removed.add((FileChangeEvent) item);
                        handler.sendMessage(handler.obtainMessage(FileTypeConfig.MSG_ITEM_REMOVED, item));
                    }
                }
                handler.sendEmptyMessage(FileTypeConfig.MSG_REMOVE_FINISHED);
                FileSelectionManager.getInstance().notifyFilesRemoved(removed);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }.start();
    }

    /** Shows a file's or folder's name, place and size. */
    protected void showDetail(String path, boolean isDir, int category) {
        File file = new File(path);
        long size = file.length();
        if (isDir) {
            size = 0;
            for (FileChangeEvent item : FileTypeConfig.findFiles(file, XLFileTypeUtil.EFileCategoryType.values()[category], false)) {
                size += item.size;
            }
        }
        new AlertDialog.Builder(this).setTitle(file.getName())
                .setMessage(file.getParent() + "\n" + Formatter.formatFileSize(this, size))
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
