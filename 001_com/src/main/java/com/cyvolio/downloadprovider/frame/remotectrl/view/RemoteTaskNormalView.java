/*
 * Fills the main row of a remote task: a file-type icon, a circular progress bar that doubles as
 * the action button, the file name, a size line, a status line and an acceleration marker.
 * bindTask stores the task and then runs the update steps, each of which reads that stored field,
 * so the field must be set before them. Every step resets the views it touches, since the row can
 * be rebound to a different task. The status line width comes from one measurement kept in a
 * static field and shared by all instances.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.format.FileSizeFormatter;
import com.cyvolio.downloadprovider.frame.remotectrl.constant.ErrorString;
import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;
import com.cyvolio.downloadprovider.task.view.CircleProgressBar;

public class RemoteTaskNormalView extends RelativeLayout {

    private ImageView icon = null;
    private CircleProgressBar progressBar = null;
    private TextView nameText = null;
    private TextView sizeText = null;
    private TextView speedText = null;
    private ImageView accIcon = null;

    private RemoteControlConfig task;

    private boolean hasFlagH = false;
    private boolean isSelected = false;

    /**
     * A value of 0 means not yet measured. Once set, it lasts as long as the class stays loaded
     * and is used by every row.
     */
    private static int cachedTextWidth = 0;
    
    
    private View itemView;
    
    private View btnRight;
    private ImageView btnRightIcon;
    private TextView btnRightText;
    
    
    public RemoteTaskNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteTaskNormalView(Context context) {
        super(context, null);
    }


    /**
     * Runs after inflation; until then all view fields are null, so bindTask and the listener
     * setters must wait for it.
     */
    @Override
    protected void onFinishInflate() {
        itemView = findViewById(R.id.download_list_normal_task_item_view);
        
        icon = (ImageView) findViewById(R.id.img_download_list_normal_task_icon);
        progressBar = (CircleProgressBar) findViewById(R.id.cpb_download_list_normal_task_operate);
        nameText = (TextView) findViewById(R.id.tv_download_list_normal_task_filename);
        sizeText = (TextView) findViewById(R.id.tv_download_list_normal_task_filesize);
        speedText = (TextView) findViewById(R.id.tv_download_list_normal_task_speed);
        accIcon = (ImageView) findViewById(R.id.img_download_list_normal_task_acc_icon);
        
        btnRightIcon = (ImageView) findViewById(R.id.cloud_list_item_btn_right_icon);
        btnRightText = (TextView) findViewById(R.id.cloud_list_item_btn_right_text);
        btnRight = findViewById(R.id.cloud_list_item_btn_right);
    }

    /**
     * Other task types are classified from fileName through XLFileTypeUtil; unlisted categories
     * and E_OTHER_CATEGORY both fall back to the generic icon. The icon is disabled on every call.
     */
    private void updateFileIcon() {
        int iconId = 0;
        icon.setEnabled(false);
        
        // task type 2 always shows the torrent icon
        if (task.taskType != 2) {
            XLFileTypeUtil.EFileCategoryType nFileType = XLFileTypeUtil.getFileCategoryType(task.fileName);
            switch (nFileType) {
                case E_VIDEO_CATEGORY:
                    iconId = R.drawable.bt_download_manager_video;
                    break;
                    
                case E_MUSIC_CATEGORY:
                    iconId = R.drawable.bt_download_manager_music;
                    break;
                    
                case E_BOOK_CATEGORY:
                    iconId = R.drawable.bt_download_manager_text;
                    break;
                    
                case E_SOFTWARE_CATEGORY:
                    iconId = R.drawable.bt_download_manager_apk;
                    break;
                    
                case E_PICTURE_CATEGORY:
                    iconId = R.drawable.bt_download_manager_image;
                    break;
                    
                case E_ZIP_CATEGORY:
                    iconId = R.drawable.bt_download_manager_zip;
                    break;
                    
                case E_TORRENT_CATEGORY:
                    iconId = R.drawable.bt_nhpa_torrent;
                    break;
                    
                case E_OTHER_CATEGORY:
                    iconId = R.drawable.bt_download_manager_other;
                    break;
                    
                default:
                    iconId = R.drawable.bt_download_manager_other;
                    break;
            }
        } else {
            iconId = R.drawable.bt_nhpa_torrent;
        }
        
        icon.setImageResource(iconId);
    }
    
    /**
     * Maps an action drawable id to its label string, with 0 meaning no label. In this class it is
     * only reached with bt_open_btn_selector for status 15, which yields download_list_open.
     */
    private int getActionTextRes(int actionBtnIconId) {
        int res = 0;
        switch (actionBtnIconId) {
            case R.drawable.bt_install_apk_selector:
                res = R.string.download_list_install;
                break;
            case R.drawable.bt_play_btn_selector:
                res = R.string.download_list_play;
                break;
            case R.drawable.bt_resume_task_btn_selector:
                res = R.string.download_list_download;
                break;
            case R.drawable.bt_open_btn_selector:
            case R.drawable.bt_luanch_btn_selector:
                res = R.string.download_list_open;
                break;
            default:
                res = 0;
                break;
        }
        return res;
    }
    
    /**
     * Starts from defaults (pause icon, progress bar shown, right button hidden, paused colour)
     * and lets the status switch override them, so a row rebound from status 15 gets its progress
     * bar back. Statuses 10, 12 and unlisted values show the resume icon, 8 keeps the pause icon,
     * 11 shows the success icon, and 0 only switches to the active progress colour.
     */
    @SuppressLint("ResourceAsColor")
    private void updateActionButton() {
        int actionBtnIconId = R.drawable.bt_pause_task_btn_selector;
        CircleProgressBar cpb = progressBar;
        cpb.setVisibility(View.VISIBLE);
        cpb.setUseGradient(false);
        btnRight.setVisibility(View.GONE);
        
        cpb.setDrawProgress(true);
        cpb.setProgressColor(R.color.download_list_task_progress_paused);
        switch (task.status) {
            case 0:
                cpb.setProgressColor(R.color.download_list_task_progress_color);
                break;

            case 8:
                break;

            case 10:
                actionBtnIconId = R.drawable.bt_resume_task_btn_selector;
                break;

            case 11:
                actionBtnIconId = R.drawable.remote_task_opt_btn_suc;
                break;

            case 12:
                actionBtnIconId = R.drawable.bt_resume_task_btn_selector;
                break;
                
            // Status 15 swaps the progress bar for the labelled right button; the icon is still
            // set on the hidden progress bar after the switch.
            case 15:
                actionBtnIconId = R.drawable.bt_open_btn_selector;
                btnRight.setVisibility(View.VISIBLE);
                cpb.setVisibility(View.GONE);
                btnRightIcon.setImageResource(R.drawable.bt_open_btn_selector);
                btnRightText.setText(getActionTextRes(actionBtnIconId));
                break;

            default:
                actionBtnIconId = R.drawable.bt_resume_task_btn_selector;
                break;
        }
        cpb.setImageResource(actionBtnIconId);
    }

    /**
     * Status 11 forces a full bar whatever task.progress holds. Otherwise progress is divided by
     * 100 with integer division, so 4567 becomes 45 and 99 becomes 0.
     */
    private void updateProgress() {
        if (11 == task.status) {
            progressBar.setProgress(100);
        } else {
            progressBar.setProgress(task.progress / 100);
        }
    }

    private void refreshActionButton() {
        updateActionButton();
    }

    private void updateNameText() {
        nameText.setText(task.fileName);
    }

    private void refreshName() {
        updateNameText();
    }

    private String getErrorText(int errorCode) {
        return ErrorString.getTaskFailCodeString(errorCode);
    }

    /**
     * Only statuses 12 and 38, the two shown with an error text in updateStatusText, can show the
     * marker. Even then it shows only while bt.isAccelerateAvailable() or lixian.isLixianRunning()
     * is true; every other status hides it.
     */
    private void updateAccIcon(RemoteControlConfig task) {
        int visibility = View.GONE;
        if (task.status == 12
                || task.status == 38) {
            boolean isAccShow = task.bt.isAccelerateAvailable() || task.lixian.isLixianRunning();
            visibility = isAccShow ? View.VISIBLE : View.GONE;
        }

        accIcon.setVisibility(visibility);
    }

    /**
     * Colour and text are reset on each call. Statuses not listed keep the empty text and the
     * default opaque grey, and only 12 and 38 switch to the failure colour. For status 0 the speed
     * is cast to long, dropping any fraction, then formatted and suffixed with "/s".
     */
    private void updateStatusText() {
        String text = "";
        int color = 0xff94969f;
        Context context = getContext();
        switch (task.status) {
            case 0:
                text = FileSizeFormatter.format((long) task.speed) + "/s";
                break;

            case 8:
                text = context.getString(R.string.download_list_task_waiting);
                break;
                
            case 9:
            case 10:
                text = context.getString(R.string.pause);
                break;

            case 14:
                text = context.getString(R.string.download_list_task_server_waiting);
                break;

            case 11:
                text = context.getString(R.string.download_list_task_finished);
                break;

            case 12:
            case 38:
                text = getErrorText(task.errorCode);
                color = context.getResources().getColor(R.color.download_list_task_failed);
                break;
                
            case 15:
                text = context.getString(R.string.download_list_task_deleted);
                break;
        }
        speedText.setTextColor(color);
        speedText.setText(text);
        updateSpeedWidth();
    }

    /**
     * Gives the status line a fixed width rather than one that follows its text, so the column
     * lines up across rows whatever the status.
     */
    private void updateSpeedWidth() {
        Paint paint = speedText.getPaint();
        int textWidth = measureSpeedWidth(paint);
        ViewGroup.LayoutParams lp = speedText.getLayoutParams();
        lp.width = textWidth;
        speedText.setLayoutParams(lp);
    }

    // Width of the longest status text, measured once and shared by all items
    private int measureSpeedWidth(Paint paint) {
        if (paint != null) {
            // Rounds to the nearest pixel through floor(x + 0.5), e.g. 123.6 becomes 124. With a
            // null paint and nothing cached, the result is 0.
            if (cachedTextWidth == 0) {
                int w = (int) Math.floor(paint.measureText(getContext().getResources().getString(
                        R.string.download_list_task_fail_sd_rw_error)) + 0.5f);
                cachedTextWidth = w;
            }
        }
        return cachedTextWidth;
    }

    /**
     * Status 11 shows only the total size; other statuses show the downloaded and total sizes
     * joined by "/".
     */
    private void updateSizeText() {
        String text = "";
        if (task.status == 11) {
            text = FileSizeFormatter.format(task.size);
        } else {
            text = FileSizeFormatter.format(task.downloadedSize) + "/"
                    + FileSizeFormatter.format(task.size);
        }
        sizeText.setText(text);
    }

    /**
     * The progress bar and the right button share one listener, and updateActionButton shows only
     * one of them, so clicks arrive from whichever is visible.
     */
    public void setOperateClickListener(OnClickListener listener) {
        progressBar.setOnClickListener(listener);
        btnRight.setOnClickListener(listener);
    }
    
    public void setTaskIconListener(OnClickListener listener) {
        icon.setOnClickListener(listener);
    }
    
    public void setItemContainerViewListener(OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    /**
     * With isChangeShadow true, even positions get cloud_list_item_bg_selector and odd ones the
     * dark selector (0, 2, 4 plain; 1, 3 dark). With false, the background is left as it was.
     * updateAccIcon takes the same task as a parameter rather than reading the field.
     */
    public void bindTask(RemoteControlConfig task, boolean selected, int position, boolean isChangeShadow) {
        this.task = task;
        this.isSelected = selected;
        
        if(isChangeShadow){
            if(position % 2 == 0){
                itemView.setBackgroundResource(R.drawable.cloud_list_item_bg_selector);
            }else{
                itemView.setBackgroundResource(R.drawable.cloud_list_item_bg_dark_selector);
            }
        }
        
        updateFileIcon();
        refreshActionButton();
        updateProgress();
        refreshName();
        updateStatusText();
        updateSizeText();
        updateAccIcon(task);
    }

}
