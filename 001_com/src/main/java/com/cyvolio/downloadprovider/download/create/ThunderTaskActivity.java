package com.cyvolio.downloadprovider.download.create;

import android.os.Bundle;

import com.cyvolio.downloadprovider.task.ThunderTask;

/**
 * A screen that makes download tasks (ThunderTask's create calls), and the key under which a
 * TaskParams travels in a Bundle.
 */
public class ThunderTaskActivity extends ThunderTask {
    static final String KEY_TASK_PARAMS = "task_params";

    public static void putTaskParams(Bundle bundle, TaskParams params) {
        if (bundle != null && params != null) {
            bundle.putBundle(KEY_TASK_PARAMS, params.getBundle());
        }
    }

    /** The TaskParams put into the bundle; null when there are none. */
    public static TaskParams getTaskParams(Bundle bundle) {
        Bundle params = bundle == null ? null : bundle.getBundle(KEY_TASK_PARAMS);
        return params == null ? null : new TaskParams(params);
    }
}
