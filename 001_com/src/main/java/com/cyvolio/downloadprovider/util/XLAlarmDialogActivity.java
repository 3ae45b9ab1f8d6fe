package com.cyvolio.downloadprovider.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cyvolio.downloadprovider.commonview.dialog.XLAlarmDialog;
import com.cyvolio.downloadprovider.frame.MainTabActivity;

/**
 * Tells that the task to create exists already, and offers to show it: "view" opens the download
 * tab on that task, "cancel" only closes.
 */
public class XLAlarmDialogActivity extends Activity {

    public static final String EXTRA_TASK_ID = "task_id";

    public static void show(Context context, long taskId) {
        Intent intent = new Intent(context, XLAlarmDialogActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long taskId = getIntent().getLongExtra(EXTRA_TASK_ID, -1L);
        XLAlarmDialog dialog = new XLAlarmDialog(this);
        dialog.setContent("\u4efb\u52a1\u5df2\u5b58\u5728");
        dialog.setLeftBtnStr("\u53d6\u6d88");
        dialog.setRightBtnStr("\u67e5\u770b");
        dialog.setRightBtnListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                Bundle extras = new Bundle();
                extras.putInt("TaskId", (int) taskId); // DownloadListFragment.EXTRA_KEY_TASKID
                MainTabActivity.startToTab(XLAlarmDialogActivity.this, MainTabActivity.TAB_DOWNLOAD, extras);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
