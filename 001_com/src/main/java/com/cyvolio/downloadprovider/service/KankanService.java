/*
 * Runs an Android Service that owns one DownloadEngine and forwards most public calls to it; bound
 * clients reach the instance through KankanBinder.getService(). onCreate builds the engine, puts
 * the service in the foreground by reflection, registers receivers for storage-media and
 * connectivity broadcasts, and creates the notification helper; onDestroy unregisters both
 * receivers and leaves the foreground. The connectivity receiver keeps the previous network type
 * and name in mNetType and mNetName to choose a toast, then tells any registered Handler when
 * Wi-Fi is not connected. startDownloadEngine and stopDownloadEngine flip mInit under the service
 * lock, so the engine is started or stopped only once per transition.
 */
package com.cyvolio.downloadprovider.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.util.Util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class KankanService extends Service{
	private static final String TAG = "KankanService";
	public static final String mWifiPath = "/sdcard/LXDOWNLOAD/";
	private DownloadEngine mDownloadEngine = null;
	private SDcardMonitorReceiver mReceiver; 
	private NetworkMonitorReceiver mNetworkReceiver;
	/**
	 * True from the startDownloadEngine call that started the engine until stopDownloadEngine
	 * stops it; read and written only while holding the service lock.
	 */
	private boolean mInit = false;
	private DownloadNotification mNotification;
	/**
	 * Message code sent to the listener Handler with arg1 = 1 and arg2 = 0 whenever Wi-Fi is
	 * neither connected nor connecting.
	 */
	public static final int START_SET_HINT_DIALOG = 100;
	private KankanBinder mBinder = new KankanBinder();
	private Handler mHandler;
	/**
	 * -1 means no connection was seen on the last connectivity event; otherwise it holds
	 * ConnectivityManager.TYPE_MOBILE (0) or TYPE_WIFI (1), which the receiver compares as the
	 * literals 0 and 1.
	 */
	private int mNetType = -1;
	/**
	 * Wi-Fi SSID or mobile extra info recorded from the last connectivity event, compared with the
	 * new name to decide whether a toast is needed.
	 */
	private String mNetName;
	
	/**
	 * onBind returns one instance of this for every bind, so an in-process client can cast the
	 * IBinder and call getService to use this object directly.
	 */
	public class KankanBinder extends Binder{
		public KankanService getService() 
		{
			return KankanService.this;
		}
	}
		
	/**
	 * Parameter lists used by initForeground to look up startForeground, stopForeground or
	 * setForeground reflectively.
	 */
	private static final Class<?>[] mSetForegroundSignature = new Class[] {boolean.class};  
	private static final Class<?>[] mStartForegroundSignature = new Class[]
	{int.class, Notification.class};
	private static final Class<?>[] mStopForegroundSignature = new Class[] {boolean.class};
	private Method mSetForeground;
	private Method mStartForeground;
	private Method mStopForeground;
	/**
	 * Argument arrays reused on every reflective call; the compat methods overwrite their slots
	 * before each invoke.
	 */
	private Object[] mSetForegroundArgs = new Object[1];
	private Object[] mStartForegroundArgs = new Object[2];
	private Object[] mStopForegroundArgs = new Object[1];
	/**
	 * Same id is passed when entering and leaving the foreground.
	 */
	private int mForegroundID = 111;
	private SystemFacade mSystemFacade;
	/**
	 * Synchronized on the service, so it serializes with the other locked sections; mNotification
	 * exists only after onCreate.
	 */
	public synchronized void updateNotification(TaskInfo taskinfo) {
		Util.log(TAG, "func updateNotification begins");
		mNotification.updateNotification(taskinfo);
		Util.log(TAG, "func updateNotification ends");
	}

	/**
	 * Sends the current status right away, so a newly set listener gets the hint without waiting
	 * for the next connectivity change.
	 */
	public void setServiceListener(Handler listener)
	{
		synchronized(this)
		{
			mHandler = listener;
			sendNetworkStatusToListener();
		}
	}
	
	/**
	 * Holds the service lock so mHandler cannot be swapped between the null check and the send;
	 * isWifiNet counts a connecting Wi-Fi link as Wi-Fi, so no hint is sent in that case.
	 */
	@SuppressWarnings("deprecation")
	private void sendNetworkStatusToListener()
	{
		synchronized(this)
		{	
			if ((mHandler != null) && (!isWifiNet()))
			{
				mHandler.obtainMessage(START_SET_HINT_DIALOG, 1, 0).sendToTarget();
			}
		}
	}
	
	//检查下载任务文件是否存在
	public boolean isTaskFilesExist(int taskId)
	{
		// Returns false before onCreate has created the engine.
		if(mDownloadEngine != null)
		{
			return mDownloadEngine.isTaskFileExist(taskId);
		}
		return false;
	}

	//启动下载引擎
	public boolean startDownloadEngine(Handler listener, int what)
	{
		Util.log(TAG, "startDownloadEngine");
		synchronized(this)
		{
			// Only the first call after a stop starts the engine and returns true; repeated calls
			// return false without touching the engine.
			if(!mInit)
			{
				mInit = true;
				Util.log(TAG, "startDownloadEngine: startEngine"); 
				mDownloadEngine.startEngine(listener, what);
				return true;
			}
			return false;
		}
	}

	//停止下载引擎
	public void stopDownloadEngine(Handler listener, int what)
	{
		Util.log(TAG, "stopDownloadEngine");
		synchronized(this)
		{
			// A stop without a prior start does nothing; mInit is cleared only after stopEngine
			// returns.
			if(mInit)
			{
				Util.log(TAG, "stopDownloadEngine: stopEngine");
				mDownloadEngine.stopEngine(listener, what);
				mInit = false;
			}
		}
	}

	//用户登录
	public int userLogin(String userName,String userPassword){
		
		// Like most forwarders below, this has no null check and needs onCreate to have created
		// mDownloadEngine.
		return mDownloadEngine.userLogin(userName,userPassword);
	}

	//用户登出
	public int userLogout(){
		
		return mDownloadEngine.userLogout();
	}

	//新建看看任务
	public boolean createKankanTask(String url, String cookie, Handler listener)
	{
		Util.log(TAG, "createKankanTask<" + url +", " + listener +">");
		return mDownloadEngine.createKankanTask(url, cookie, listener);	
	}

	//新建看看任务
	public boolean createKankanTask(int task_id, Handler listener)
	{
		Util.log(TAG, "createKankanTask<" + task_id + ", " + listener +">");
		return mDownloadEngine.createKankanTask(task_id, listener);	
	}

	//删除看看任务
	public boolean deleteKankanTask(int taskId, Handler listener)
	{
		Util.log(TAG, "deleteKankanTask<" + taskId + ", " + listener +">");
		return mDownloadEngine.deleteKankanTask(taskId, listener);
	}

	//启动速度Timer
	public void startSpeedTimer()
	{
		mDownloadEngine.startSpeedTimer();
	}

	//停止速度Timer
	public void stopSpeedTimer()
	{
		mDownloadEngine.stopSpeedTimer();
	}

	//设置看看文件路径
	public void setKankanPath(String path)
	{
		mDownloadEngine.setKankanPath(path);
	}

	//获取看看文件路径
	public String getKankanPath()
	{
		return mDownloadEngine.getKankanPath();
	}

	//设置Handler
	public void setListener(Handler listener)
	{
		mDownloadEngine.setListener(listener);
	}

	//设置LoginHandler
	public void setLoginHandler(Handler listener){
		
		mDownloadEngine.setLoginHandler(listener);
	}
	//设置Task任务完成时的回调函数
	public void setOnTaskCompletedListener(Handler listener) {
		mDownloadEngine.setOnTaskCompletedHandler(listener);
	}
	//创建下载任务
	public boolean createDownloadTask(String reference_url, String save_path) 
	{
		return mDownloadEngine.createDownloadTaskByUrl(reference_url, save_path, null, false);
	}
	public boolean createBtTask (final String torrentFilePath, final String saveFilePath, final int[] aiFilelistIndexs)
	{
		return mDownloadEngine.createBtTaskByTorrent(torrentFilePath, saveFilePath, null, aiFilelistIndexs, false);
	}
	public boolean pauseDownloadTask(int task_id) {
		return mDownloadEngine.pauseDownloadTask(task_id);
	}
	//恢复任务
	public boolean resumeDownloadTask(int task_id) {
		return mDownloadEngine.resumeDownloadTask(task_id);
	}
	//删除任务
	public boolean deleteDownloadTask(int task_id) {
		return mDownloadEngine.deleteDownloadTask(task_id, 1, 6);
	}
	//获取任务进度信息
	public void getDownloadTaskInfo(int task_id) {
		mDownloadEngine.getDownloadTaskInfo(task_id);
	}
	public int getTaskState(int task_id)
	{
		return mDownloadEngine.getTaskState(task_id);
	}

	//获取下载路径
	public String getDownloadPath() {
		return mDownloadEngine.getDownloadPath();
	}
	
	public String getPeerId() {
		return mDownloadEngine.getPeerId();
	}
	
	public List<DownData> getUrlList() {
		return mDownloadEngine.getUrlList();
	}
	
	public ArrayList<DownData> getUrlListTemp() {
		return mDownloadEngine.getUrlListTemp();
	}
	
	public void setUrlHandler(Handler handler){
		mDownloadEngine.setUrlHandler(handler);
	}
	
	public int nativeGetUrl(String cid) {
		return mDownloadEngine.nativeGetUrl(cid);
	}
	
	public int cancelNativeGetUrl(int actionId){
		return mDownloadEngine.cancelNativeGetUrl(actionId);
	}
	public int createLxTask(String cid, String dirPath, boolean isServiceResp) {
		return mDownloadEngine.createLxTask(cid, dirPath, isServiceResp);		
	} 
	//创建下载任务 
	public boolean createDownloadTaskByUrl(String url,String reference_url, String save_path, boolean isLocalTask) {
		return mDownloadEngine.createDownloadTaskByUrl(url, reference_url, save_path, isLocalTask);
	}
	public boolean pauseAllDownloadTasks()
	{
		return mDownloadEngine.pauseAllDownloadTasks();
	}
	public TorrentSeedInfo[] getTorrentSeedInfo(String torrentPath)
	{
		// The code page argument is fixed at 5 for every call; callers cannot pick another.
		int iCodePage = 5;
		return mDownloadEngine.getTorrentSeedInfo(torrentPath, iCodePage);
	}
	 //启动engine内的Timer
    public void startTimer(){
    	// Unlike most forwarders, this checks the engine, so a call before onCreate does nothing.
    	if (mDownloadEngine != null)
    	{
    		mDownloadEngine.startUpdateTaskTimer();
    	}
    }
    //停止engine内的Timer
    public void stopTimer(){
    	if (mDownloadEngine != null)
    	{
    		mDownloadEngine.stopUpdateTaskTimer();
    	}
    }
	@Override
	public void onCreate() {
		Util.log(TAG, "onCreate");
		super.onCreate();
		// Keeps an existing engine if onCreate runs again on the same instance.
		if(mDownloadEngine == null)
		{
			mDownloadEngine = new DownloadEngine(this);
		}
		// Must run before startForegroundCompat, which reads the Method fields this fills.
		initForeground();
         
        startForegroundCompat(mForegroundID, new Notification());
		//注册SD卡位置监听广播
		mReceiver = new SDcardMonitorReceiver(); 
		IntentFilter filter = new IntentFilter();   
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
		filter.addAction(Intent.ACTION_MEDIA_SHARED);
		// Media broadcasts carry a file: data URI; an IntentFilter with actions but no data scheme
		// would not match them.
		filter.addDataScheme("file");   
		registerReceiver(mReceiver, filter);
		// Registers the second receiver; its callbacks read and update mNetType and mNetName.
		startNetworkMonitor();
		//初始化Notification
        if (mNotification == null)
        {
        	// Created once and then reused by updateNotification.
        	mNotification = new DownloadNotification(getApplicationContext(), mSystemFacade);
        }
        if (mSystemFacade == null)
        {
        	mSystemFacade = new RealSystemFacade(this);
        }
	}
	
	/**
	 * Chooses a toast from the previous state (mNetType, mNetName) and the current one, then
	 * stores the new state; when both links are up, Wi-Fi wins.
	 */
	public class NetworkMonitorReceiver extends BroadcastReceiver{
			@Override
	 		public void onReceive(Context context, Intent intent) {
				Util.log(TAG, "Get Network Action:" + intent.getAction());
				// The filter only lists the connectivity action, so this branch is the normal
				// path; the listener update at the end runs for every action.
				if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
					Util.log(TAG, "Target Action:" + intent.getAction());
					ConnectivityManager connectivityManager = 
						(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					Util.log(TAG, "Is mobile network connected:" + (mobNetInfo != null && mobNetInfo.isConnected()));
					Util.log(TAG, "Is wifi network connected:" + wifiNetInfo.isConnected());
					
					// First case: the mobile info is missing or down and Wi-Fi is down, which
					// resets mNetType to -1.
					if((mobNetInfo == null || !mobNetInfo.isConnected()) && !wifiNetInfo.isConnected()){
						Util.log(TAG, "Current network do not connected");
						mNetType = -1;
						Util.showToast(KankanService.this, "无网络连接", Toast.LENGTH_SHORT);
					}else if(wifiNetInfo.isConnected()){
						Util.log(TAG,"Current network si wifi");
						// Coming from no network (-1) or from mobile (0), a Wi-Fi toast always
						// appears, with the SSID when one is reported.
						if(-1 == mNetType){
							WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
							mNetName = wifiManager.getConnectionInfo().getSSID();
							Util.log(TAG, "pre has not net work");
							Util.log(TAG,"wifi name:" + mNetName);
							if(mNetName != null)
								Util.showToast(KankanService.this,"当前网络为WLAN-" + mNetName,Toast.LENGTH_SHORT);
							else 
								Util.showToast(KankanService.this,"当前网络为WLAN", Toast.LENGTH_SHORT);
						}else if(mNetType == 0){
							WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
							mNetName = wifiManager.getConnectionInfo().getSSID();
							Util.log(TAG,"Pre network si mobile");
							Util.log(TAG,"Wifi ssid:" + mNetName);
							if(mNetName != null)
								Util.showToast(KankanService.this,"当前网络为WLAN-" + mNetName, Toast.LENGTH_SHORT);
							else
								Util.showToast(KankanService.this,"当前网络为WLAN",Toast.LENGTH_SHORT);
						}else if(mNetType == 1){
							WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
							String ssid = wifiManager.getConnectionInfo().getSSID();
							Util.log(TAG,"Pre network si wifi");
							Util.log(TAG,"pre ssid:" + mNetName + ", cur ssid:" + ssid);
							// Wi-Fi to Wi-Fi: a changed SSID shows it, for example "Home" to
							// "Office" shows "WLAN-Office"; "Home" to "home" matches ignoring case
							// and shows nothing; a null current SSID shows the plain WLAN toast.
							if(mNetName == null && ssid != null || mNetName != null && ssid != null && !mNetName.equalsIgnoreCase(ssid))
								Util.showToast(KankanService.this,"当前网络为WLAN-" + ssid,Toast.LENGTH_SHORT);
							else if(mNetName == null || ssid == null || !mNetName.equalsIgnoreCase(ssid))
								Util.showToast(KankanService.this,"当前网络为WLAN",Toast.LENGTH_SHORT);
							// Saves the new SSID so the next Wi-Fi event compares against it.
							mNetName = ssid;
						}
						// TYPE_WIFI is 1, the value the mNetType == 1 branch tests on the next
						// event.
						mNetType = ConnectivityManager.TYPE_WIFI;
						Util.log(TAG,"Set network type to wifi:" + mNetType);
					}else if(mobNetInfo.isConnected()){						
						Util.log(TAG, "Current network si mobile");
						if(-1 == mNetType){
							mNetName = mobNetInfo.getExtraInfo();
							Util.log(TAG, "pre has not net work");
							Util.log(TAG,"mobile name:" + mNetName);
							if(mNetName != null)
								Util.showToast(KankanService.this,"当前网络为:" + mNetName, Toast.LENGTH_SHORT);
							else 
								Util.showToast(KankanService.this,"当前网络为非WLAn", Toast.LENGTH_SHORT);
						}else if(mNetType == 0){
							String name = mobNetInfo.getExtraInfo();
							Util.log(TAG,"Pre network si mobile");
							Util.log(TAG,"pre name:" + mNetName + ", cur name:" + name);
							// Mobile to mobile uses the same rules as Wi-Fi to Wi-Fi, but compares
							// the network extra info instead of the SSID.
							if(mNetName == null && name != null || mNetName != null && name != null && !mNetName.equalsIgnoreCase(name))
								Util.showToast(KankanService.this,"当前网络为:" + name,Toast.LENGTH_SHORT);
							else if(mNetName == null || name == null || !mNetName.equalsIgnoreCase(name))
								Util.showToast(KankanService.this,"当前网络为非WLAN",Toast.LENGTH_SHORT);
							mNetName = name;
						}else if(mNetType == 1){
							mNetName = mobNetInfo.getExtraInfo();
							Util.log(TAG,"Pre network si wifi");
							Util.log(TAG,"mobile name:" + mNetName);
							if(mNetName != null)
								Util.showToast(KankanService.this,"当前网络为:" + mNetName,Toast.LENGTH_SHORT);
							else 
								Util.showToast(KankanService.this,"当前网络为非WLAN",Toast.LENGTH_SHORT);
						}
						// TYPE_MOBILE is 0, the value the mNetType == 0 branches test on the next
						// event.
						mNetType = ConnectivityManager.TYPE_MOBILE;
						Util.log(TAG, "Set network type to mobile:" + mNetType);
					}
					
				}
				// Runs for every broadcast, even when nothing changed, so the listener can receive
				// the same hint message many times.
				sendNetworkStatusToListener();
			}
	 } 
	
	//启动网络状态监听
	public void startNetworkMonitor()
	{
		mNetworkReceiver = new NetworkMonitorReceiver();
		// This action string is the value of ConnectivityManager.CONNECTIVITY_ACTION, which the
		// receiver compares against.
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(mNetworkReceiver, filter); 
	}
	
	public void stopNetworkMonitor()
	{
		// Needs a prior startNetworkMonitor; Android throws IllegalArgumentException when it is
		// asked to unregister a receiver that is not registered.
		unregisterReceiver(mNetworkReceiver);
	}
	
	public String getIMEI()
	{
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
		String deviceId = telephonyManager.getDeviceId();
		// Without a device id the caller gets a fixed string of fifteen zeros, never null.
		if(deviceId == null)
		{
			deviceId = "000000000000000";
		}
		return deviceId;
	}
	
	public String getSystemInfo()
	{
		// Joins four build fields with underscores; for example SDK "10" and release "2.3.3" give
		// "10_2.3.3_" followed by the manufacturer, "_" and the model.
		String infoStr = Build.VERSION.SDK;
		infoStr += "_"; 
		infoStr += Build.VERSION.RELEASE;
		infoStr += "_";
		infoStr += Build.MANUFACTURER;
		infoStr += "_";
		infoStr += Build.MODEL;
		
		return infoStr;
	}
	
	/**
	 * Bad removal, removed and unmounted tell the engine the card is gone, and mounted tells it
	 * the card is back; eject, unmountable and shared only log or toast and leave the engine as it
	 * was.
	 */
	public class SDcardMonitorReceiver extends BroadcastReceiver{
 		@Override
 		public void onReceive(Context context, Intent intent) {
 			Util.log(TAG, "SDcardMonitorReceiver onReceive intent.getAction() : "+intent.getAction()); 
 			if(intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)){
 				Util.showToast(context,"SD卡被拔出！", Toast.LENGTH_SHORT); 
 				Util.log(TAG,"sdCardOperated(false) android.intent.action.MEDIA_BAD_REMOVAL"); 
 				sdCardOperated(false);
 			}else if(intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)){
 				Util.log(TAG,"android.intent.action.MEDIA_EJECT"); 
 			}else if(intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)){
 				Util.showToast(context,"SD卡已移除！", Toast.LENGTH_SHORT);
 				Util.log(TAG,"sdCardOperated(false) android.intent.action.MEDIA_REMOVED");
 				sdCardOperated(false);
 			}else if(intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)){
 				Util.showToast(context,"SD卡已插入！", Toast.LENGTH_SHORT); 
 				Util.log(TAG,"sdCardOperated(true) android.intent.action.MEDIA_MOUNTED"); 
 				sdCardOperated(true);
 			}else if(intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED)){
 				Util.showToast(context,"SD卡未安装！", Toast.LENGTH_SHORT);
 				Util.log(TAG,"sdCardOperated(false) android.intent.action.MEDIA_UNMOUNTED"); 
 				sdCardOperated(false);
 			}else if(intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTABLE)){
 				Util.showToast(context,"SD卡未安装！", Toast.LENGTH_SHORT); 
 				Util.log(TAG,"android.intent.action.MEDIA_UNMOUNTABLE"); 
 			}else if(intent.getAction().equals(Intent.ACTION_MEDIA_SHARED)){
 				Util.log(TAG,"android.intent.action.MEDIA_SHARED"); 
 			}
 		}
 	}

	/**
	 * Measures the default display once and fills both cached sizes together.
	 */
	private void getScreenSize()
	{
		DisplayMetrics dm = new DisplayMetrics();  
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
	
	private int screenWidth;
	private int screenHeight;
	
	public int getScreenWidth()
	{
		// Zero means not measured yet, so the first getter call triggers a measurement.
		if (screenWidth == 0)
		{
			getScreenSize();
		}
		return screenWidth;
	}
	
	public int getScreenHeight()
	{
		if (screenHeight == 0)
		{
			getScreenSize();	
		}
		return screenHeight;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId){ 
		Util.log(TAG, "onStartCommand");
		
		// Returns the base class result and ignores the intent.
		return super.onStartCommand(intent, flags, startId);
	} 

	
	@Override
	public void onDestroy() {
		Util.log(TAG, "onDestroy");
		super.onDestroy();
		// Undoes both registerReceiver calls from onCreate and leaves the foreground with the same
		// id.
		unregisterReceiver(mReceiver);
		stopNetworkMonitor();
		stopForegroundCompat(mForegroundID);
		
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		Util.log(TAG, "onBind<Action: " + intent.getAction() + ">");
		// The same binder object is returned on every bind.
		return mBinder;
	}
	
	private void sdCardOperated(boolean isSDcardValid)
	{	
		// No null check: a media broadcast needs the engine created in onCreate.
		mDownloadEngine.sdCardOperated(isSDcardValid);
	}
    
    private boolean isWifiNet()
    {
    	boolean bRet = false;
		ConnectivityManager conManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A Wi-Fi link that is still connecting already counts as Wi-Fi here.
		if (networkInfo.isConnectedOrConnecting()) 
		{
			bRet = true;
		}
		return bRet;
    }
    
    private boolean is2G()
    {
    	boolean bRet = false; 
    	ConnectivityManager conManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo mobNetInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    	NetworkInfo wifiNetInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    	
		// True only when Wi-Fi is down and mobile is up, and the mobile type is not one of the six
		// 3G types listed; EDGE, or any type not listed, falls to default and returns true.
		if (!wifiNetInfo.isConnected() && mobNetInfo.isConnected())
		{
			TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			int inet = telephonyManager.getNetworkType();
			switch (inet)
			{
		      case TelephonyManager.NETWORK_TYPE_UMTS:
		      case TelephonyManager.NETWORK_TYPE_EVDO_0:
		      case TelephonyManager.NETWORK_TYPE_EVDO_A:
		      case TelephonyManager.NETWORK_TYPE_HSDPA:
		      case TelephonyManager.NETWORK_TYPE_HSUPA:
		      case TelephonyManager.NETWORK_TYPE_HSPA:
		        break;
		      default:
		        bRet = true;
		        break;
			}
		}
		return bRet;
    }

	/**
	 * Prefers startForeground and stopForeground; if either is missing, both are cleared and
	 * setForeground is tried instead; if that is also missing, all three stay null.
	 */
	private void initForeground() 	
	{
		try {
            mStartForeground = getClass().getMethod("startForeground", mStartForegroundSignature);
            mStopForeground = getClass().getMethod("stopForeground", mStopForegroundSignature);
        } catch (NoSuchMethodException e) {
            mStartForeground = mStopForeground = null;
            try {
                mSetForeground = getClass().getMethod("setForeground", mSetForegroundSignature);
            } catch (NoSuchMethodException setForegroundError) {
                mSetForeground = null;
            }
        }
	}
	
	/**
	 * Returns true only when invoke completes; a failure inside the target or an access error is
	 * swallowed and yields false, while other exceptions propagate.
	 */
	private boolean invokeMethod(Method method, Object[] args) 
	{
		boolean ret = false;
		try {
            method.invoke(this, args);
            ret = true;
        } catch (InvocationTargetException e) {
        } catch (IllegalAccessException e) {
        } 
		return ret;
	}
	
	private void startForegroundCompat(int id, Notification notification)
	{
		// When startForeground was found it is used and the method returns whether or not the call
		// succeeded; setForeground(true) is used only when it was not found.
		if(mStartForeground != null)
		{
			mStartForegroundArgs[0] = Integer.valueOf(id);
            mStartForegroundArgs[1] = notification;
            boolean ret = invokeMethod(mStartForeground, mStartForegroundArgs);
            if(ret)
            {
            	Util.log(TAG, "startForegroundCompat<startForeground>");
            }
            return;
		}
		mSetForegroundArgs[0] = Boolean.TRUE;
        boolean ret = invokeMethod(mSetForeground, mSetForegroundArgs);
        if(ret)
        {
        	Util.log(TAG, "startForegroundCompat<setForeground:true>");
        }
	}
	
	void stopForegroundCompat(int id)
	{
		if(mStopForeground != null)
		{
			// stopForeground(true) also removes the foreground notification; the id parameter is
			// not needed for this call.
			mStopForegroundArgs[0] = Boolean.TRUE;
            boolean ret = invokeMethod(mStopForeground, mStopForegroundArgs);
            if(ret)
            {
            	Util.log(TAG, "stopForegroundCompat<stopForeground>");
            }
            return;
		}
        mSetForegroundArgs[0] = Boolean.FALSE;
        boolean ret = invokeMethod(mSetForeground, mSetForegroundArgs);
        if(ret)
        {
        	Util.log(TAG, "stopForegroundCompat<setForeground:false>");
        }
	}
}
