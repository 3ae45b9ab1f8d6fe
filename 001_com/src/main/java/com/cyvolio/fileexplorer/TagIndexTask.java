package com.cyvolio.fileexplorer;

import android.os.AsyncTask;

import com.cyvolio.fileexplorer.apptag.AppPrefs;
import com.cyvolio.fileexplorer.apptag.TagIndexer;
import com.cyvolio.fileexplorer.apptag.TagManager;

/**
 * The explorer's background start: indexes the files that apps left on the storage, notes the
 * time, and tells the screens how many new files it found.
 */
public class TagIndexTask extends AsyncTask<Void, Void, Integer> {
    private final AppContextHolder holder;

    public TagIndexTask(AppContextHolder holder) {
        this.holder = holder;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        int found = TagIndexer.getInstance().rebuild();
        AppPrefs.setLastRefreshTime(System.currentTimeMillis());
        return found;
    }

    @Override
    protected void onPostExecute(Integer found) {
        holder.initTask = null;
        TagManager.getInstance(holder.context).notifyFilesFound(found);
    }

    @Override
    protected void onCancelled() {
        holder.initTask = null;
    }
}
