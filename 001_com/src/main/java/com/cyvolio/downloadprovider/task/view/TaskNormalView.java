/*
 * Draws one download-task row. onFinishInflate binds the child views by id, so it must run before
 * the click setters or updateView, which dereference them. Each updateView call takes a TaskInfo
 * and list flags and sets the type icon, the circular progress ring's icon, color, enabled state
 * and percent, the name, the colored status line, the size line and the ntask_view_warning icon.
 * To do so it branches on mTaskState (0 to 5) and mTaskType, may inspect the downloaded file and
 * its package through PackageUtils, and writes mAppInstalledType, mAppName, mAppVersion and
 * mFileSizeString back into the TaskInfo so later binds can reuse them.
 */
package com.cyvolio.downloadprovider.task.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.FileCategory;
import com.cyvolio.downloadprovider.common.FileCategoryResolver;
import com.cyvolio.downloadprovider.common.PackageUtils;
import com.cyvolio.downloadprovider.common.PackageUtils.AppPackageInfo;
import com.cyvolio.downloadprovider.commonutil.ConvertUtil;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.ApkIconController;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.util.TaskUtils;

import java.io.File;

public class TaskNormalView extends RelativeLayout {

	
	private ImageView iconView =null;
	private CircleProgressBar  progressBar = null;
	private TextView nameText = null;
	private TextView sizeText = null;
	private TextView speedText = null;

	private ImageView warningIcon = null;
	private ImageView statusIcon = null;
	private TextView statusText = null;
	private View actionView = null;
	
	private View backgroundView = null;
	
	private TaskItemListener listener = null;
	/**
	 * Static, so one width is shared by every row; 0 means no row has measured it yet.
	 */
	private static int measuredNameWidth = 0;
	
	private TaskInfo taskInfo = null;
	
	private boolean inEditMode = false;
	private boolean selected = false;
	private boolean appOnly = false;
	
	/**
	 * Index 0 holds the original-channel percent and index 1 the overall percent; only index 1 is
	 * passed to the ring.
	 */
	private final int[] progressPercents = new int[2];
	
	public TaskNormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	/**
	 * The same listener goes on the ring and on actionView because states 3 and 5 hide the ring
	 * and show actionView in its place.
	 */
	public final void setProgressClickListener(View.OnClickListener listener)
	{
		progressBar.setOnClickListener(listener);
		actionView.setOnClickListener(listener);
	}
	
	/**
	 * True only when the task has download permission, is in state 1, is not operating, is not
	 * querying resources and has mIsHighSpeedDone set. Beyond that, a usable channel must be in
	 * state 2; an unusable one must be in state 0 with error code 0, and the listener must report
	 * the task id as enabled. With no listener, that second branch gives false.
	 */
	private boolean isHighSpeedChannelReady(TaskInfo task)
	{
		if(TaskUtils.hasDownloadPermission(task) && 1 == task.mTaskState 
				&& !task.mIsOperating 
				&& !task.isQueryResources()
				&& task.mIsHighSpeedDone)
		{
			if(task.mHighSpeedChannelUseable)
			{
				if(2 == task.mHighSpeedChannelState)
				{
					return true;
				}
			}
			else
			{
				if(0 == task.mHighSpeedChannelState)
				{
					int path = task.mTaskId; 
					boolean isOk = (null != listener ? listener.isHighSpeedEnabled(path) : false);
					if(isOk && 0 == task.mHighSpeedChannelErrorCode)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Null-safe: true only for a logged-in user with the task in state 1, isLiXianSpeedDone equal
	 * to 1 and a positive speed.
	 */
	private static boolean isLixianDownloading(TaskInfo task)
	{		 
		if(null != task && LoginManager.getInstance().isLoggedIn() && 1 == task.mTaskState 
				 && 1 == task.isLiXianSpeedDone
				 && task.mDownloadSpeed > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public final void updateView(TaskInfo task, boolean isSelect, boolean editMode, boolean appMode, int position, boolean showBg)
	{
		
		new StringBuilder("update begin ").append(System.currentTimeMillis());
		// These fields are set first because the branches below read inEditMode, appOnly and
		// selected rather than the arguments.
		taskInfo = task;
		inEditMode = editMode;
		appOnly = appMode;
		selected = isSelect;
		
		// In edit mode the row's own selected state stays off; selection is shown by the ring icon
		// chosen further down.
		if(!editMode)
		{
			setSelected(isSelect);
		}
		else
		{
			setSelected(false);
		}
		
		// Alternates two backgrounds by parity, for example rows 0 and 2 get one and row 1 the
		// other; with showBg false, the background is left as it was.
		if(showBg)
		{
			if(0 == position%2)
			{
				backgroundView.setBackgroundResource(2130837755);
			}
			else
			{
				backgroundView.setBackgroundResource(2130837754);
			}
		}
		
		FileCategory category;
		int icon = 0;
		Drawable appIcon = null;
		// With mCanVodFlag equal to 257 and the task in neither state 3 nor 5, the icon is enabled
		// and gets one fixed drawable; otherwise it is disabled and chosen by task type, then by
		// file category.
		if(257 == taskInfo.mCanVodFlag && 3 != taskInfo.mTaskState && 5 != taskInfo.mTaskState)
		{
			icon = 2130837678;
			iconView.setEnabled(true);
		}
		else
		{
			iconView.setEnabled(false);
			if(1 == taskInfo.mTaskType)
			{
				icon = 2130837607;
			}
			else if(7 == taskInfo.mTaskType)
			{
				icon = 2130837608;
			}
			else
			{
				category = FileCategoryResolver.resolve(taskInfo.mFileName);
				switch(category)
				{
					case E_VIDEO_CATEGORY:
					{
						icon = 2130837615;
						break;
					}
					case E_MUSIC_CATEGORY:
					{
						icon = 2130837612;
						break;
					}
					case E_BOOK_CATEGORY:
					{
						icon = 2130837614;
						break;
					}
					case E_PICTURE_CATEGORY:
					{
						icon = 2130837610;
						break;
					}
					case E_SOFTWARE_CATEGORY:
					{
						icon = 2130837606;
						// For software files, an APK icon from ApkIconController, when non-null,
						// is shown instead of the category resource.
						appIcon = ApkIconController.getInstance().getApkIcon(taskInfo);
						break;
					}
					case E_ZIP_CATEGORY:
					{
						icon = 2130837616;
						break;
					}
					case E_TORRENT_CATEGORY:
					{
						icon = 2130837634;
						break;
					}
					case E_OTHER_CATEGORY:
					{
						icon = 2130837613;
						break;
					}
					default:
					{
						icon = 2130837613;
						break;
					}
				}
			}
		}
		
		if(null != appIcon)
		{
			iconView.setImageDrawable(appIcon);
		}
		else
		{
			iconView.setImageResource(icon);
		}
		
		// The ring and actionView are reset on every bind so that state left by an earlier task
		// cannot carry over.
		progressBar.setVisibility(View.VISIBLE);
		progressBar.reset();
		actionView.setVisibility(View.GONE);
		
		int progressIcon = 0;
		// Edit mode shows no progress, only a checked or unchecked icon, and the ring is disabled
		// while the task is operating.
		if(inEditMode)
		{
			if(taskInfo.mIsOperating)
			{
				progressBar.setEnabled(false);
			}
			else
			{
				progressBar.setEnabled(true);
			}
			progressBar.showProgress(false);
			if(selected)
			{
				progressIcon = 2130837569;
			}
			else
			{
				progressIcon = 2130837570;
			}
			progressBar.setIconResource(progressIcon);
		}
		else
		{
			boolean enableLiXian = (TaskUtils.getLixianState(taskInfo) == 1); 		
			// The full per-state ring is used with download permission or for types other than 1
			// and 7; otherwise only state 1 shows a ring.
			if(TaskUtils.hasDownloadPermission(taskInfo) || 
			  (1 != taskInfo.mTaskType && 7 != taskInfo.mTaskType))
			{
				progressBar.showProgress(true);
				progressBar.setProgressColor(2131165275);
				
				// The ring is clickable only when getLixianState returns 1 and the task is not
				// operating.
				if(enableLiXian && !taskInfo.mIsOperating)
				{
					progressBar.setEnabled(true);
				}
				else
				{
					progressBar.setEnabled(false);
				}
				switch(taskInfo.mTaskState)
				{
					case 0:
					{
						progressIcon = 2130837650;
						break;
					}
					case 1:
					{
						// State 1 overrides the progress color set just above.
						progressBar.setProgressColor(2131165276);
						progressIcon = 2130837650;
						break;
					}
					case 2:
					{
						progressIcon = 2130837658;
						break;
					}
					case 3:
					{
						// For a finished task the ring gives way to actionView. Its icon depends
						// on the disk: a missing file gives one icon for types 0 and 4 and another
						// otherwise; a directory, an APK, video or music, and other files each
						// lead to their own choice.
						progressBar.showProgress(false);
						String path = TaskUtils.getTaskAbsolutePath(taskInfo);
						File file = new File(path);
						if(!file.exists())
						{
							if(0 == taskInfo.mTaskType ||
							   4 == taskInfo.mTaskType)
							{
								progressIcon = 2130837658;
								
							}
							else
							{
								progressIcon = 2130837642;
								progressBar.setVisibility(View.INVISIBLE);
							}
						}
						else
						{
							if(file.isDirectory())
							{
								progressIcon = 2130837642;
							}
							else
							{
								category = FileCategoryResolver.resolve(taskInfo.mFileName);
								if(FileCategory.E_SOFTWARE_CATEGORY == category)
								{
									if(appOnly)
									{
										// appOnly mode reuses the install state cached below
										// instead of parsing the package again.
										progressIcon = getStatusIconRes(taskInfo.mAppInstalledType);
									}
									else
									{
										AppPackageInfo appInfo = PackageUtils.getPackageInfo(getContext(), path);
										if(null != appInfo)
										{
											int installState = PackageUtils.checkStatus(getContext(), appInfo);
											// The checked install state is cached on the task for
											// appOnly binds.
											taskInfo.mAppInstalledType = installState;
											progressIcon = getStatusIconRes(installState);
										}
										else
										{
											progressIcon = 2130837621;
										}
									}
								}
								else if(FileCategory.E_VIDEO_CATEGORY == category ||
										FileCategory.E_MUSIC_CATEGORY == category)
								{
									progressIcon = 2130837653;
								}
								else
								{
									progressIcon = 2130837642;
								}
							}
						}
						
						if(0 == taskInfo.mFileSize)
						{
							progressBar.setVisibility(View.INVISIBLE);
						}
						actionView.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						
						statusIcon.setImageResource(progressIcon);
						// getStatusTextRes maps the chosen icon back to a text resource; icons
						// outside its table give 0.
						statusText.setText(getStatusTextRes(progressIcon));
						break;
					}
					case 4:
					{
						progressIcon = 2130837658;
						// Failure code 15361 hides the ring but keeps its space, since INVISIBLE
						// still takes up layout room.
						if(15361L == taskInfo.mTaskFailedCode)
						{
							progressBar.setVisibility(View.INVISIBLE);
						}
						break;
					}
					case 5:
					{
						progressIcon = 2130837642;
						actionView.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						statusIcon.setImageResource(2130837642);
						statusText.setText(getStatusTextRes(2130837642));
						break;
					}
				}
				progressBar.setIconResource(progressIcon);
				
			}
			else
			{
				// Without permission, types 1 and 7 show the ring only while running, with the
				// same clickable rule as above.
				if(1 == taskInfo.mTaskState)
				{
					if(enableLiXian && !taskInfo.mIsOperating)
					{
						progressBar.setEnabled(true);
					}
					else
					{
						progressBar.setEnabled(false);
					}
					progressBar.setProgressColor(2131165276);
					progressBar.setIconResource(2130837650);
				}
				else
				{
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
		}
		
		// A finished task always shows 100. Otherwise the percent is downloaded*100/size, for
		// example 1500 of 4000 gives 37; it is clamped to 100 once downloaded reaches the size,
		// and it is 0 when the size is not positive.
		if(3 == taskInfo.mTaskState)
		{
			progressBar.setPercent(100);
		}
		else
		{
			progressPercents[0] = (taskInfo.mFileSize > 0 ? (taskInfo.mOriginalChannelDownloadedSize == taskInfo.mFileSize ? 100 : (int)(taskInfo.mOriginalChannelDownloadedSize*100/taskInfo.mFileSize)) : 0);
			progressPercents[1] = (taskInfo.mFileSize > 0 ? (taskInfo.mDownloadedSize >= taskInfo.mFileSize ? 100 : (int)(taskInfo.mDownloadedSize*100/taskInfo.mFileSize)) : 0);
			progressBar.setPercent(progressPercents[1]);
		}
		
		String name = null;
		// The name defaults to the file name. For software files, appOnly mode uses a non-empty
		// mAppName, and a finished task outside appOnly uses mAppName or else the package label
		// plus ".apk", cached into mAppName so later binds skip parsing.
		category = FileCategoryResolver.resolve(taskInfo.mFileName);
		
		name = taskInfo.mFileName;

		if(FileCategory.E_SOFTWARE_CATEGORY == category)
		{
			
			if(appOnly)
			{
				if(null != taskInfo.mAppName && 0 != taskInfo.mAppName.length())
				{
					name = taskInfo.mAppName;
				}
							
			}
			else
			{
					if(3 == taskInfo.mTaskState)
				{
					//下载完成显示应用名称
					if(null != taskInfo.mAppName && 0 != taskInfo.mAppName.length())
					{
						name = taskInfo.mAppName;
					}
					else
					{
						AppPackageInfo appInfo = PackageUtils.getPackageInfo(getContext(), TaskUtils.getTaskAbsolutePath(taskInfo));
						if(null != appInfo)
						{
							CharSequence title = appInfo.getLabel();
							if(null != title)
							{
								taskInfo.mAppName = title.toString() + ".apk";
								name = taskInfo.mAppName;
							}
						}
					}
				}
			}
		}
				
		// A null name is shown as empty text.
		if(null == name)
		{
			name = "";
		}
		nameText.setText(name);

		taskInfo = task;
		int taskState = taskInfo.mTaskState;
		
		final Context context = this.getContext();
		String sizeString = null;
		String speedString = "";
		// Default status color; the branches below override it for highlighted or error states.
		int color = 0xFF94969F;
		if(TaskUtils.hasDownloadPermission(taskInfo))
		{
			switch(taskState)
			{
				case 0:
				{
					if(taskInfo.mIsOperating)
					{
						speedString = context.getString(2131231575);
					}
					else
					{
						speedString = context.getString(2131231576);
					}
					break;
				}
				case 1:
				{
					if(taskInfo.mIsOperating)
					{
						speedString = context.getString(2131231575);
					}
					else
					{
						// Running tasks show a completed message once the downloaded size reaches
						// a nonzero size. Otherwise they show a querying or rare-resource message,
						// or the speed as a byteConvert string plus "/s", highlighted while
						// accelerated.
						if(0 != taskInfo.mFileSize && taskInfo.mDownloadedSize >= taskInfo.mFileSize)
						{
							speedString = context.getString(2131231577);
						}
						else
						{
							if(taskInfo.isQueryResources())
							{
								speedString = context.getString(2131231578);
							}
							else if(taskInfo.isLinkedResRare())
							{
								speedString = context.getString(2131231610);
								color = context.getResources().getColor(2131165277);
							}
							else 
							{
								if(isHighSpeedChannelReady(taskInfo) || isLixianDownloading(taskInfo))
								{
									color = context.getResources().getColor(2131165276);
								}
								speedString = ConvertUtil.byteConvert(taskInfo.mDownloadSpeed) + "/s";
							}
						}
					}
					break;
				}
				case 2:
				{
					if(taskInfo.mIsOperating)
					{
						speedString = context.getString(2131231579);
					}
					else
					{
						speedString = context.getString(2131230839);
					}
					break;
				}
				case 3:
				{
					// A finished task with size 0 shows a fixed message. Otherwise an existing APK
					// outside appOnly mode whose checkStatus returns 1 gets its own message, and a
					// missing file on a task that is not operating gets another.
					if(0 == taskInfo.mFileSize)
					{
						speedString = context.getString(2131231581);
						color = context.getResources().getColor(2131165277);
					}
					else
					{
						String path = TaskUtils.getTaskAbsolutePath(taskInfo);
						File file = new File(path);
						
						if(file.isDirectory())
						{
							
							if(!file.exists()){
								speedString = context.getString(2131231580);
								color = context.getResources().getColor(2131165277);
							}
						}
						else if(file.exists()){
					
							category = FileCategoryResolver.resolve(taskInfo.mFileName);
							if(FileCategory.E_SOFTWARE_CATEGORY == category)
							{
								if(!appOnly)
								{
									AppPackageInfo appInfo = PackageUtils.getPackageInfo(context, path);
									if(null != appInfo)
									{								
										int state = PackageUtils.checkStatus(context, appInfo);
										if(1 == state)
										{
											speedString = context.getString(2131231582);
											color = context.getResources().getColor(2131165277);
										}
									}
								}
							}
						}
						else{
							if(!taskInfo.mIsOperating){
								speedString = context.getString(2131231580);
								color = context.getResources().getColor(2131165277);
							}
						}
					}
					
					break;
				}
				case 4:
				{
					if(taskInfo.mIsOperating)
					{
						speedString = context.getString(2131231579);
					}
					else
					{
						// Starts from a default failure message, and known failure codes pick
						// their own. Several codes share one, for example 112 and 3173; codes not
						// listed keep the default.
						int finish = 2131231597;
						long errorCode = taskInfo.mTaskFailedCode;
						
						if( 102L == errorCode ||
							103L == errorCode ||
							104L == errorCode ||
							105L == errorCode ||
							106L == errorCode ||
							107L == errorCode ||
							108L == errorCode ||
							109L == errorCode ||
							113L == errorCode ||
							15400L == errorCode)
						{
							finish = 2131231584;
						}
						else if(112L == errorCode ||
								3173L == errorCode)
						{
							finish = 2131231585; 
						}
						else if(130L == errorCode ||
								20482L == errorCode)
						{
							finish = 2131231586;
						}
						else if(15361L == errorCode)
						{
							finish = 2131231587;
						}
						else if(40000L == errorCode)
						{
							finish = 2131231588;
						}
						else if(10247L == errorCode)
						{
							finish = 2131231589;
						}
						else if(3674L == errorCode){
							finish = 2131231590;
						}
						else if(4200L == errorCode){
							finish = 2131231591;
						}
						else if(4201L == errorCode){
							finish = 2131231592;
						}
						else if(4202L == errorCode){
							finish = 2131231593;
						}
						else if(4216L == errorCode){
							finish = 2131231594;
						}
						else if(4222L == errorCode){
							finish = 2131231595;
						}
						else if(115L == errorCode){
							finish = 2131231596;
						}
						
						
						speedString = getContext().getString(finish);
						color = context.getResources().getColor(2131165277);
					}
					break;
				}
				case 5:
				{
					speedString = context.getString(2131231583);
					break;
				}
			}
		}
		else
		{
			// Without download permission, the message depends only on whether getLixianState
			// returns 1.
			if(TaskUtils.getLixianState(taskInfo) != 1)
			{
				speedString = context.getString(2131231604);
			}
			else
			{
				speedString = context.getString(2131231580);
			}
			color = context.getResources().getColor(2131165277);
		}
		speedText.setTextColor(color);
		speedText.setText(speedString);
		
		Paint paint = speedText.getPaint();
		// Measured once, with the speed text's paint, from the width of one string resource and
		// rounded to the nearest pixel: 83.4 gives floor(83.9) = 83 and 83.6 gives 84. Every row's
		// speed text is then given this same width.
		if(null != paint && 0 == measuredNameWidth)
		{
			measuredNameWidth = (int)Math.floor((paint.measureText(getContext().getResources().getString(2131231590)) + 0.5F));
		}
		
		int width = measuredNameWidth; 
		ViewGroup.LayoutParams params=speedText.getLayoutParams();  
		params.width=width;
		speedText.setLayoutParams(params);
		
		// A size of 0 shows one of two messages depending on whether the task is finished.
		if(0 == taskInfo.mFileSize)
		{
			if(taskInfo.mTaskState == 3){
				sizeString = context.getString(2131231598);
			}
			else{
				sizeString = context.getString(2131231599);
			}
		}
		else
		{
			// For types 1 and 7, the size string is always recomputed from mFileSize.
			if(7 == taskInfo.mTaskType ||
			   1 == taskInfo.mTaskType){
				taskInfo.mFileSizeString = ConvertUtil.byteConvert(taskInfo.mFileSize);
			}
			
			if(3 == taskInfo.mTaskState)
			{
				// A finished APK shows version and size through one format string when a version
				// is cached. Otherwise the package is parsed: install states 2 and 4 need only a
				// version name, while 3 and 5 also need an installed version; failing that, the
				// plain size is shown.
				if(FileCategory.E_SOFTWARE_CATEGORY == FileCategoryResolver.resolve(taskInfo.mFileName))
				{
					if(null != taskInfo.mFileSizeString && null != taskInfo.mAppVersion)
					{
						sizeString = context.getString(2131231600, taskInfo.mAppVersion, taskInfo.mFileSizeString);
					}
					else
					{
						taskInfo.mFileSizeString = ConvertUtil.byteConvert(taskInfo.mFileSize);
						sizeString = taskInfo.mFileSizeString;
						if(!appOnly)
						{
							String path = TaskUtils.getTaskAbsolutePath(taskInfo);
							File file = new File(path);
							if(file.exists())
							{
								AppPackageInfo appInfo = PackageUtils.getPackageInfo(context, path);
								if(null != appInfo)
								{
									int installedState = PackageUtils.checkStatus(context, appInfo);
									if(2 == installedState)
									{
										String str = appInfo.getVersionName();
										taskInfo.mAppVersion = str;
										if(null != str)
										{
											sizeString = context.getString(2131231600, str, sizeString);
										}
									}
									else if(3 == installedState)
									{
										String appname = appInfo.getPackageName();
										String installedString = PackageUtils.getInstalledVersion(context, appname);
										String str = appInfo.getVersionName();
										taskInfo.mAppVersion = str;
										if(null != installedString && null != str)
										{
											sizeString = context.getString(2131231600, str, sizeString);
										}
									}
									else if(4 == installedState)
									{
										String str = appInfo.getVersionName();
										taskInfo.mAppVersion = str;
										if(null != str)
										{
											sizeString = context.getString(2131231600, str, sizeString);
										}
									}
									else if(5 == installedState)
									{
										String appname = appInfo.getPackageName();
										String installedString = PackageUtils.getInstalledVersion(context, appname);
										String str = appInfo.getVersionName();
										taskInfo.mAppVersion = str;
										if(null != installedString && null != str)
										{
											sizeString = context.getString(2131231600, str, sizeString);
										}
									}
								}
							}
						}
					}
				}
				else
				{
					taskInfo.mFileSizeString = ConvertUtil.byteConvert(taskInfo.mFileSize);
					sizeString = taskInfo.mFileSizeString;
				}
			}
			else
			{
				taskInfo.mFileSizeString = ConvertUtil.byteConvert(taskInfo.mFileSize);
				// Unfinished tasks show "downloaded/total", each part through byteConvert.
				sizeString = ConvertUtil.byteConvert(taskInfo.mDownloadedSize) + "/" + taskInfo.mFileSizeString;
			}
		
		}
		
		sizeText.setText(sizeString);
		
		// The marker is shown whenever either acceleration check holds, using the same rules as
		// the highlighted speed color.
		boolean check = (isHighSpeedChannelReady(task) || isLixianDownloading(task));
		if(check)
		{
			warningIcon.setVisibility(VISIBLE);
		}
		else
		{
			warningIcon.setVisibility(GONE);
		}	
		new StringBuilder("update end ").append(System.currentTimeMillis());
	}
	
	/**
	 * Install state 3 or 4 picks its own icon; any other state gets the default, which is also
	 * used when an APK cannot be parsed.
	 */
	private static int getStatusIconRes(int state)
	{
		int icon = 2130837621;
		if(3 == state)
		{
			icon = 2130837675;
		}
		else if(4 == state)
		{
			icon = 2130837627;
		}
		return icon;
	}
	
	/**
	 * Maps a status icon to its text; the two icons in the shared case show the same text.
	 */
	private static int getStatusTextRes(int icon)
	{
		int status = 0;
		switch(icon)
		{
			case 2130837621:
			{
				status = 2131231612;
				break;
			}
			case 2130837627:
			case 2130837642:
			{
				status = 2131231611;
				break;
			}
			case 2130837653:
			{
				status = 2131231613;
				break;
			}
			case 2130837658:
			{
				status = 2131231614;
				break;
			}
			case 2130837675:
			{
				status = 2131231615;
				break;
			}
			default:
			{
				break;
			}
		}
		return status;
	}
	
	
	/**
	 * The stored listener is read only by isHighSpeedChannelReady.
	 */
	public final void setListener(TaskItemListener listener)
	{
		this.listener = listener;
	}
	public final void setIconClickListener(View.OnClickListener listener)
	{
		iconView.setOnClickListener(listener);
	}
	/**
	 * Binds every child by id; the click setters and updateView dereference these fields, so
	 * inflation must finish before they are called.
	 */
	@Override
	protected void onFinishInflate() 
	{
		backgroundView = this.findViewById(R.id.task_normal_view_bg);
		iconView = (ImageView) this.findViewById(R.id.ntask_view_logo);
		progressBar = (CircleProgressBar) this.findViewById(R.id.ntask_view_progress);
		nameText = (TextView) this.findViewById(R.id.ntask_view_name);
		sizeText = (TextView) this.findViewById(R.id.ntask_view_size);
		speedText = (TextView) this.findViewById(R.id.ntask_view_speed);
		warningIcon = (ImageView) this.findViewById(R.id.ntask_view_warning);
		statusIcon = (ImageView) this.findViewById(R.id.ntask_status_icon);
		statusText = (TextView) this.findViewById(R.id.ntask_status_text);
		actionView = this.findViewById(R.id.ntask_status_action);

	}
	
	
	
}
