/*
 * Drives the sub-file list of a BT task on TaskDetailActivity. dispatchCreate binds the views and
 * builds the bottom bar's slide animations, so it must run before the other methods.
 * dispatchResume creates the TaskListAdapter once and registers messageHandler with
 * DownloadService, and dispatchPause removes it again. Edit mode tracks chosen sub-files in
 * selectedFileIndexes, and the delete flow goes from a confirm dialog to a progress dialog that is
 * advanced by timed handler messages. The static helpers take the controller as an argument and
 * work on its package-private fields for the listener and runnable classes.
 */
package com.cyvolio.downloadprovider.task.bt;

import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.androidutil.NetHelper;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.dialog.XLBatchDeleteRPbarDialog;
import com.cyvolio.downloadprovider.commonview.dialog.XLCheckBoxDialog;
import com.cyvolio.downloadprovider.commonview.dialog.XLWaitingDialog;
import com.cyvolio.downloadprovider.openwith.OpenWithHelper;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.TaskDetailActivity;
import com.cyvolio.downloadprovider.task.create.BtFileExplorerActivity;
import com.cyvolio.downloadprovider.util.MediaTypeUtils;
import com.cyvolio.downloadprovider.vod.VodUtil;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodSourceType;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodVideoFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BTTaskDetailController
{
	public static final int MSG_KEY_BACK = 4321;
	public static final int 	MSG_UPDATE_SPEED 			= 1;

	private ListView taskListView;

	LinearLayout downloadControlLayout;
	
	List<Long> selectedTaskIds = new ArrayList<Long>();
	/**
	 * Holds mFileIndex values of the selected sub-files, not list positions; changeMode and
	 * resetEditMode empty it when edit mode is left.
	 */
	List<Integer> selectedFileIndexes = new ArrayList<Integer>();
	boolean editMode = false;
	XLCheckBoxDialog confirmDialog;
	XLBatchDeleteRPbarDialog batchDeleteDialog;
	private TextView deleteButtonText;

	private AnimationSet hideAnimation;
	
	private AnimationSet showAnimation;
	
	private int unusedCount = 0;
	
	// 获取到intent中的taskId的key
	public static final String GET_INTEENT_BTTASKID_KEY = "BTTASKID_KEY";
	
	TaskListAdapter taskListAdapter;
	
	XLWaitingDialog loadingDialog = null;
	
	private long lastUpdateTime = 0;
	
	boolean pendingRefresh = false;
	
	boolean isRefreshing = false;
	
	private int taskState;
	
	TaskInfo taskInfo;
	
	/**
	 * Volatile, so a write made on one thread is visible to reads on any other.
	 */
	volatile int deleteProgress = 0;
	
	/**
	 * Amount added to deleteProgress on each 20 ms tick; set by showBatchDeleteDialog from the
	 * selection size.
	 */
	int deleteStep = 0;
	
	TaskDetailActivity activity = null;

	private static final String TAG = BtTaskItemFileInfo.class.getSimpleName();
	
	public BTTaskDetailController(TaskDetailActivity activity)
	{
		this.activity = activity;
		
	}
	
	/**
	 * Field initializers run in textual order before the constructor body, so this listener
	 * already exists when messageHandler below is built from it.
	 */
	private HandlerUtil.MessageListener messageListener = new TaskMessageListener(this);
	
	/**
	 * Added to DownloadService for state and progress updates in dispatchResume and removed in
	 * dispatchPause; it also carries the delete-progress ticks.
	 */
	HandlerUtil.StaticHandler messageHandler = new HandlerUtil.StaticHandler(messageListener);

	
	private View findViewById(int id)
	{
		return activity.findViewById(id);
	}
	
	// 按文件序号查找列表中的子任务
	static BtTaskItemFileInfo findFileInfo(BTTaskDetailController controller, int fileIndex) {
		List<BtTaskItemFileInfo> items = controller.taskListAdapter.getFileList();
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				BtTaskItemFileInfo item = items.get(i);
				if (item.mFileIndex == fileIndex) {
					return item;
				}
			}
		}
		return null;
	}
	
	/**
	 * 更新删除按钮和activity的edit bar显示
	 */
	final void updateSelectionState() {
		
		// 删除按钮
		if (selectedFileIndexes.size() <= 0) {
			deleteButtonText.setText("删除");
		} else {
			deleteButtonText.setText("删除("+ selectedFileIndexes.size() + ")");
		}

		// edit bar
		int count = selectedFileIndexes.size();
		
		activity.setEditBarTitle(String.valueOf(count), true);
	}
	
	// 更新批量删除进度
	static void updateDeleteProgress(BTTaskDetailController controller, int progress, int max) {
		if (controller.batchDeleteDialog != null) {
			controller.batchDeleteDialog.setProHintStr("正在删除任务  " + progress + "/" + max);
			controller.batchDeleteDialog.setMaxProgress(max);
			controller.batchDeleteDialog.setProgress(progress);
		}
	}
	
	// 显示批量删除进度框，并按选中数量计算进度步长
	static void showBatchDeleteDialog(BTTaskDetailController controller, String title, String hint) {
		try {
			int count = controller.selectedFileIndexes.size();
			if (count <= 10) {
				controller.deleteStep = 1;
			} else if (count < 100) {
				controller.deleteStep = count / 15;
			} else if (count < 1000) {
				controller.deleteStep = count / 40;
			} else {
				controller.deleteStep = count / 60;
			}
			controller.batchDeleteDialog = new XLBatchDeleteRPbarDialog(controller.activity);
			controller.batchDeleteDialog.setTitle(title);
			controller.batchDeleteDialog.setProHintStr(hint);
			controller.batchDeleteDialog.setCanceledOnTouchOutside(false);
			controller.batchDeleteDialog.setCancelable(false);
			controller.batchDeleteDialog.setMaxProgress(controller.selectedFileIndexes.size());
			controller.batchDeleteDialog.setProgress(0L);
			controller.batchDeleteDialog.setOnKeyListener(new DeleteDialogKeyListener(controller));
			controller.batchDeleteDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
			
	// 关闭删除确认对话框
	final void dismissDeleteDialog() {
		if ( confirmDialog != null ) {
			try {
				if (confirmDialog.isShowing() ) {
					confirmDialog.dismiss();
				}
				confirmDialog = null;
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	static void enableDownloadControl(BTTaskDetailController controller) {
		controller.downloadControlLayout.setEnabled(true);
	}
	
	static void dismissLoadingDialog(BTTaskDetailController controller) {
		if (controller.loadingDialog != null) {
			controller.loadingDialog.dismiss();
			controller.loadingDialog = null;
		}
	}
	
	/**
	 * Always returns true.
	 */
	static boolean markPendingRefresh(BTTaskDetailController controller) {
		controller.pendingRefresh = true;
		return true;
	}
	
	// 推进删除进度显示，并在20ms后再次触发
	static void advanceDeleteProgress(BTTaskDetailController controller) {
		if (controller.batchDeleteDialog != null) {
			if (controller.deleteProgress >= controller.selectedFileIndexes.size() - 1) {
				controller.deleteProgress = controller.selectedFileIndexes.size() - 1;
			}
			if (controller.selectedFileIndexes.size() > 0) {
				controller.batchDeleteDialog.setProHintStr("正在删除任务  " + controller.deleteProgress + "/"
						+ controller.selectedFileIndexes.size());
				controller.batchDeleteDialog.setProgress(controller.deleteProgress);
			} else {
				controller.deleteProgress = 0;
			}
			controller.deleteProgress += controller.deleteStep;
			controller.messageHandler.sendEmptyMessageDelayed(48, 20L);
		}
	}
	
	// 从列表中移除已删除的子任务，并在UI线程刷新
	static void removeDeletedItems(BTTaskDetailController controller) {
		List<BtTaskItemFileInfo> items = controller.taskListAdapter.getFileList();
		if (items != null) {
			List<BtTaskItemFileInfo> remaining = new ArrayList<BtTaskItemFileInfo>(items);
			for (int i = 0; i < controller.selectedFileIndexes.size(); i++) {
				int fileIndex = controller.selectedFileIndexes.get(i).intValue();
				for (int j = 0; j < remaining.size(); j++) {
					BtTaskItemFileInfo item = remaining.get(j);
					if (item.mFileIndex == fileIndex) {
						remaining.remove(item);
						break;
					}
				}
				new StringBuilder("--------------------delete-").append(fileIndex);
			}
			controller.activity.runOnUiThread(new UpdateListRunnable(controller, remaining));
		}
	}
	
	/**
	 * Always returns 0.
	 */
	static int resetDeleteProgress(BTTaskDetailController controller) {
		controller.deleteProgress = 0;
		return 0;
	}
	
	/**
	 * Always returns null.
	 */
	static XLCheckBoxDialog clearConfirmDialog(BTTaskDetailController controller) {
		controller.confirmDialog = null;
		return null;
	}
	
	/**
	 * Runs DeleteFilesRunnable on a new background thread.
	 */
	static void startDeleteThread(BTTaskDetailController controller) {
		new Thread(new DeleteFilesRunnable(controller)).start();
	}
	
	// The adapter has asked the service for the file list: wait for it under the loading dialog.
	final void onAdapterCreated() {
		showLoadingDialog(this);
	}

	/**
	 * Replaces any earlier loadingDialog reference; the dialog ignores outside touches, and its
	 * keys go to LoadingDialogKeyListener.
	 */
	static void showLoadingDialog(BTTaskDetailController controller) {
		controller.loadingDialog = new XLWaitingDialog(controller.activity);
		controller.loadingDialog.setOnKeyListener(new LoadingDialogKeyListener(controller));
		controller.loadingDialog.setCanceledOnTouchOutside(false);
		controller.loadingDialog.setProHintStr("列表获取中...");
		controller.loadingDialog.show();
	}
	
	public boolean IsEditMode(){
		return editMode;
	}
	
	public boolean IsFileExist(String path){
		return new File(path).exists();
	}
	
	/**
	 * Entering edit mode shows the bar and slides it in. Leaving clears the selection and starts
	 * the slide-out, but it does not set the bar to GONE here; HideAnimationListener is attached
	 * to that animation. Both paths redraw the list so rows can reflect the mode.
	 */
	public void changeMode(){
		editMode = !editMode;
		
		if(editMode == true) {
			deleteButtonText.setText("删除");
			activity.showEditBar(false);
			
			downloadControlLayout.setVisibility(View.VISIBLE);
			
			downloadControlLayout.startAnimation(showAnimation);
			
			if(taskListAdapter != null){
				taskListAdapter.notifyDataSetChanged();
			}
	
		} else {
			selectedFileIndexes.clear();
			activity.hideEditBar(false);
			
			deleteButtonText.setText("删除");
			
			if(taskListAdapter != null){

				taskListAdapter.notifyDataSetChanged();
			}
			
			downloadControlLayout.startAnimation(hideAnimation);
		}

	}
	
	/**
	 * Both animations move the bar by 50 dp over 350 ms. The show animation keeps its end
	 * position, while the hide animation does not. The bar starts GONE until edit mode is entered.
	 */
	public void dispatchCreate()
	{
		// 动画设置
		hideAnimation = new AnimationSet(true);
		TranslateAnimation hideTranslateAnimationY = new TranslateAnimation(0, 0,
				0, DipPixelUtil.dip2px(activity, 50));
		hideAnimation.addAnimation(hideTranslateAnimationY);
		hideAnimation.setZAdjustment(Animation.ZORDER_TOP);
		hideAnimation.setDuration(350);
		hideAnimation.setFillAfter(false);
		hideAnimation.setInterpolator(new DecelerateInterpolator());
		hideAnimation.setAnimationListener(new HideAnimationListener(this));

		showAnimation = new AnimationSet(true);
		TranslateAnimation showTranslateAnimationY = new TranslateAnimation(0, 0,
				DipPixelUtil.dip2px(activity, 50), 0);
		showAnimation.addAnimation(showTranslateAnimationY);
		showAnimation.setZAdjustment(Animation.ZORDER_TOP);
		showAnimation.setDuration(350);
		showAnimation.setFillAfter(true);
		showAnimation.setInterpolator(new DecelerateInterpolator());
		showAnimation.setAnimationListener(new ShowAnimationListener(this));
		
		// 底部控制栏初始化
		downloadControlLayout = (LinearLayout) findViewById(R.id.downloadcontrol);

		deleteButtonText = (TextView) findViewById(R.id.common_delete_buttom_btn_text);
		
		
		downloadControlLayout.setVisibility(View.GONE);
		
		// 删除按钮
		downloadControlLayout.setOnClickListener(new DownloadControlClickListener(this));
		
		// 任务列表
		taskListView = (ListView) findViewById(R.id.listview);
		
		taskListView.setOnItemClickListener(new ListItemClickListener(this));
		
		taskListView.setOnItemLongClickListener(new ListItemLongClickListener(this));
		
		pendingRefresh = false;
		
	}

	/**
	 * Mirrors dispatchResume: it stops progress updates and the accelerate toast, then removes the
	 * state listener.
	 */
	public void dispatchPause()
	{
		// 关闭加速通知
		if(DownloadService.getInstance()!=null){
			DownloadService.getInstance().stopTaskProgressByHandler(messageHandler);
			DownloadService.getInstance().setNeedShowAccelerateToast(false);
		}
		
		// 移除任务状态监听
		if(DownloadService.getInstance()!=null){
			DownloadService.getInstance().removeTaskStateChangedListener(messageHandler);
		}
	}
	
	public void dispatchResume()
	{
		// The adapter is created only on the first resume and reused afterwards.
		if(taskListAdapter == null){
			taskListAdapter = new TaskListAdapter(this);
			taskListView.setAdapter(taskListAdapter);
		}

		//打开加速通知
		if(DownloadService.getInstance()!=null){
			DownloadService.getInstance().addTaskStateChangedListener(messageHandler);
		}
		if(DownloadService.getInstance()!=null){
			DownloadService.getInstance().startTaskProgressByHandler(messageHandler);
			DownloadService.getInstance().setNeedShowAccelerateToast(true);
		}
		
	}
	
	/**
	 * Returns 0 rather than failing when the list is missing.
	 */
	public int getSelectCount(){
		return selectedFileIndexes == null ? 0 : selectedFileIndexes.size();
	}
	
	/**
	 * Returns 0 when the adapter or its list is not there yet.
	 */
	public int getTaskCount(){
		return taskListAdapter == null ? 0 : (taskListAdapter.getFileList() == null ? 0 : 
			taskListAdapter.getFileList().size());
	}
	
	/**
	 * Consumes back only to leave edit mode; otherwise it returns false for the activity to
	 * handle.
	 */
	public boolean onBackPress(){
		boolean ret = false;
	
		if(editMode){
			changeMode();
			ret = true;
		}
		
		return ret;
	}
	
	// 打开文件
	public void openFile(Object tag){
		if(tag instanceof BtTaskItemFileInfo) {
			BtTaskItemFileInfo item = (BtTaskItemFileInfo)tag;
			if ( item.mState == 3) {
				
				// 文件已经下载完成
				String filePath = item.mFilePath + item.mFileName;
				
				if ( taskInfo != null) {
					filePath = taskInfo.mFilePath + filePath;
				}

				if ( MediaTypeUtils.isTorrentFile(item.mFileName) ) {
					
					// 打开种子文件
					BtFileExplorerActivity.StartCreateBtTask(activity, filePath, 9);
					
				} else {
					
					OpenWithHelper.open(filePath);
				}
				
				
				
			} else {
				// 文件未下载完成
				XLFileTypeUtil.EFileCategoryType fileType = XLFileTypeUtil.getFileCategoryTypeByName(item.mFileName);
				if (XLFileTypeUtil.EFileCategoryType.E_VIDEO_CATEGORY.equals(fileType) ) {
					// 启动点播
					if ( !NetHelper.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext()) ) {
						  XLToast.showToast(
								  activity, 
								  XLToast.XLToastType.XLTOAST_TYPE_NORMAL, 
								  BrothersApplication.getInstance().getString(R.string.vod_bt_task_toast_no_network));
					} else {

						
						// Uses taskInfo without a null check, so setTaskInfo must have been
						// called; the request is keyed by the task URL and this file's index.
						String mUrl = VodUtil.getInstance().createBTRequestUrl(taskInfo.mUrl, item.mFileIndex);
						
						if ( !TextUtils.isEmpty(mUrl)) {
							VodProtocolBaseRequest request = new VodProtocolBaseRequest();
							// The player title is the whole task's name, not the sub-file's.
							request.setTitle(taskInfo.mFileName);
							request.setUrl(mUrl);
							request.setVodSourceType(VodProtocolManager$VodSourceType.normal);
							request.setVodVideoFormat(VodProtocolManager$VodVideoFormat.flv);
							request.setVodType(1);
							VodUtil.getInstance().startVodPlayNormal(activity, request);
							
							// Returning here means the "not finished" toast below appears only
							// when no stream URL could be built.
							return ;
						}
						  XLToast.showToast(
								  activity, 
								  XLToast.XLToastType.XLTOAST_TYPE_ALARM,
								  "文件下载未完成");
						
					}
					  
					

				} else {

					XLToast.showToast(
							  activity, 
							  XLToast.XLToastType.XLTOAST_TYPE_ALARM,
							  "文件下载未完成");
				}
			}
		}
	}
	
	// 重置编辑状态
	public void resetEditMode(){
		editMode = false;
		selectedFileIndexes.clear();
		downloadControlLayout.setVisibility(View.GONE);
		
		if(taskListAdapter != null){
			taskListAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Toggles: when the selection count equals the list size it clears everything, otherwise it
	 * selects every file index. Only sizes are compared. taskListAdapter must be set.
	 */
	public void selectAll(){
		
		List<BtTaskItemFileInfo> subTasks = taskListAdapter.getFileList();
		
		if(subTasks != null){
			if(selectedFileIndexes.size() == subTasks.size()){
				selectedFileIndexes.clear();
				taskListAdapter.notifyDataSetChanged();
				taskListView.invalidate();
				
				// 刷新底部Edit bar标题文字和删除按钮
				updateSelectionState();
				
			} else {
				selectedFileIndexes.clear();
				for(int i = 0; i < subTasks.size(); i++){
					selectedFileIndexes.add(subTasks.get(i).mFileIndex);
				}
				taskListAdapter.notifyDataSetChanged();
				taskListView.invalidate();
				
				// 刷新底部Edit bar标题文字和删除按钮
				updateSelectionState();
				
			}
		}
	}
	
	/**
	 * taskInfo must be non-null; taskState is a snapshot of the state at this call.
	 */
	public void setTaskInfo(TaskInfo taskInfo){
		this.taskInfo = taskInfo;
		this.taskState = taskInfo.mTaskState;
	}
	
	/**
	 * 显示删除对话框
	 */
	public void showDeleteDialog() {
		
		// 先关闭已有的对话框
		dismissDeleteDialog();
		confirmDialog = new XLCheckBoxDialog(activity);
				
		if(selectedFileIndexes.size() == taskListAdapter.getFileList().size()){
			confirmDialog.setContent("删除所有子任务将删除BT任务本身，是否删除？");
		} else {
			confirmDialog.setContent("确定删除" + selectedFileIndexes.size() + "个BT子任务?");
		}
		confirmDialog.setCheckStr(null);
		DeleteConfirmListener listener = new DeleteConfirmListener(this);
		confirmDialog.setBtnRightClickListener(listener);
		
		confirmDialog.show();
		
		return ;

	}
	
}
