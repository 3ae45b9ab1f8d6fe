package com.cyvolio.fileexplorer.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.apptag.TagItem;
import com.cyvolio.fileexplorer.apptag.TagQueryEngine;
import com.cyvolio.fileexplorer.controller.FileGroupAdapter;
import com.cyvolio.fileexplorer.controller.FileViewInteractionHub;
import com.cyvolio.fileexplorer.model.FileBrowserHost;
import com.cyvolio.fileexplorer.model.FileCategoryHelper;
import com.cyvolio.fileexplorer.model.FileDataManager;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.widget.toolbar.ToolActionBar;

import java.util.List;

/** All the recent tagged files (the home shows the first 40), grouped by app. */
public class AppTagActivity extends com.cyvolio.fileexplorer.BaseActivity implements FileBrowserHost {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AppTagActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolActionBar toolBar = (ToolActionBar) findViewById(R.id.tool_bar);
        toolBar.setTitle(getTitle());
        toolBar.setHomeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppTagListView listView = (AppTagListView) findViewById(R.id.list_view);
        FileViewInteractionHub hub = new FileViewInteractionHub(this, 5);
        final FileGroupAdapter adapter = new FileGroupAdapter(this, FileGroupAdapter.Page.Recent, listView,
                FileDataManager.getInstance(this), hub);
        listView.setAdapter(adapter);
        new AsyncTask<Void, Void, List<TagItem>>() {
            @Override
            protected List<TagItem> doInBackground(Void... params) {
                TagQueryEngine engine = TagQueryEngine.getInstance(getApplicationContext());
                return engine.query(null, 0L, (int) Math.max(1, engine.getTotalCount())).items;
            }

            @Override
            protected void onPostExecute(List<TagItem> groups) {
                adapter.setGroups(groups);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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

    @Override
    public FileInfo getFileInfo(int index) {
        return null;
    }
}
