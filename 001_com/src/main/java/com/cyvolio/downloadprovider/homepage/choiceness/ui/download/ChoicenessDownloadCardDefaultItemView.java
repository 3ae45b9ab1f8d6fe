/*
 * Default download card: a shared title header above a task row with an icon, a title, a speed or
 * status text, and a progress bar. Each setDownloadTaskInfo passes the task to the header and then
 * refills the row from the wrapped DownloadTaskInfo. The status code picks the progress visibility
 * and which of the speed and status texts is shown. Taps on the close button and on the task row
 * go to listener objects that are given this view.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.ApkIconLoader;
import com.cyvolio.downloadprovider.download.util.DownloadInfoFormatter;
import com.cyvolio.downloadprovider.download.util.TaskIconUtil;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessDownloadTaskInfo;
import com.cyvolio.downloadprovider.service.TaskInfo;

public class ChoicenessDownloadCardDefaultItemView extends AbsDownloadTaskItemView {
    private ChoicenessDownloadTaskTitleView titleView;
    private ViewGroup taskLayout;
    private ImageView taskIcon;
    private TextView taskTitle;
    private TextView speedView;
    private TextView statusView;
    private ProgressBar progressBar;

    public ChoicenessDownloadCardDefaultItemView(Context context) {
        super(context);
        init(context);
    }

    public ChoicenessDownloadCardDefaultItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ChoicenessDownloadCardDefaultItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    /**
     * The header and task row must be looked up after inflation and before their listeners are
     * attached, or findViewById returns null.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.choiceness_download_task_view_default, this, true);
        setOrientation(VERTICAL);
        this.titleView = (ChoicenessDownloadTaskTitleView) findViewById(R.id.download_space_layout);
        this.titleView.setOnClickCloseListener(new DefaultCardCloseListener(this));
        this.taskLayout = (ViewGroup) findViewById(R.id.task_layout);
        this.taskIcon = (ImageView) findViewById(R.id.task_icon);
        this.taskTitle = (TextView) findViewById(R.id.task_title);
        this.speedView = (TextView) findViewById(R.id.task_download_speed);
        this.statusView = (TextView) findViewById(R.id.task_download_status);
        this.progressBar = (ProgressBar) findViewById(R.id.task_progress);
        this.taskLayout.setOnClickListener(new DefaultCardClickListener(this));
    }

    @Override
    public final void setDownloadTaskInfo(ChoicenessDownloadTaskInfo info) {
        // The header gets the task before the visibility check, so it still updates when the task
        // row is hidden.
        super.setDownloadTaskInfo(info);
        this.titleView.setTaskInfo(info);
        // A null, removed or hidden task hides only the task row. The header stays visible and
        // shows the task-count summary.
        if (info == null || info.isRemoved || info.isHidden) {
            this.taskLayout.setVisibility(GONE);
            return;
        }
        this.taskLayout.setVisibility(VISIBLE);
        DownloadTaskInfo task = info.taskWrapper.task;
        // Icon priority: a remote icon URL is loaded through Glide with full disk caching. Next, a
        // finished APK uses its own app icon. Otherwise the icon resource for the task type is
        // used.
        if (!TextUtils.isEmpty(task.mIconUrl)) {
            Glide.with(getContext()).load(task.mIconUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(this.taskIcon);
        } else if (task.mTaskStatus == 8 && TaskIconUtil.isApkTask((TaskInfo) task)) {
            Drawable apkIcon = ApkIconLoader.getInstance().loadIcon(task);
            // The loader may return no icon, so the generic APK drawable is used as a fallback.
            if (apkIcon == null) {
                this.taskIcon.setImageResource(R.drawable.ic_dl_apk);
            } else {
                this.taskIcon.setImageDrawable(apkIcon);
            }
        } else {
            this.taskIcon.setImageResource(TaskIconUtil.getIconResId((TaskInfo) task));
        }
        this.taskTitle.setText(task.mTitle);
        // Asks for a new layout pass so the row fits the new title length.
        this.taskTitle.requestLayout();
        int status = task.mTaskStatus;
        // Finished (8) and failed (16) tasks hide the bar. Otherwise the percent is downloaded ×
        // 100 / size, computed in long before the int cast. For example, 30 of 120 bytes gives 25.
        // A size of zero or less shows 0 and avoids dividing by zero.
        if (status == 8 || status == 16) {
            this.progressBar.setVisibility(GONE);
        } else if (task.mFileSize > 0) {
            this.progressBar.setVisibility(VISIBLE);
            this.progressBar.setProgress((int) ((task.mDownloadedSize * 100) / task.mFileSize));
        } else {
            this.progressBar.setVisibility(VISIBLE);
            this.progressBar.setProgress(0);
        }
        // Every case sets the visibility of both texts and, where used, the status drawable. A
        // recycled view must not keep the previous task's state.
        switch (status) {
            // Status 1 is shown as "waiting" text with no icon.
            case 1:
                this.speedView.setVisibility(GONE);
                this.statusView.setVisibility(VISIBLE);
                this.statusView.setText("等待中");
                this.statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            // Status 2 shows only the formatted download speed.
            case 2:
                this.statusView.setVisibility(GONE);
                this.speedView.setVisibility(VISIBLE);
                this.speedView.setText(DownloadInfoFormatter.formatSpeed(task.mDownloadSpeed));
                return;
            // Status 4 is shown as "task paused" text with no icon.
            case 4:
                this.speedView.setVisibility(GONE);
                this.statusView.setVisibility(VISIBLE);
                this.statusView.setText("任务暂停");
                this.statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            case 8:
                this.speedView.setVisibility(GONE);
                this.statusView.setVisibility(VISIBLE);
                // A finished task whose file is missing shows "file removed" with no icon instead
                // of the completion text and icon.
                if (task.mIsFileMissing) {
                    this.statusView.setText("文件已移除");
                    this.statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    return;
                }
                this.statusView.setText("下载完成");
                this.statusView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.choiceness_download_complete_icon), null, null, null);
                return;
            // Status 16 shows "download failed" with an error icon.
            case 16:
                this.speedView.setVisibility(GONE);
                this.statusView.setVisibility(VISIBLE);
                this.statusView.setText("下载失败");
                this.statusView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_detail_download_error), null, null, null);
                return;
            // Any other status code hides both texts.
            default:
                this.speedView.setVisibility(GONE);
                this.statusView.setVisibility(GONE);
                this.statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
        }
    }

    /**
     * Turns off the new-task hint so the header goes back to the task-count summary.
     */
    @Override
    public final void reset() {
        this.titleView.updateNewTaskHint(false);
    }
}
