/*
 * Shows five pages of downloadable resources handed over by startResourceDialog: one page holds
 * every item, and the other four split items into video, audio, APK and other by matching each
 * item's path or name. Tapping an item's download icon asks the download service to create a task,
 * with a WiFi check first. The service reports results to mTaskHandler once it is ready and again
 * on each resume. A created task forwards its URL to mHandler, which refreshes the lists, marks
 * matching items as downloaded and sends each item's index to the browser's handler. A failed task
 * maps its error code to a toast, and one code deletes leftover files and retries.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.OnlyWifiNetDownloadController;
import com.cyvolio.downloadprovider.report.ReportProtocol;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.url.UrlUtil;
import com.cyvolio.downloadprovider.util.Constant;
import com.cyvolio.downloadprovider.util.Util;

import java.util.ArrayList;
import java.util.List;

public class BtResourceDialogActivity extends BaseActivity{

	/**
	 * Static so the list set by startResourceDialog before startActivity is there when onCreate
	 * sorts it; the indexes sent to the browser point into this list.
	 */
	private static List<DownData> sDownLoadAllList = new ArrayList<DownData>();
	/**
	 * Five buckets: 0 is the whole list, 1 video, 2 audio, 3 APK, 4 the rest; pager page i,
	 * adapter i and cursor i all use bucket i.
	 */
	private List<DownData>[] mSortList;
	private ViewPager mPager;
	private ArrayList<ListView> mListViews;
	private MyPagerAdapter mPagerAdapter;
	private ResourceListAdapter[] mResourseAdapterList;
	private ImageView[] mImageCursorList;
	private Button mBackBtn;
	
	public static final String DOWNDATA="down_data";
	private static final String TAG="BtResourceDialogActivity";
	private static final int DISMISS_POP = 0;
	private NotificationManager mNotificationManager;
	/**
	 * Message what for mHandler that marks a URL as downloaded; obj carries the URL string.
	 */
	public static final int DOWN_MARK=1;
	
	private Handler mHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case DOWN_MARK:
				// All five adapters are refreshed because one item sits both in bucket 0 and in
				// one type bucket.
				for(int j=0;j<5;j++){
					mResourseAdapterList[j].notifyDataSetChanged();
				}
				// Items are marked only when the browser handler exists; without it the method
				// returns early, before super.handleMessage.
				Handler h =  getBrothersApplication().getBrowserHandler();
				if(h != null){
					String url = (String) msg.obj;
					int size = sDownLoadAllList.size();
					// Every entry whose path equals the URL is marked, so duplicate URLs each send
					// their own index; arg1 is the position in the full list, not in the current
					// page.
					for(int i=0;i<size;i++){
						if(sDownLoadAllList.get(i).path.equals(url)){
							sDownLoadAllList.get(i).mark = true;
							// tell the browser that item i has been downloaded
							Message message = h.obtainMessage();
							message.what = BtBrowserActivity.DO_CHECK_RESOURSE;
							message.arg1 = i;
							message.sendToTarget();
						}
					}
					
				}else{
					return;
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Listener handed to the download service; it gets task created, task creation failed and
	 * offline task results.
	 */
	private Handler mTaskHandler = new Handler(){

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DownloadService.MSG_TASK_CREATED: // task added
				TaskInfo info = (TaskInfo) msg.obj;
				Message message = mHandler.obtainMessage();
				message.what = DOWN_MARK;
				message.obj = info.mUrl;
				message.sendToTarget();
				// On the first download ever, a one-time dialog is shown instead of the success
				// toast.
				if(Util.isFirstDownload(BtResourceDialogActivity.this)){
					showFirstDownloadDialog();
				}else{
					Util.showToast(BtResourceDialogActivity.this, "任务"
							+ (info.mFileName) + "添加成功!", Toast.LENGTH_SHORT);
				}
				break;
			case DownloadService.MSG_TASK_CREATE_FAILED: // task creation failed, arg1 holds the error code
				TaskInfo taskinfo = (TaskInfo) msg.obj;
				int reason = msg.arg1;
				String str = null;
				// Each known error code picks its own failure text; any other code falls to the
				// generic invalid-URL text.
				switch (reason) {

				case 102409:
					str = "创建任务失败,任务已存在!";
					break;
				case 13:
					str = "创建任务失败,拒绝访问!";
					// For code 13 the text reports a missing SD card instead of access denied when
					// no card is found.
					if(!Util.isSDCardExist()){
						str = "创建任务失败，SD卡不存在了!";
					}
					break;
				case 3173:
					str = "创建任务失败,磁盘空间不足";
					break;
				case 102439:
					str = "创建任务失败,暂时不支持此类协议下载";
					break;
				case 102416:
					// the file already exists: remove it and create the task again
					str = "创建任务失败,文件已经存在!";
					// Deletes the file and its .td and .td.cfg companions, then asks for the same
					// task again with the original URL, name, cookie and offline flag; the retry's
					// outcome arrives here as a new message.
					deleteFiles(taskinfo.mFileName);
					mService.createDownloadTaskByUrl(taskinfo.mUrl, taskinfo.mFileName, taskinfo.cookie,taskinfo.isFromLX);
					break;
				default:
					str = "创建任务失败,不可用的url!";
					break;

				}
				// No toast for 102416, because the retry reports its own result.
				if(reason != 102416){
					Util.showToast(BtResourceDialogActivity.this, str, Toast.LENGTH_SHORT);
				}
				break;

			case DownloadService.MSG_LX_TASK_CREATED: // offline task result
				// arg1 0 is success, and the URL in obj is marked the same way as a local task; 10
				// gives the out-of-space text; any other value gives a generic failure.
				int success = Integer.valueOf(msg.arg1);
				if (success == 0) {
					Message mssg = mHandler.obtainMessage();
					mssg.what = DOWN_MARK;
					mssg.obj = msg.obj;
					mssg.sendToTarget();
					Util.showToast(BtResourceDialogActivity.this, ("创建离线任务成功"),
							Toast.LENGTH_SHORT);
				}else if(success == 10){
					Util.showToast(BtResourceDialogActivity.this, ("创建离线任务失败，离线空间不足"),
							Toast.LENGTH_SHORT);
				} else {
					Util.showToast(BtResourceDialogActivity.this, ("创建离线任务失败"),
							Toast.LENGTH_SHORT);
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Joins the download path and file name with exactly one slash, e.g. "/sdcard/dl" and "a.mp4"
	 * give "/sdcard/dl/a.mp4", "a.mp4.td" and "a.mp4.td.cfg"; nothing is deleted when either is
	 * null.
	 */
	private void deleteFiles(String mFileName) {
		String path = mService.getDownloadPath();
		if(path == null || mFileName == null){
			return;
		}
		String file = null;
		String tdFile = null;
		String cfgFile = null;
		if(path.endsWith("/")){
			file = path.concat(mFileName);
			tdFile = file.concat(".td");
			cfgFile = file.concat(".td.cfg");
		}else{
			file = path.concat("/"+mFileName);
			tdFile = file.concat(".td");
			cfgFile = file.concat(".td.cfg");
		}
		Util.deleteFile(file);
		Util.deleteFile(tdFile);
		Util.deleteFile(cfgFile);
	}
	/**
	 * Null or empty lists are ignored and no screen opens; otherwise the list replaces the static
	 * one before the activity starts.
	 */
	public static void startResourceDialog(Activity context,List<DownData> list){
		if((list != null)&&(list.size()!=0)){
			sDownLoadAllList = list;
			Intent i = new Intent(context,BtResourceDialogActivity.class);
			context.startActivity(i);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		sortList();
		initUI();
	}
	
	@Override
	protected void onServiceReady() {
		// Covers the first bind; onResume registers again only when the service is already bound,
		// so results reach this screen after it returns to the front.
		mService.setListener(mTaskHandler);
	
	}
	
	@Override
	public void onResume(){
		super.onResume();
		if (mService != null) {
			mService.setListener(mTaskHandler);
		}
	}
	
	/**
	 * Checks run video, then audio, then APK, so an item matching more than one type lands only in
	 * the first matching bucket; a match on either path or name counts.
	 */
	private void sortList() {
		mSortList = new List[5];
		for(int i=0;i<5;i++){
			mSortList[i] = new ArrayList<DownData>(sDownLoadAllList.size());
		}
		// Bucket 0 is the static list object itself, not a copy.
		mSortList[0] = sDownLoadAllList;
		
		int size = sDownLoadAllList.size();
		for(int i=0;i<size;i++){
			if(UrlUtil.isVideoUrl(sDownLoadAllList.get(i).path)||UrlUtil.isVideoUrl(sDownLoadAllList.get(i).name)){
				mSortList[1].add(sDownLoadAllList.get(i));
			}else if(UrlUtil.isMp3Url(sDownLoadAllList.get(i).path)||UrlUtil.isMp3Url(sDownLoadAllList.get(i).name)){
				mSortList[2].add(sDownLoadAllList.get(i));
			}else if(UrlUtil.isApkUrl(sDownLoadAllList.get(i).path)||UrlUtil.isApkUrl(sDownLoadAllList.get(i).name)){
				mSortList[3].add(sDownLoadAllList.get(i));
			}else{
				mSortList[4].add(sDownLoadAllList.get(i));
			}
		}
		
	}

	private void initUI(){
		setContentView(R.layout.bt_resource_list);
		mBackBtn = (Button)findViewById(R.id.resourcelist_back);
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		mListViews = new ArrayList<ListView>();
		mResourseAdapterList = new ResourceListAdapter[5];
		mImageCursorList = new ImageView[5];
		mImageCursorList[0] = (ImageView)findViewById(R.id.resourcelist_cursor1);
		mImageCursorList[1] = (ImageView)findViewById(R.id.resourcelist_cursor2);
		mImageCursorList[2] = (ImageView)findViewById(R.id.resourcelist_cursor3);
		mImageCursorList[3] = (ImageView)findViewById(R.id.resourcelist_cursor4);
		mImageCursorList[4] = (ImageView)findViewById(R.id.resourcelist_cursor5);
		
		// Drawable level 1 highlights a tab cursor and level 0 clears it; the first cursor starts
		// highlighted to match page 0.
		mImageCursorList[0].getDrawable().setLevel(1);
		
		for(int i=0;i <5;i++){
			mImageCursorList[i].setOnClickListener(new MyOnClickListener(i));
			ListView listView = new ListView(BtResourceDialogActivity.this);
			listView.setDivider(null);
			listView.setCacheColorHint(0);
			// Adapter i is bound to bucket i, the same index mHandler refreshes.
			mResourseAdapterList[i] = new ResourceListAdapter(mSortList[i]);
			listView.setAdapter(mResourseAdapterList[i]);
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				}
			});
		mListViews.add(listView);	
		}
		mPager = (ViewPager)findViewById(R.id.resourcelist_pager);
		mPager.setCurrentItem(0);
		mPagerAdapter = new MyPagerAdapter();
		mPager.setAdapter(mPagerAdapter);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	        @Override  
	        public void onPageSelected(int position) {  
	        	// Keeps the cursors in step when the user swipes; MyOnClickListener does the same
	        	// when a cursor is tapped.
	        	for(int i=0;i<5;i++){
					if(i == position){
						mImageCursorList[i].getDrawable().setLevel(1);
					}else{
						mImageCursorList[i].getDrawable().setLevel(0);
					}
				}
	        }
	        @Override  
	        public void onPageScrolled(int arg0, float arg1, int arg2) {  
	            
	        }

	        @Override  
	        public void onPageScrollStateChanged(int arg0) {  
	           
	        }   
	    }); 
	}
	
	
	private class ResourceListAdapter extends BaseAdapter{

		private List<DownData> mCurrentAdapterList;
		
		public ResourceListAdapter(List<DownData> list){
			mCurrentAdapterList = list;
		}
		
		@Override
		public int getCount() {
			return mCurrentAdapterList.size();
		}

		@Override
		public DownData getItem(int position) {
			return mCurrentAdapterList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			if(convertView == null){
				convertView = getLayoutInflater().inflate(R.layout.bt_resource_list_item,null);
				holder = new Holder();
				holder.size = (TextView)convertView.findViewById(R.id.resourceitem_size);
				holder.name = (TextView)convertView.findViewById(R.id.resourceitem_name);
				holder.download = (ImageView)convertView.findViewById(R.id.resourceitem_download);
				holder.icon = (ImageView)convertView.findViewById(R.id.resourceitem_icon);
				convertView.setTag(holder);
			}else{
				holder = (Holder)convertView.getTag();
			}
			// getType supplies the icon level: 0 video, 1 audio, 2 APK, 3 other, which is one less
			// than the bucket index.
			holder.icon.getDrawable().setLevel(getType(getItem(position)));
			// A size of 0 shows an unknown-size label; any other size is formatted by
			// Util.convertFileSize with 2 as its second argument.
			if(getItem(position).size == 0){
				holder.size.setText("未知大小");
			}else{
				holder.size.setText(Util.convertFileSize(getItem(position).size, 2));
			}
			holder.name.setText(getItem(position).name);
			// Marked items show the downloaded image; unmarked ones show the not-downloaded image.
			if(getItem(position).mark){
				holder.download.setClickable(false);
				holder.download.setImageResource(R.drawable.bt_resourcelist_downloaded);
			}else{
				holder.download.setClickable(true);
				holder.download.setImageResource(R.drawable.bt_resourcelist_nodownload);
			}
			
			// A new listener is set on every bind because a recycled row may now show a different
			// position.
			holder.download.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					createTask(getItem(position));
				}
			});
			
			return convertView;
		}
	
		public class Holder{
			public TextView name;
			public TextView size;
			public ImageView download;
			public ImageView icon;
		}
		
	}
	
	/**
	 * Uses the same video, audio, APK order as sortList, so an item's icon matches the type bucket
	 * it was placed in.
	 */
	private int getType(DownData dt){
		if(UrlUtil.isVideoUrl(dt.path)||UrlUtil.isVideoUrl(dt.name)){
			return 0;
		}else if(UrlUtil.isMp3Url(dt.path)||UrlUtil.isMp3Url(dt.name)){
			return 1;
		}else if(UrlUtil.isApkUrl(dt.path)||UrlUtil.isApkUrl(dt.name)){
			return 2;
		}else{
			return 3;
		}
	}
	
	/**
	 * Serves the five prebuilt ListViews as pages, adding and removing them from the pager on
	 * demand; each ListView is also its own page key, which isViewFromObject compares by identity.
	 */
	public class MyPagerAdapter extends PagerAdapter{

		@Override
		public void destroyItem(View container, int position, Object object) {
    		((ViewPager) container).removeView(mListViews.get(position));

		}

		@Override
		public void finishUpdate(View container) {
			
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mListViews.get(position), 0);
    		return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}
	
	}
	
    /**
     * Attached to each tab cursor with its page index; a tap switches to that page and moves the
     * highlight.
     */
    private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;
 
		public MyOnClickListener(int i) {
			index = i;
		}
 
		public void onClick(View v) {
			// switch to the page and highlight its cursor
			mPager.setCurrentItem(index);
			for(int i=0;i<5;i++){
				if(i==index){
					mImageCursorList[i].getDrawable().setLevel(1);
				}else{
					mImageCursorList[i].getDrawable().setLevel(0);
				}
			}
		}
	};
	
	public void createTask(DownData data) {
		//启动手机创建
		createLocalTask(data);
	}

	/**
	 * On WiFi it starts the task at once and reports the download source; off WiFi it only shows a
	 * toast when the WiFi-only setting is on, and otherwise asks in a dialog whose OK runs the
	 * same two calls.
	 */
	private void createLocalTask(final DownData data) {
		if (Util.isWifiNet(this)) {
			Util.showToast(this, "当前是WiFi网络,您可以放心下载", 1000);
			// Uses the shared cookie from Constant and false for the offline flag; the service's
			// answer arrives at mTaskHandler.
			mService.createDownloadTaskByUrl(data.path,
					data.name, Constant.cookie, false);
			ReportProtocol.reportDownloadSrc(mService
					.getPeerId(), getString(R.string.version), getString(R.string.product_id), 5);
		} else {
			if(OnlyWifiNetDownloadController.getInstance().getNotificationSetting(this)){
				Util.showToast(this, getString(R.string.no_wifi_stop_download), Toast.LENGTH_LONG);
			}else{
			
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("当前没有WiFi网络,是否仍要下载?");
				builder.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								mService.createDownloadTaskByUrl(data.path,
										data.name, Constant.cookie, false);
								ReportProtocol.reportDownloadSrc(mService
										.getPeerId(), getString(R.string.version), getString(R.string.product_id), 5);
								dialog.dismiss();
							}
						});
				builder.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
	
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		}
	}
	
}
