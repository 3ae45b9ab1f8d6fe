/*
 * Turns download task state into Android notifications posted through SystemFacade, and also posts
 * a separate upgrade notice. updateNotification copies a TaskInfo into a fresh NotificationItem,
 * caches it in mNotifications by row id, then routes by state: deleted tasks are cancelled,
 * finished tasks are cancelled and given a completion notice, and all other states get a progress
 * notice. Download notifications use the row id as both notification id and PendingIntent request
 * code, so each task owns one slot that later updates overwrite. getInstance returns null until a
 * constructor runs, then the newest instance.
 */
package com.cyvolio.downloadprovider.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.cyvolio.common.androidutil.XLFileProvider;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.NotificationActivity;
import com.cyvolio.downloadprovider.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DownloadNotification {
     
    
    /**
     * These offsets are added to rowId to form Notification.when. DEFAULTEVENT and DOWNLOADING are
     * both 0, so a running task's when value is just its rowId.
     */
    private static final int DEFAULTEVENT = 0;
    private static final int DOWNLOADING = 0;
    private static final int WAITDOWNLOAD = 10000;
    private static final int PAUSEDOWNLOAD = 20000;
    private static final int FAILEDDOWNLOAD = 30000;
    
    public static final String UPDATE_ACTION = "com.cyvolio.downloadprovider.ACTION_UPDATE";
    public static final String ACTION_OPEN = "android.intent.action.DOWNLOAD_OPEN";
    
    private static final String TAG = "DownloadNotification";
    
    /**
     * Totals for one notification. addItem adds to the byte counts and keeps the last title it was
     * given.
     */
    static class NotificationItem
    {
    	long mTotalCurrent                   = 0;    // Number of bytes for tasks that are running
        long mTotalTotal                     = 0;
        int mTitleCount                      = 0;
        long mDownloadSpeed;
        String mTitle                        = "";
        int mTaskState;
        int mErrorCode;
        int mId;
        long rowId;
        boolean mIsNewTask;
        String mPausedText                   = null;
        String mFilePath = "";
        
        public void addItem(String title, long currentBytes, long totalBytes) {
            mTotalCurrent += currentBytes;
            // Once any item reports a total of zero or less, the total becomes -1 ("unknown") and
            // stays -1. For example, addItem(a, 100, 500) followed by addItem(b, 50, 0) leaves
            // current at 150 and total at -1, and a later total of 200 cannot undo that.
            if (totalBytes <= 0 || mTotalTotal == -1) {
              mTotalTotal = -1;
            } else {
              mTotalTotal += totalBytes;
            }
            mTitle = title;
        }
    }
    
    private List<NotificationItem> mDeleteList = null;
    
    private List<NotificationItem> mRunningList;
    private List<NotificationItem> mPauseList;
    private List<NotificationItem> mFailedList;
    private List<NotificationItem> mWattingList;
    
    public Context mContext;
    
    /**
     * Keyed by download row id. Each updateNotification call puts in a new item that replaces the
     * previous one for that row.
     */
    public HashMap<Long, NotificationItem> mNotifications;
    
    private SystemFacade mSystemFacade;
    
    private static DownloadNotification mInstance;
    
    /**
     * Package-private; every construction overwrites the static instance that getInstance returns.
     */
    DownloadNotification(Context ctx, SystemFacade systemFacade){
    	mContext = ctx;
    	mSystemFacade = systemFacade;
        mNotifications = new HashMap<Long, DownloadNotification.NotificationItem>();
        mInstance = this;
    }

    public static DownloadNotification getInstance() {
    	return mInstance;
    }
    
	/**
	 * The broadcast carries the url as an extra. With request code 0, each new upgrade notice
	 * reuses the same PendingIntent slot and notification id 0, and FLAG_AUTO_CANCEL dismisses it
	 * when it is tapped.
	 */
	public void upgradeNotification(String url) {
		Intent intent = new Intent(UPDATE_ACTION);
		intent.putExtra("url", url);
		
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, DEFAULTEVENT,
	            intent, DEFAULTEVENT | PendingIntent.FLAG_IMMUTABLE); 
	    
	    Notification mNotification = new Notification();
	    
	    mNotification.icon = R.drawable.notification_logo;
        
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.tickerText = mContext.getString(R.string.bt_noti_upgrade_ticktext);
        
        mNotification.setLatestEventInfo(mContext, 
        		mContext.getString(R.string.bt_noti_upgrade_title), 
        		mContext.getString(R.string.bt_noti_upgrade_text),
        		pendingIntent);
        
        mSystemFacade.postNotification(0, mNotification);
	}
	
    @SuppressWarnings("deprecation")
	private void updateCompletedNotification(NotificationItem item){
    	Notification mNotification= new Notification();
        
    	mNotification.icon = R.drawable.bt_noti_icon_finish;
    	String COMPLETE_SHORT = mContext.getString(R.string.bt_noti_complete_sound);
		String COMPLETE_SHORT_PATH = mContext.getString(R.string.bt_noti_resource_path);
		// If the sound file is missing, only its directory is created, and mkdir creates just the
		// last level, so the parent must already exist. The file itself is not created, and the
		// sound URI below is set either way.
		File resFile1 = new File(Util.getSDCardDir() + COMPLETE_SHORT_PATH + COMPLETE_SHORT);
		if (!resFile1.exists() || !resFile1.isFile()) {
		    File resFile = new File(Util.getSDCardDir() + COMPLETE_SHORT_PATH);
		    resFile.mkdir();
		}

		// From Android N on, the sound is a content URI of the app's provider. Before that, it is
		// hard-coded to /sdcard/ rather than using Util.getSDCardDir(), so the two paths agree only
		// where they resolve to the same place.
		mNotification.sound = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? XLFileProvider.getUriFromPath(mContext, resFile1.getPath())
				: Uri.parse("file:///sdcard/" + COMPLETE_SHORT_PATH + COMPLETE_SHORT);
		long rowId = item.rowId;
        String title = item.mTitle;
        long finalSize = item.mTotalTotal;
                
        if (title == null || title.length() == 0) {
            title = mContext.getResources().getString(R.string.bt_noti_untitled);
        }

        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.bt_noti_download_progress);
        remoteViews.setImageViewResource(R.id.iv_icon,R.drawable.bt_noti_finish);
        // A negative total means the size is unknown (-1 from addItem), so the size text is
        // hidden, although it is still computed and set on the next lines.
        if (finalSize < 0) {
            remoteViews.setViewVisibility(R.id.tv_size, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.tv_size, View.VISIBLE);
        }
        String totalText = Util.convertFileSize(finalSize, 2);
        remoteViews.setTextViewText(R.id.tv_size, totalText);
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setTextViewText(R.id.tv_state,mContext.getResources().getString(R.string.bt_noti_download_success_click_open));
        remoteViews.setViewVisibility(R.id.rl_progress, View.GONE);

        mNotification.contentView = remoteViews;

        String filePath = item.mFilePath;
        Intent i = null;
        // APK titles open the installer instead of NotificationActivity. The path is filePath +
        // title joined directly, so mFilePath must end with a separator; for example,
        // "/sdcard/dl/" + "a.apk". On N and later a provider content URI with a read grant is
        // used, and before that a file URI.
        if (title.endsWith(".apk")) {
        	i = new Intent(Intent.ACTION_VIEW);

        	Util.log(TAG, "[updateCompletedNotification] filepath : " + filePath + title);
        	Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? XLFileProvider.getUriFromPath(mContext, filePath + title) : Uri.fromFile(new File(filePath + title));
        	i.setDataAndType(uri,"application/vnd.android.package-archive");
        	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
        	i = new Intent();
        	i.putExtra("ROW_ID", rowId);
        	i.setClass(mContext, NotificationActivity.class);
        }
        
        Util.log(TAG, "mContext:" + mContext + ",dialogIntent:" + i + ",taskState:" + item.mTaskState);
        
        // Using the row id as the request code, together with FLAG_UPDATE_CURRENT, gives each task
        // its own PendingIntent and refreshes its extras on every post.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, (int)rowId, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mNotification.contentIntent = pendingIntent;
        
        // Posted under the same id the progress notification used, after updateNotificationByItem
        // has already cancelled that id.
        mSystemFacade.postNotification(rowId, mNotification);
        
    }
    
    public void updateNotification(TaskInfo taskInfo) {
    	NotificationItem item = initNotificationItem(taskInfo);
    	
    	updateNotificationByItem(item);
    }
      
    @SuppressWarnings("deprecation")
	private void updateNotificationByItem(NotificationItem item){
       
        // task states: 0 waiting, 1 running, 2 paused, 3 finished, 4 failed, 5 deleted
        if (item.mTaskState == 5){
        	mSystemFacade.cancelNotification(item.rowId);
        } else if (item.mTaskState == 3) {
            // Cancel first, then post the completion notice under the same row id, so it replaces
            // the progress notice instead of adding a second entry.
            mSystemFacade.cancelNotification(item.rowId);
            updateCompletedNotification(item);
        } else {
            Notification mNotification = new Notification();
            // While the task's DownloadInfo still has mIsNewTask set, every post of this
            // notification plays the default sound and vibration.
            if(item.mIsNewTask) {
            	mNotification.defaults =  Notification.DEFAULT_SOUND |  Notification.DEFAULT_VIBRATE;
        	}
            RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.bt_noti_download_progress);
            remoteViews.setTextViewText(R.id.tv_title, item.mTitle);
            long totalBytes = item.mTotalTotal;
            if (totalBytes < 0) {
                remoteViews.setViewVisibility(R.id.tv_size, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.tv_size, View.VISIBLE);
            }
            String totalText = Util.convertFileSize(totalBytes, 2);
            remoteViews.setTextViewText(R.id.tv_size, totalText);
            // The bar becomes indeterminate when the total is -1. For example, with a total of
            // 1000 and a current of 250, the bar shows 250 out of 1000.
            remoteViews.setProgressBar(R.id.pb_download, (int)totalBytes, (int)item.mTotalCurrent, item.mTotalTotal == -1);
            
            if(3 == item.mTaskState){
            	item.mTotalCurrent = item.mTotalTotal;
            }
            
            String rate = null;
            int when = 0;
            int smallIcon = 0;
            int iconResource = 0;
            int imageResource = 0;
            Intent i = new Intent();
            if (item.mTaskState != 3) {
                i.putExtra("ROW_ID", item.rowId);
                i.setClass(mContext, NotificationActivity.class);
            }
            
            mContext.getResources();
            
            // Percent text for the rate view; for example, 250 of 1000 gives "25%".
            rate = String.valueOf(getDownloadingText(item.mTotalTotal, item.mTotalCurrent));
            new StringBuilder(String.valueOf(Util.convertFileSize(item.mDownloadSpeed, 0))).append("/s").toString();
                            

            // States 3 and 5 are handled above. Any state outside 0 to 4 leaves iconResource at 0,
            // and getString(0) at the tv_state line then throws Resources.NotFoundException.
            switch (item.mTaskState) {
                case 2: 
                    smallIcon = R.drawable.bt_noti_icon_pause;
                    iconResource = R.string.pause_download;
                    imageResource = R.drawable.bt_noti_pause;
                    when = PAUSEDOWNLOAD;
                    break;
                case 1:
                    smallIcon =R.drawable.bt_noti_icon_downloading;
                    when = DOWNLOADING;
                    iconResource = R.string.bt_noti_downloading;
                    imageResource = R.drawable.bt_noti_downloading;
                    break;
                case 0:
                	iconResource = R.string.bt_noti_wait_download;
                    smallIcon = R.drawable.bt_noti_icon_wait;
                    imageResource = R.drawable.bt_noti_wait;
                    when = WAITDOWNLOAD;
                    break;
                case 4:
                	iconResource = R.string.bt_noti_download_failed;
                    smallIcon =R.drawable.bt_noti_icon_failed;
                    imageResource = R.drawable.bt_noti_failed;
                    when = FAILEDDOWNLOAD;
                    // A failed task shows its downloaded bytes only as secondary progress, with
                    // primary progress at 0 and the bar set back to determinate.
                    remoteViews.setInt(R.id.pb_download,"setSecondaryProgress", (int)item.mTotalCurrent);
                    remoteViews.setInt(R.id.pb_download,"setProgress", 0);
                    remoteViews.setInt(R.id.pb_download, "setMax", (int)item.mTotalTotal);
                    remoteViews.setBoolean(R.id.pb_download, "setIndeterminate", false);
                    break;
            }
            // For example, row 7 while paused gives when = 7 + 20000 = 20007.
            mNotification.when = item.rowId + when;
                
            remoteViews.setTextViewText(R.id.tv_state, mContext.getResources().getString(iconResource));
            remoteViews.setTextViewText(R.id.tv_rate, rate);
            // Users cannot swipe this notice away; it is removed only by the cancel calls for
            // deleted or finished states.
            mNotification.flags = Notification.FLAG_NO_CLEAR;
            
            mNotification.icon = smallIcon;
            remoteViews.setImageViewResource(R.id.iv_icon, imageResource);
            mNotification.contentView = remoteViews;
            
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, (int)item.rowId, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mNotification.contentIntent = pendingIntent;
        	mSystemFacade.postNotification(item.rowId, mNotification);
        }
    }
   
    /**
     * mParam must hold a DownloadInfo, or the cast throws ClassCastException. The 64-bit task id
     * is narrowed to int. The item is cached before it is returned, so mNotifications always holds
     * the latest state for the row.
     */
    private NotificationItem initNotificationItem(TaskInfo taskInfo) {
        DownloadInfo downInfo = (DownloadInfo)taskInfo.mParam;
        long id = downInfo.mId;
        long totals = taskInfo.fileSize;
        long totalc = taskInfo.downloadedSize;
        long taskId = taskInfo.mTaskId;
        String title = taskInfo.mFileName;
        int taskState =taskInfo.mTaskState;

        if (title == null || title.length() == 0) {
            title = mContext.getResources().getString(R.string.bt_noti_untitled);
        }

        NotificationItem item = new NotificationItem();

        item.mId = (int)taskId;
        item.mTaskState = taskState;
        item.rowId = id;
        item.mDownloadSpeed = taskInfo.mDownloadSpeed;
        item.mIsNewTask = downInfo.mIsNewTask;
        item.mFilePath = taskInfo.mFilePath;
        // This is the item's only addItem call, so its totals equal this task's sizes, and a total
        // of zero or less becomes -1.
        item.addItem(title, totalc, totals);
        
        mNotifications.put(id, item);
        return item;
    }
    
    /**
     * Returns an empty string when the total is zero or negative, which also avoids dividing by
     * zero.
     */
    private String getDownloadingText(long totalBytes, long currentBytes) 
    {
        char percent ='%';
        if (totalBytes <= 0) 
        {
            return "";
        }
        // Integer division truncates; for example, 999 * 100 / 1000 = 99, giving "99%".
        long progress = currentBytes * 100 / totalBytes;
        StringBuilder sb = new StringBuilder();
        sb.append(progress).append(percent);
        return sb.toString();
    }
    
    
}
