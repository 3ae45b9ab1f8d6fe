package com.cyvolio.fileexplorer.view;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvolio.fileexplorer.BaseActivity;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.controller.FileViewInteractionHub;
import com.cyvolio.fileexplorer.model.DisplaySettings;
import com.cyvolio.fileexplorer.model.FileBrowserHost;
import com.cyvolio.fileexplorer.model.FileCategoryHelper;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.model.FileInfoUtils;
import com.cyvolio.fileexplorer.model.FileSortHelper;
import com.cyvolio.fileexplorer.util.StorageVolumes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone's files, folder by folder ("device_index" 2: the USB drive's; "path": a folder).
 * Opened to pick (ACTION_PICK and the like), a tapped file is the result; opened to pick a folder,
 * the "choose" button gives the folder shown. Otherwise a file opens in its app. With "category"
 * (a FileCategoryHelper.FileCategory's ordinal) it lists the files of that kind from the whole storage.
 */
public class FileViewActivity extends BaseActivity implements FileBrowserHost {
    private FileViewInteractionHub hub;
    private final List<FileInfo> files = new ArrayList<FileInfo>();
    private ArrayAdapter<String> adapter;
    private boolean pickFolder;

    @Override
    protected int getLayoutId() {
        return R.layout.file_view_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        pickFolder = FileViewInteractionHub.isPickFolderAction(action);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(android.R.id.list)).setAdapter(adapter);
        hub = new FileViewInteractionHub(this, 2);
        if (FileViewInteractionHub.isPickAction(action)) {
            hub.mode = FileViewInteractionHub.Mode.Pick;
        } else if (pickFolder) {
            hub.mode = FileViewInteractionHub.Mode.PICK_FOLDER;
        }
        View choose = findViewById(R.id.pick_folder);
        choose.setVisibility(pickFolder ? View.VISIBLE : View.GONE);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(hub.currentPath))));
                finish();
            }
        });
        hub.setCurrentPath(rootPath());
    }

    private String rootPath() {
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            return path;
        }
        String primary = Environment.getExternalStorageDirectory().getPath();
        if (getIntent().getIntExtra("device_index", 1) == 2) {
            for (StorageVolumes.StorageVolume v : StorageVolumes.getVolumes(primary)) {
                if (v.isRemovable()) {
                    return v.path;
                }
            }
        }
        return primary;
    }

    @Override
    public void onBackPressed() {
        if (!hub.onBackKeyPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean loadFolder(String path, FileSortHelper sortHelper) {
        int category = getIntent().getIntExtra("category", -1);
        List<File> children = new ArrayList<File>();
        if (category >= 0) {
            collect(new File(path), FileCategoryHelper.FileCategory.values()[category], children, 0);
        } else {
            File[] list = new File(path).listFiles();
            children.addAll(java.util.Arrays.asList(list == null ? new File[0] : list));
        }
        files.clear();
        for (File f : children) {
            if (!f.isHidden() || DisplaySettings.getInstance().showSystemFiles) {
                FileInfo info = FileInfoUtils.fromFile(f, null);
                if (info != null && (!pickFolder || info.isDir)) {
                    files.add(info);
                }
            }
        }
        Collections.sort(files, sortHelper.getComparator());
        adapter.clear();
        for (FileInfo f : files) {
            adapter.add(f.isDir ? f.fileName + "/" : f.fileName);
        }
        FileViewInteractionHub.showEmptyView(findViewById(R.id.file_browse_frame), files.isEmpty());
        return true;
    }

    private static void collect(File dir, FileCategoryHelper.FileCategory category, List<File> found, int depth) {
        File[] list = dir.listFiles();
        for (File f : list == null || depth > 8 ? new File[0] : list) {
            if (f.isDirectory()) {
                if (!f.isHidden()) {
                    collect(f, category, found, depth + 1);
                }
            } else if (FileCategoryHelper.getCategory(f.getName()) == category) {
                found.add(f);
            }
        }
    }

    @Override
    public boolean navigateUp() {
        if (hub.currentPath.equals(hub.rootPath)) {
            return false;
        }
        hub.navigateTo(FileInfoUtils.getParentPath(hub.currentPath));
        return true;
    }

    @Override
    public void onPick(FileInfo info) {
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(info.filePath))));
        finish();
    }

    @Override
    public FileInfo getFileInfo(int index) {
        return index < files.size() ? files.get(index) : null;
    }

    @Override
    public List<FileInfo> getFileList() {
        return files;
    }

    @Override
    public View getViewById(int id) {
        return findViewById(id);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ActionBar getHostActionBar() {
        return null;
    }

    @Override
    public FileCategoryHelper.FileCategory getCategory() {
        return null;
    }
}
