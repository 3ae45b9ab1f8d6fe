package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.os.Bundle;

import com.cyvolio.downloadprovider.frame.MainTabActivity;

/**
 * Opened by a tap on a download's status-bar notification (extra "ROW_ID": the task's row in the
 * download provider): shows the task list, the main screen's "download" tab, and closes.
 */
public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = new Bundle();
        extras.putLong("ROW_ID", getIntent().getLongExtra("ROW_ID", -1));
        MainTabActivity.start(this, MainTabActivity.TAB_DOWNLOAD, extras);
        finish();
    }
}
