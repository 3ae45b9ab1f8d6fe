/*
 * The home screen of the download app shows up to three active and three finished tasks, with a
 * count badge for each group, and opens settings, a browser, a code scanner, task creation or the
 * download list. While the screen is in front, the bound service (mService) holds mHandler as its
 * listener and runs its timer. Each MSG_TASK_LIST message is split into the two shared lists the
 * adapters read, and then both adapters are refreshed. onResume and onServiceReady both register
 * the handler, onPause stops the timer, and Back asks for confirmation before the application ends
 * itself.
 */
package com.cyvolio.downloadprovider.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.DownloadListActivity;
import com.cyvolio.downloadprovider.update.Update;
import com.cyvolio.downloadprovider.util.Util;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends BaseActivity implements View.OnClickListener{
	public static final String TAG = "HomePageActivity";
	/**
	 * Cap on rows per home list; the handler's fill loop and the adapter's getCount both apply it.
	 */
	public static final int TASK_LIST_SHOW_COUNT = 3;
	private ImageView mSettingView;
	private RelativeLayout mResourceBrowserRL;
	private RelativeLayout mDownloadManagerRL;
	private ListView mDownloadingTaskListView;
	private TaskListAdapter mDownloadingAdapter;
	private ListView mCompleteTaskListView;
	private Button mResourceButton;
	private Button mCodeButton;
	private Button mCreateTaskButton;
	private TaskListAdapter mCompleteAdapter;
	private Button mDownloadingTaskNum;
	private Button mCompleteTaskNum;
	/**
	 * These count every task of a group in one message, not only the rows shown. They hold a value
	 * only while handleMessage runs, and it sets them back to 0 at its end.
	 */
	private int mDownloadingTaskCount;
	private int mCompleteTaskCount;
	/**
	 * The adapters keep these same list objects by reference, so the handler must clear and refill
	 * them rather than assign new lists.
	 */
	private List<TaskInfo> mDownloadingTask = new ArrayList<TaskInfo>();
	private List<TaskInfo> mCompleteTask = new ArrayList<TaskInfo>();
	/**
	 * A Handler built with no looper binds to the thread that creates the activity, so the view
	 * updates in handleMessage run on that thread.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DownloadService.MSG_TASK_LIST:
					// The service passes the full task list as msg.obj, so the cast is unchecked.
					List<TaskInfo> tasks = (List<TaskInfo>)msg.obj;
					// Both lists are cleared first so that each message replaces, rather than adds
					// to, the rows already shown.
					mDownloadingTask.clear();
					mCompleteTask.clear();
					for(TaskInfo taskInfo:tasks) {
						// states 0, 1, 2: waiting, downloading, paused
						if(taskInfo.mTaskState == 0
								|| taskInfo.mTaskState == 1 
								|| taskInfo.mTaskState == 2) {
							// Only the first three active tasks in message order get a row, but
							// all of them are counted. For example, 5 downloading tasks give 3
							// rows and a badge of "5".
							if(mDownloadingTask.size() < TASK_LIST_SHOW_COUNT) {
								// Duplicates are judged by TaskInfo's equals.
								if(!mDownloadingTask.contains(taskInfo)) {
									mDownloadingTask.add(taskInfo);
								}								
							}
							mDownloadingTaskCount++;
						// states 3, 4: completed, failed
						}else if(taskInfo.mTaskState == 4 
								|| taskInfo.mTaskState == 3 ) {
							if(mCompleteTask.size() < TASK_LIST_SHOW_COUNT) {
								if(!mCompleteTask.contains(taskInfo)) {
									mCompleteTask.add(taskInfo);
								}
							}
							mCompleteTaskCount++;
						}
					}
					if(mDownloadingTaskCount>0){
						mDownloadingTaskNum.setVisibility(View.VISIBLE);
						// The badge text is capped, so a count of 120 shows "99+" and a count of 7
						// shows "7".
						String taskCount=mDownloadingTaskCount>99?"99+":mDownloadingTaskCount+"";
						mDownloadingTaskNum.setText(taskCount);
					}else{
						// With no tasks in the group, the badge is removed from the layout instead
						// of showing 0.
						mDownloadingTaskNum.setVisibility(View.GONE);
					}
					if(mCompleteTaskCount>0){
						mCompleteTaskNum.setVisibility(View.VISIBLE);
						String taskCount=mCompleteTaskCount>99?"99+":mCompleteTaskCount+"";
						mCompleteTaskNum.setText(taskCount);
					}else{
						mCompleteTaskNum.setVisibility(View.GONE);
					}
					mDownloadingAdapter.notifyDataSetChanged();
					mCompleteAdapter.notifyDataSetChanged();
					// Without this reset the counts would keep adding up across the timer's
					// messages.
					mDownloadingTaskCount = 0;
					mCompleteTaskCount = 0;
					break;
			}
			
		}
		
	};
	/**
	 * Adapter for one home list. Type 0 reads the active list and type 1 the finished list; any
	 * other type leaves datas null, so the list has no rows.
	 */
	private class TaskListAdapter extends BaseAdapter{
		
		private LayoutInflater inflater;
		private int tasktype = 0;
		private List<TaskInfo> datas = null;

		public TaskListAdapter(Context context,int ttype) {
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			tasktype = ttype;			
			if(tasktype == 0) {
				datas = mDownloadingTask;
			}
			else if(tasktype == 1) {
				datas = mCompleteTask;
			}
		}

		@Override
		public int getCount() {
			// The cap is applied again here, so the row count never exceeds 3 even if the list
			// grows.
			return datas==null? 0:Math.min(TASK_LIST_SHOW_COUNT, datas.size());
		}

		@Override
		public TaskInfo getItem(int position) {
			return datas==null?null:datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and does not reuse convertView; with at most three rows
			// this stays small.
			convertView = inflater.inflate(R.layout.homepage_tasklist_item, null);
			TaskInfo taskInfo = getItem(position);
			if(taskInfo == null) {
				convertView = null;
			}else {
				ImageView tasktype_img = (ImageView) convertView.findViewById(R.id.tasktype_img);
				TextView taskname = (TextView) convertView.findViewById(R.id.task_name);
				// The icon is chosen by state. A state that is not one of this group's values
				// keeps the layout's default image.
				if(tasktype == 0) {
					if(taskInfo.mTaskState == 1){
						tasktype_img.setImageResource(R.drawable.homepage_downing);
					} else if(taskInfo.mTaskState == 2) {
						tasktype_img.setImageResource(R.drawable.homepage_down_pause);
					} else if(taskInfo.mTaskState == 0) {
						tasktype_img.setImageResource(R.drawable.homepage_down_waiting);
					}					
				}
				else if(tasktype == 1) {
					if(taskInfo.mTaskState == 3){
						tasktype_img.setImageResource(R.drawable.homepage_down_complete);
					} else if(taskInfo.mTaskState == 4) {
						tasktype_img.setImageResource(R.drawable.homepage_down_failure);
					}
				}
				taskname.setText(taskInfo.mFileName);
			}
			return convertView;
		}
		
	}
	/**
	 * Opens the home page, whose lists show the tasks (taskId: the task just made, -1 none);
	 * newTask: from outside a task of the app.
	 */
	public static void start(Context context, int taskId, boolean newTask) {
		Intent intent = new Intent(context, HomePageActivity.class);
		// Android requires NEW_TASK when the context starting an activity is not an Activity, for
		// example the application context.
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Back to the home page: the screens opened above it close. */
	public static void backToHomePage(android.app.Activity activity) {
		// If a HomePageActivity is already in the task, CLEAR_TOP finishes every activity above
		// it.
		activity.startActivity(new Intent(activity, HomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	public static void start(Context context) {
		start(context, -1, false);
	}

	/** The home page with the task a screen showed (the task details group leaving). */
	public static void startWithTask(android.app.Activity activity, int taskId) {
		start(activity, taskId, false);
	}

	/** Back to the home page from anywhere: the screens opened above it close. */
	public static void returnHome() {
		// The application context is used, so NEW_TASK is needed here; combined with CLEAR_TOP it
		// removes the screens above an existing home page.
		Context app = BrothersApplication.getInstance();
		app.startActivity(new Intent(app, HomePageActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	/** The home page with the task a screen just made. */
	public static void showTask(Context context, int taskId) {
		start(context, taskId, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initUI must run before the service can deliver a message, because handleMessage uses the
		// adapters and badges created there.
		this.initUI();
		checkUpdateAction();
	}
	private void checkUpdateAction(){
		// Offline, the update check is skipped and a long toast is shown instead.
		if (Util.isNetworkAvailable(HomePageActivity.this)) {
			Update lUpdate = new Update(HomePageActivity.this);				
			// Marks this as an automatic check, not one the user asked for.
			lUpdate.setIsManualUpdate(false);
			lUpdate.getServerVerCode();
		} else {
			Toast.makeText(HomePageActivity.this, "无可用网络", Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// mService stays null until the service is bound; in that case onServiceReady makes the
		// same two calls once binding completes.
		if(mService!=null){
			mService.setListener(mHandler);
			mService.startTimer();
		}
	}

	@Override
	protected void onServiceReady() {
		mService.setListener(mHandler);
		mService.startTimer();
	}

	@Override
	protected void onTaskCompleted(TaskInfo taskInfo) {
	}
	@Override
	public void onPause() {
		super.onPause();
		if(mService!=null){
			// Stops the periodic list messages while the screen is hidden; the listener stays
			// registered until onResume sets it again.
			mService.stopTimer();
		}
	}
	private void initUI() {
		setContentView(R.layout.homepage);
		mSettingView = (ImageView) findViewById(R.id.setting_img);
		mSettingView.setOnClickListener(this);
		mResourceBrowserRL = (RelativeLayout)this.findViewById(R.id.resource_browser_rl);
		mResourceBrowserRL.setOnClickListener(this);
		mDownloadManagerRL = (RelativeLayout)this.findViewById(R.id.download_manager_rl);
		mDownloadManagerRL.setOnClickListener(this);
		mDownloadingTaskListView = (ListView) findViewById(R.id.downloadingtasklistview);
		mDownloadingAdapter = new TaskListAdapter(this, 0);
		mDownloadingTaskListView.setAdapter(mDownloadingAdapter);
		mDownloadingTaskListView.setClickable(false);
		mResourceButton = (Button) findViewById(R.id.resource_browser);
		mResourceButton.setOnClickListener(this);
		mCodeButton = (Button) findViewById(R.id.scancode);
		mCodeButton.setOnClickListener(this);
		mCreateTaskButton = (Button) findViewById(R.id.createtask);
		mCreateTaskButton.setOnClickListener(this);
		
		// Tapping any row opens the download list; the position is ignored.
		mDownloadingTaskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				jumpToDownloadManagerActivity();
			}
		});
		
		mCompleteTaskListView = (ListView) findViewById(R.id.completetasklistview);
		mCompleteAdapter = new TaskListAdapter(this,1);
		mCompleteTaskListView.setAdapter(mCompleteAdapter);
		mCompleteTaskListView.setClickable(false);
		
		mCompleteTaskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				jumpToDownloadManagerActivity();
			}
		});
		mDownloadingTaskNum = (Button) findViewById(R.id.downloadingtask_num);
		mCompleteTaskNum = (Button) findViewById(R.id.completetask_num);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setting_img:
				SettingActivity.startSettingActivity(HomePageActivity.this);
		        break;
			case R.id.resource_browser:
				BtBrowserActivity.startBrowser(HomePageActivity.this);
				break;
			case R.id.scancode:
				Intent scan_intent = new Intent();
				scan_intent.setClass(HomePageActivity.this,CameraActivity.class);
				startActivity(scan_intent);
				break;
			case R.id.createtask:
				BtCreateTaskActivity.startCreateTaskActivity(HomePageActivity.this);
				break;
			case R.id.download_manager_rl:
				Intent intent = new Intent();
				intent.setClass(HomePageActivity.this, DownloadListActivity.class);
				startActivity(intent);				
				break;
			case R.id.downloadingtasklistview:
				jumpToDownloadManagerActivity();
				break;
			case R.id.completetasklistview:
				jumpToDownloadManagerActivity();
				break;
			default :
				break;
		
		}
	}
	private void jumpToDownloadManagerActivity(){
		Intent downloading_intent = new Intent();
		downloading_intent.setClass(HomePageActivity.this, DownloadListActivity.class);
		startActivity(downloading_intent);
	}
	/**
	 * 显示退出提示框
	 */
	private void showExitDialog(){		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定退出吗?");
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The activity is finished before the application is asked to end itself.
				HomePageActivity.this.finish();
				getBrothersApplication().killSelf();
			}
		});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Back returns true so the default handling does not finish the screen. Leaving happens
		  // only through the dialog's positive button.
		  boolean flag = false;
		  switch (keyCode){
		  	case KeyEvent.KEYCODE_BACK:
		  		 showExitDialog();		  
		         flag = true;
				 break;
		  	default:
		         break;
		  }
		  return flag;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
