/*
 * Runs a lock-status check from a background thread and reflects it in two fields of the owning
 * PrivateFolderActivity. passwordEnabled is false from the start of the background work until
 * onPostExecute, and the CloudApi listener sets emailMissing to true on start and to false on
 * finish or cancel.
 */
package com.cyvolio.fileexplorer.view;

import android.os.AsyncTask;

import com.cyvolio.fileexplorer.cloud.CloudApi;
import com.cyvolio.fileexplorer.cloud.CloudApi.CloudApiListener;

final class LockStatusCheckTask extends AsyncTask<Void, Void, Object> {
    final PrivateFolderActivity activity;

    LockStatusCheckTask(PrivateFolderActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Always returns null; the result of the check reaches the activity only through the listener
     * callbacks.
     */
    private Object runSync() {
        this.activity.passwordEnabled = false;
        CloudApi.getInstance(this.activity.context).checkLockStatus(new CloudApiListener() {
            @Override
            public final void onStarted() {
                LockStatusCheckTask.this.activity.emailMissing = true;
            }

            @Override
            public final void onFinished() {
                LockStatusCheckTask.this.activity.emailMissing = false;
            }

            @Override
            public final void onCancelled() {
                LockStatusCheckTask.this.activity.emailMissing = false;
            }
        });
        return null;
    }

    @Override
    protected final Object doInBackground(Void... params) {
        return runSync();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // Runs on the main thread after doInBackground returns, so the flag cleared at the start
        // of runSync is set again here.
        this.activity.passwordEnabled = true;
    }
}
