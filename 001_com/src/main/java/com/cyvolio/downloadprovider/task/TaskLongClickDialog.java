/*
 * Shows a dialog for a long-pressed download task. The constructor inflates the layout, keeps its
 * views and routes every action view to one shared click listener. setTaskData then fills the
 * dialog from a TaskInfo: a display name, size text, icon, start and finish times, and which
 * action rows are visible. Along the way it may write the derived APK name and the installed-app
 * comparison back into that TaskInfo, so the object shared with the list changes too. Call
 * setTaskData before showing the dialog, otherwise the views keep their layout defaults.
 */
package com.cyvolio.downloadprovider.task;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AppHelper;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.commonutil.ConvertUtil;
import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.model.CountController;
import com.cyvolio.downloadprovider.model.protocol.ApkIconController;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.util.TaskUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TaskLongClickDialog extends XLBaseDialog {
	
	/**
	 * Receives the six actions the dialog offers, each given the task that was shown.
	 */
	public interface ILongClickDialogItem {
		void clickOpen(TaskInfo taskInfo);
		void clickDelete(TaskInfo taskInfo);
		void clickCopyUrl(TaskInfo taskInfo);
		void clickShare(TaskInfo taskInfo);
		void clickDetail(TaskInfo taskInfo);
		void clickCloudVod(TaskInfo taskInfo);
	}
	
	
	public final static String TAG = "TaskLongClickDialog";
	
	private Context context;
	
	private ImageView iconView;
	private TextView nameView;
	private TextView fileSizeView;
	private TextView openView;
	private TextView deleteView;
	private TextView copyUrlView;
	private TextView shareView;
	private TextView detailView;
	private TextView createTimeView;
	private TextView vodView;
	private TextView finishTimeLeftView;
	private TextView finishTimeView;
	
	private View openLineView;
	private View detailLineView;
	private View vodLineView;
	private View deleteUpView;
	
	/**
	 * The task currently shown; it stays null until setTaskData is called and can be set to null
	 * again by it.
	 */
	TaskInfo taskInfo;
	
	ILongClickDialogItem itemListener;
	
	public TaskLongClickDialog(Context context, ILongClickDialogItem listener) {
		super(context, R.style.bt_dialog);
		itemListener = listener;
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View layout = inflater.inflate(R.layout.dialog_download_list_long_click, null);
		
		iconView = (ImageView) layout.findViewById(R.id.dlg_item_icon);
		nameView = (TextView) layout.findViewById(R.id.dlg_name);
		fileSizeView = (TextView) layout.findViewById(R.id.dlg_file_size);
		openView = (TextView) layout.findViewById(R.id.dlg_open);
		openLineView = layout.findViewById(R.id.dlg_open_line);
		deleteView = (TextView) layout.findViewById(R.id.dlg_delete);
		copyUrlView = (TextView) layout.findViewById(R.id.dlg_copy_url);
		shareView = (TextView) layout.findViewById(R.id.dlg_share);
		detailView = (TextView) layout.findViewById(R.id.dlg_detail);
		detailLineView = layout.findViewById(R.id.dlg_detail_line);
		createTimeView = (TextView) layout.findViewById(R.id.dlg_create_time);
		vodView = (TextView) layout.findViewById(R.id.dlg_vod);
		vodLineView = layout.findViewById(R.id.dlg_vod_line);
		finishTimeLeftView = (TextView) layout.findViewById(R.id.dlg_finish_time_left);
		finishTimeView = (TextView) layout.findViewById(R.id.dlg_finish_time);
		deleteUpView = layout.findViewById(R.id.dlg_delete_up);
		
		// One listener instance, built on this dialog, serves all six action views.
		DialogItemClickListener dialogItemClickListener = new DialogItemClickListener(this);
		openView.setOnClickListener(dialogItemClickListener);
		deleteView.setOnClickListener(dialogItemClickListener);
		copyUrlView.setOnClickListener(dialogItemClickListener);
		shareView.setOnClickListener(dialogItemClickListener);
		detailView.setOnClickListener(dialogItemClickListener);
		vodView.setOnClickListener(dialogItemClickListener);
		
		setContentView(layout);
		this.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Times that are zero or negative give "--". Positive millisecond values are formatted with
	 * the default locale and time zone. A new formatter is made on each call.
	 */
	private static String formatTime(long millseconds) {
		String forMatTime = "--";
		if (millseconds > 0) {
			SimpleDateFormat   formatter   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Date   curDate   =   new   Date(millseconds);
			forMatTime = formatter.format(curDate);
		}
		return forMatTime;
	}
	
	public TaskInfo getTaskData() {
		return taskInfo;
	}

	/**
	 * With a null task, the field is cleared and the views keep their old contents.
	 */
	public void setTaskData(TaskInfo taskInfo) {
		this.taskInfo = taskInfo;
		if(this.taskInfo == null) {
			return;
		}
		
		XLFileTypeUtil.EFileCategoryType categaryType = XLFileTypeUtil.getFileCategoryTypeByName(this.taskInfo.mFileName);;
		String filename = this.taskInfo.mFileName;
		// 特殊处理下已下载完成的应用的文件名，直接显示真实应用名，而不是xl下下来的名字
		if (categaryType == XLFileTypeUtil.EFileCategoryType.E_SOFTWARE_CATEGORY
				&& 3 == (this.taskInfo.mTaskState)) {
			if (null == this.taskInfo.mAppName || this.taskInfo.mAppName.length() == 0) {
				AppHelper.ApkInfo info = AppHelper.getApkInfo(getContext(), TaskUtil.getTaskAbsolutePath(this.taskInfo));
				if (null != info) {
					CharSequence label = info.getApkLabel();
					if (null != label) {
						String app_name = label.toString() + ".apk";
						this.taskInfo.mAppName = app_name;
						filename = app_name;
					}
				}
			} else {
				filename = this.taskInfo.mAppName;
			}
		}
		// A name still null here, for example from a null mFileName, shows as empty text.
		if (filename == null) {
			filename = "";
		}
		
		String size = "";
		// A size of zero shows the zero-size string in state 3 and the unknown-size string
		// otherwise. Any other size is converted by ConvertUtil and put into the size template.
		if (this.taskInfo.mFileSize == 0) {
			if (taskInfo.mTaskState == 3) {
				size = context.getString(R.string.download_list_zero_million);
			} else {
				size = context.getString(R.string.download_list_unknown_filesize);
			}
		} else {
			size = String.format(context.getString(R.string.download_list_file_size), ConvertUtil.byteConvert(taskInfo.mFileSize));
		}
		
		nameView.setText(filename);
		fileSizeView.setText(size);
		
		Drawable apkdrawable = null;
		int iconResourceId = R.drawable.bt_download_manager_other;
		// Icon precedence: a VOD flag of 257 outside states 3 and 5 wins first, then task types 1
		// and 7, then the file category of mFileName.
		if (((this.taskInfo.mCanVodFlag == 257)
				&& (3 != this.taskInfo.mTaskState
						&& 5 != this.taskInfo.mTaskState ) )){
			iconResourceId = R.drawable.bt_vod_btn_selector;
		} else
		if (this.taskInfo.mTaskType == 1) {
			iconResourceId = R.drawable.bt_download_manager_bt_icon;
		}  else if (this.taskInfo.mTaskType == 7) {
			iconResourceId = R.drawable.bt_download_manager_bt_magnet_icon;
		} else {
			XLFileTypeUtil.EFileCategoryType categoryType = XLFileTypeUtil.getFileCategoryTypeByName(this.taskInfo.mFileName);
			switch(categoryType) {
			case E_VIDEO_CATEGORY : iconResourceId = R.drawable.bt_download_manager_video;break;
			case E_MUSIC_CATEGORY : iconResourceId = R.drawable.bt_download_manager_music;break;
			case E_SOFTWARE_CATEGORY : iconResourceId = R.drawable.bt_download_manager_apk;
				// For APK files the real app icon is fetched; if none comes back, the generic APK
				// resource is used below.
				apkdrawable = ApkIconController.getInstance().getApkIcon(this.taskInfo, false);
				break;
			case E_PICTURE_CATEGORY : iconResourceId = R.drawable.bt_download_manager_image;break;
			case E_ZIP_CATEGORY : iconResourceId = R.drawable.bt_download_manager_zip;break;
			case E_BOOK_CATEGORY : iconResourceId = R.drawable.bt_download_manager_text; break;
			case E_TORRENT_CATEGORY : iconResourceId = R.drawable.bt_nhpa_torrent; break;
			case E_OTHER_CATEGORY :
			default : iconResourceId = R.drawable.bt_download_manager_other;
			}
		}
		
		if (apkdrawable != null) {
			// Center-crop is applied only on the app-icon path.
			iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iconView.setImageDrawable(apkdrawable);
        } else {
        	iconView.setImageResource(iconResourceId);
        }
		
		// Both finish-time views are shown only in states 3 and 5. The create-time view is made
		// visible in that branch but is never hidden here.
		if (3 != this.taskInfo.mTaskState
				&& 5 != this.taskInfo.mTaskState) {
			finishTimeLeftView.setVisibility(View.GONE);
			finishTimeView.setVisibility(View.GONE);

		} else {
			finishTimeLeftView.setVisibility(View.VISIBLE);
			finishTimeView.setVisibility(View.VISIBLE);
			createTimeView.setVisibility(View.VISIBLE);

		}
		// mStartTime is in seconds, so it is scaled to milliseconds; a start time of 0 gives 0 ms
		// and shows "--".
		String strTime = formatTime(this.taskInfo.mStartTime * 1000L);
		createTimeView.setText(strTime);
		
		String finishTime = "--";
		// The finish time comes from the stored history record for this task id, and stays "--"
		// when there is no record or the state is not 3 or 5.
		if (3 == this.taskInfo.mTaskState
				|| 5 == this.taskInfo.mTaskState) {
			CountController.TaskCountInfo historyCountInfo = CountController.CountReader.getHistoryCountInfoByTaskId(context.getApplicationContext(), 
					this.taskInfo.mTaskId);
			if (historyCountInfo != null) {
				finishTime = formatTime(historyCountInfo.getFinishedTime());
			}
		}
		finishTimeView.setText(finishTime);
		
		// The install check runs when the task path exists, and for every task type other than 1
		// and 7 even without that check.
		if (TaskUtil.checkTaskPathExist(this.taskInfo) == true || (this.taskInfo.mTaskType != 1 && this.taskInfo.mTaskType != 7)) {
        	switch(this.taskInfo.mTaskState) {
	        case 3 :
	        	String absolutePath = TaskUtil.getTaskAbsolutePath(this.taskInfo);
	        	File file = new File(absolutePath);
	    		// Only an existing, non-directory file in the software category is parsed. The
	    		// result of comparing it with the installed app is written into mAppInstalledType.
	    		if (file.exists()) {
	    			if (!file.isDirectory()) {
	    				XLFileTypeUtil.EFileCategoryType category = XLFileTypeUtil.getFileCategoryTypeByName(this.taskInfo.mFileName);
	    				if (category == XLFileTypeUtil.EFileCategoryType.E_SOFTWARE_CATEGORY) {
	    					AppHelper.ApkInfo apkInfo = AppHelper.getApkInfo(getContext(), absolutePath);
	    					if (apkInfo != null) {
	    						int checkResult = AppHelper.compareLocalApp(getContext(), apkInfo);
	    						this.taskInfo.mAppInstalledType = checkResult;
	    					}
	    				}
	    			}
	    		}
	    		break;
	        default:
	        }
		}
		
		// The open row and its divider are hidden for every task.
		openView.setVisibility(View.GONE);
		openLineView.setVisibility(View.GONE);
		
		// The VOD row uses the same rule as the VOD icon above, so the icon and the action appear
		// together.
		if (257 == taskInfo.mCanVodFlag && 3 != taskInfo.mTaskState
				&& 5 != taskInfo.mTaskState) {
        	vodView.setVisibility(View.VISIBLE);
        	vodLineView.setVisibility(View.VISIBLE);        	
		} else {
			vodView.setVisibility(View.GONE);
			vodLineView.setVisibility(View.GONE);
		}
	}
	
}
