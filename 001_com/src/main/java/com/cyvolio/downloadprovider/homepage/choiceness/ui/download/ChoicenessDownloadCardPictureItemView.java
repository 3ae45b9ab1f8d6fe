/*
 * Picture download card: the shared title header above a task row with a poster, title, speed or
 * status text, remaining time, progress bar and a source line. Unlike the default card, all status
 * text goes into speedView, and remaining time appears only while downloading. setDownloadTaskInfo
 * fills status, title, progress, source and poster in that order. The poster uses the task's
 * captured cover bitmap when one exists, and a default image with a "capturing" caption when it
 * does not. Taps go to listener objects that are given this view.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadInfoFormatter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtil;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessDownloadTaskInfo;

public class ChoicenessDownloadCardPictureItemView extends AbsDownloadTaskItemView {
    private ChoicenessDownloadTaskTitleView titleView;
    private ViewGroup taskLayout;
    private ImageView posterView;
    private TextView taskTitle;
    private TextView speedView;
    private TextView remainTimeView;
    private ProgressBar progressBar;
    private TextView posterDescView;
    private TextView sourceView;

    public ChoicenessDownloadCardPictureItemView(Context context) {
        super(context);
        init(context);
    }

    public ChoicenessDownloadCardPictureItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ChoicenessDownloadCardPictureItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    /**
     * The views are looked up only after the layout is inflated into this view. Click listeners
     * are attached after the lookups.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.choiceness_download_task_view_picture, this, true);
        setOrientation(VERTICAL);
        this.titleView = (ChoicenessDownloadTaskTitleView) findViewById(R.id.download_space_layout);
        this.titleView.setOnClickCloseListener(new PictureCardCloseListener(this));
        this.taskLayout = (ViewGroup) findViewById(R.id.task_layout);
        this.posterDescView = (TextView) findViewById(R.id.task_poster_desc);
        this.posterView = (ImageView) findViewById(R.id.task_poster);
        this.taskTitle = (TextView) findViewById(R.id.task_title);
        this.speedView = (TextView) findViewById(R.id.task_download_speed);
        this.progressBar = (ProgressBar) findViewById(R.id.task_progress);
        this.remainTimeView = (TextView) findViewById(R.id.task_remain_time);
        this.sourceView = (TextView) findViewById(R.id.task_source);
        this.taskLayout.setOnClickListener(new PictureCardClickListener(this));
    }

    @Override
    public final void setDownloadTaskInfo(ChoicenessDownloadTaskInfo info) {
        // The header is updated before the visibility check, so it refreshes even when the task
        // row is hidden.
        super.setDownloadTaskInfo(info);
        this.titleView.setTaskInfo(info);
        DownloadTaskInfo task;
        int status;
        long remainTime;
        // A null, removed or hidden task hides only the task row. The later steps, including the
        // poster, are skipped.
        if (info == null || info.isRemoved || info.isHidden) {
            this.taskLayout.setVisibility(GONE);
            return;
        }
        new StringBuilder("downloadTaskWrapper--title=").append(info.taskWrapper.task.mTitle);
        this.taskLayout.setVisibility(VISIBLE);
        task = info.taskWrapper.task;
        status = task.mTaskStatus;
        // Every branch sets speedView text and remainTimeView visibility, so a recycled card does
        // not show the previous task's values.
        switch (status) {
            case 1:
                this.speedView.setText("等待中");
                this.speedView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                this.remainTimeView.setVisibility(GONE);
                break;
            // While downloading, speedView shows a speed icon and the formatted speed.
            case 2:
                this.speedView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.choiceness_download_speed_icon), null, null, null);
                this.speedView.setText(DownloadInfoFormatter.formatSpeed(task.mDownloadSpeed));
                remainTime = task.mDownloadRemainTime;
                // Remaining time is shown only when positive. A value of zero or less means no
                // estimate, so the view is hidden.
                if (remainTime > 0) {
                    this.remainTimeView.setVisibility(VISIBLE);
                    this.remainTimeView.setText(DownloadInfoFormatter.formatRemainTime(getContext(), remainTime));
                    break;
                }
                this.remainTimeView.setVisibility(GONE);
                break;
            case 4:
                this.speedView.setText("任务暂停");
                this.speedView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                this.remainTimeView.setVisibility(GONE);
                break;
            case 8:
                // A finished task with a missing file shows "file removed" with no icon. Otherwise
                // it shows "download complete" with the completion icon.
                if (task.mIsFileMissing) {
                    this.speedView.setText("文件已移除");
                    this.speedView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    this.speedView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.choiceness_download_complete_icon), null, null, null);
                    this.speedView.setText("下载完成");
                }
                this.remainTimeView.setVisibility(GONE);
                break;
            // Status 16 shows "download failed" with the error icon.
            case 16:
                this.speedView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_detail_download_error), null, null, null);
                this.speedView.setText("下载失败");
                this.remainTimeView.setVisibility(GONE);
                break;
            default:
                // Unknown codes empty the speed text and hide the remaining time.
                this.speedView.setText("");
                this.remainTimeView.setVisibility(GONE);
                break;
        }
        this.taskTitle.setText(task.mTitle);
        this.taskTitle.requestLayout();
        // Only status 8 hides the bar here, and status 16 keeps it.
        if (status == 8) {
            this.progressBar.setVisibility(View.GONE);
        } else if (task.mFileSize > 0) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress((int) ((task.mDownloadedSize * 100) / task.mFileSize));
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(0);
        }
        // The source line is the formatted creation time, two spaces, then a "source:" prefix and
        // the formatted download URL.
        CharSequence createTime = ChoicenessUtil.formatCreateTime(task.mCreateTime);
        String source = "来源:" + DownloadInfoFormatter.formatSource(task.getTaskDownloadUrl());
        this.sourceView.setText(createTime + "  " + source);
        // Without a cover bitmap, the default background is shown with a caption saying a cover is
        // being captured. The return skips the captured-cover caption.
        if (info.coverBitmap == null) {
            this.posterView.setImageResource(R.drawable.choiceness_download_bg_default);
            this.posterDescView.setText("正在已下载部分截取封面");
            return;
        }
        this.posterView.setImageBitmap(info.coverBitmap);
        this.posterDescView.setText("封面截取于已下载的数据");
    }

    /**
     * Turns off the new-task hint so the header goes back to the summary text.
     */
    @Override
    public final void reset() {
        this.titleView.updateNewTaskHint(false);
    }
}
