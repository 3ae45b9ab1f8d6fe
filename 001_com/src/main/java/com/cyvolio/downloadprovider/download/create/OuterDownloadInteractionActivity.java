/*
 * Turns a download request carried in an intent into a confirmation panel and then a download
 * task. handleIntent reads the source tag and CreateArguments, finishes on a missing URL, and
 * shows the panel at once or after the task list has loaded. createDownloadTask hands the
 * activity's handler to createTaskDownload, and handleTaskMessage turns created or failed task
 * messages into opening the download center or an alarm dialog, finishing the activity in every
 * handled case. ConfirmDownloadDialog is a panel in this activity's layout that implements
 * DialogInterface, so listeners attach as they would to a dialog.
 */
package com.cyvolio.downloadprovider.download.create;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.handler.TaskEventHandler;
import com.cyvolio.downloadprovider.common.handler.TaskListener;
import com.cyvolio.downloadprovider.download.DownloadUtil;
import com.cyvolio.downloadprovider.download.center.CreateArguments;
import com.cyvolio.downloadprovider.service.downloads.create.TaskCreateResult;
import com.cyvolio.downloadprovider.service.downloads.task.DownloadTaskHelper;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.XLAlarmDialogActivity;

public class OuterDownloadInteractionActivity extends ThunderTaskActivity {
    private ConfirmDownloadDialog confirmDialog;

    private String from;

    /**
     * Kept across intents: handleIntent only replaces it when the new intent carries a
     * create_arguments bundle.
     */
    CreateArguments createArguments;

    private TaskListener taskListener = new TaskListenerImpl(this);
    /**
     * Built with the listener above; createDownloadTask passes it to createTaskDownload, and
     * onDestroy clears its queue.
     */
    TaskEventHandler handler = new TaskEventHandler(taskListener);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outer_download_interaction);
        // Must follow setContentView, since the panel's constructor looks up its views in the
        // activity layout and would fail on a null panel view.
        confirmDialog = new ConfirmDownloadDialog(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so no queued task event reaches
        // the activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    protected void onCreateTaskDownload(boolean isSuccess, TaskCreateResult result) {
        new StringBuilder("onCreateTaskDownload:").append(isSuccess).append(" ").append(result);
        // Only a failed creation closes the activity here; on success it stays open.
        if (!isSuccess) {
            finish();
        }
    }

    private void handleIntent(Intent intent) {
        from = intent.getStringExtra("from");
        Bundle bundle = intent.getBundleExtra("create_arguments");
        if (bundle != null) {
            createArguments = new CreateArguments(bundle);
        }

        new StringBuilder("handleIntent: from = ").append(from).append(" arguments = ").append(createArguments);
        // Without arguments or with an empty URL there is nothing to download, so the activity
        // closes at once.
        if (createArguments == null || TextUtils.isEmpty(createArguments.getUrl())) {
            finish();
            return;
        }
        // The panel is shown only once the task list is loaded; otherwise a TaskQueryCallback is
        // registered with the task helper instead.
        if (DownloadTaskHelper.getInstance().isTaskLoaded()) {
            showConfirmDialog();
        } else {
            DownloadTaskHelper.getInstance().addTaskLoadedListener(new TaskQueryCallback(this));
        }
    }

    final void showConfirmDialog() {
        String url = createArguments.getUrl();
        if (confirmDialog.contentView != null) {
            confirmDialog.contentView.setText(url);
        }
        // Listeners are reassigned on each call, so a repeated intent replaces the previous set
        // rather than adding to it.
        confirmDialog.cancelListener = new ShowDialogAction(this);
        confirmDialog.dismissListener = new DismissDialogAction(this);
        confirmDialog.clickListener = new ConfirmAction(this);
        // The panel starts hidden.
        if (confirmDialog.dialogView != null) {
            confirmDialog.dialogView.setVisibility(View.VISIBLE);
        }
    }

    private void startDownloadTask(long taskId) {
        // When the download center is already showing, it is only brought to the front and taskId
        // goes unused; otherwise it is started with the task id and the source tag.
        if (DownloadUtil.getInstance().isDownloadCenterShowing()) {
            DownloadUtil.getInstance().bringDownloadCenterToFront(this);
        } else {
            DownloadUtil.startDownloadCenter(this, taskId, from);
        }
    }

    static void handleTaskMessage(OuterDownloadInteractionActivity activity, Message message) {
        switch (message.what) {
            // The new task id opens the download center; a missing TaskInfo skips that step, but
            // the activity finishes either way.
            case MSG_TASK_CREATED: {
                TaskInfo taskInfo = (TaskInfo) message.obj;
                if (taskInfo != null) {
                    activity.startDownloadTask(taskInfo.mTaskId);
                }
                activity.finish();
                break;
            }
            case MSG_TASK_CREATE_FAILED:
                // Code 102409 with a TaskInfo shows the alarm dialog for that task; any other
                // failure code, e.g. arg1 = 5, leads to startDownloadTask(-1).
                if (message.arg1 == 102409) {
                    TaskInfo taskInfo = (TaskInfo) message.obj;
                    if (taskInfo != null) {
                        XLAlarmDialogActivity.show(activity, taskInfo.mTaskId);
                    }
                } else {
                    activity.startDownloadTask(-1L);
                }
                activity.finish();
                break;
            default:
                break;
        }
    }

    static void createDownloadTask(OuterDownloadInteractionActivity activity) {
        // No-op when no arguments were parsed; otherwise the URL, referrer and file name feed both
        // the create info and the call.
        if (activity.createArguments != null) {
            String url = activity.createArguments.getUrl();
            String refUrl = activity.createArguments.getRefUrl();
            String fileName = activity.createArguments.getFileName();
            TaskCreateInfo createInfo = new TaskCreateInfo(4, url, refUrl);
            createInfo.displayName = activity.createArguments.getDisplayName("");
            createInfo.sourceWebsite = activity.createArguments.getSourceWebsite();
            createInfo.sourcePage = activity.createArguments.getSourcePage();
            createInfo.sourceTab = activity.createArguments.getSourceTab();
            createInfo.sourceExtra = activity.createArguments.getSourceExtra();
            activity.createTaskDownload(url, fileName, 0L, refUrl, createInfo, null, activity.handler);
        }
    }

    /**
     * Cancel and dismiss hide the panel and then notify the matching listener.
     */
    static final class ConfirmDownloadDialog implements DialogInterface {
        public View dialogView;
        private TextView titleView;
        TextView contentView;
        private TextView cancelButton;
        private TextView confirmButton;

        OnCancelListener cancelListener;
        OnDismissListener dismissListener;
        OnClickListener clickListener;

        ConfirmDownloadDialog(Activity activity) {
            dialogView = activity.findViewById(R.id.confirm_download_dlg);
            // Starts hidden until showConfirmDialog makes it visible.
            dialogView.setVisibility(View.INVISIBLE);
            titleView = (TextView) dialogView.findViewById(R.id.dlg_title);
            contentView = (TextView) dialogView.findViewById(R.id.dlg_content);
            cancelButton = (TextView) dialogView.findViewById(R.id.dlg_cancel_btn);
            confirmButton = (TextView) dialogView.findViewById(R.id.dlg_confirm_btn);

            // Both click listeners are given this panel instance.
            cancelButton.setOnClickListener(new CancelClickListener(this));
            confirmButton.setOnClickListener(new ConfirmClickListener(this));
        }

        @Override
        public final void cancel() {
            // Listeners fire only when the panel view exists, and the panel is already invisible
            // by the time the listener runs.
            if (dialogView != null) {
                dialogView.setVisibility(View.INVISIBLE);
                if (cancelListener != null) {
                    cancelListener.onCancel(this);
                }
            }
        }

        @Override
        public final void dismiss() {
            if (dialogView != null) {
                dialogView.setVisibility(View.INVISIBLE);
                if (dismissListener != null) {
                    dismissListener.onDismiss(this);
                }
            }
        }
    }
}
