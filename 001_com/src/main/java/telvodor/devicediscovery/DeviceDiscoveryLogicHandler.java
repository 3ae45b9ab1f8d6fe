/*
 * Runs a device-discovery session against a server on the looper passed in, with HubBackagent
 * carrying commands and MulticastInterface reporting peers on the local network. Transport,
 * location, wifi and multicast callbacks are wrapped by sendMessageStub into messages, so
 * handleMessage and the posted runnables do the state changes on that looper's thread. Init may
 * start multicast, then sets up the transport and logs in. A successful login starts the periodic
 * update, frequent-update and keep-alive timers, and enables getList requests. Station lists from
 * both the server and multicast are merged in StationInfoListStorage, and each getList result
 * reports the storage's full list. Uninit cancels every timer, optionally sends a logout, quits
 * the looper and wakes threads waiting on the lifecycle lock.
 */
package telvodor.devicediscovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.hubbackagent.HubBackagent;
import telvodor.hubbackagent.LocalInfoCollector;
import telvodor.multicast.MulticastInterface;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkInterface;
import telvodor.wirelessadhocnetwork.StationInfoListStorage;

/**
 * Most listener methods only post a message, so fields such as the retry counters and flags are
 * read and written from handleMessage on the handler's looper.
 */
public class DeviceDiscoveryLogicHandler extends Handler implements HubBackagent.DeviceDiscoveryLogicNetMessageListener, LocalInfoCollector.LocalInfoListener
		,MulticastInterface.MulticastKeepAliveListener
	{

	// 与消息对应的常量

	//初始化消息
	public static final int MSG_INIT_DEVICE_DISCOVERY = 1;
	//反初始化消息
	public static final int MSG_UNINIT_DEVICE_DISCOVERY = 2;
	// 拉取设备列表消息
	public static final int MSG_GETNEARBY_DEVICE_LIST = 3;

	// 收到服务器应答消息
	public static final int MSG_RECV_LOGIN_RESP = 4;
	/**
	 * Response messages carry the server status as an Integer in obj, except
	 * MSG_RECV_GETLIST_RESP, which carries a GetListResponseParameters.
	 */
	public static final int MSG_RECV_GETLIST_RESP = 5;
	public static final int MSG_RECV_KEEPALIVE_RESP = 6;
	public static final int MSG_RECV_UPDATEINFOFREQ_RESP = 7;
	public static final int MSG_RECV_UPDATEINFO_RESP = 8;

	// 发送消息失败
	public static final int MSG_SEND_LOGIN_FAILED = 9;
	/**
	 * onSendLogInResult and onSendGetListResult post the login and getList failure messages with a
	 * null obj.
	 */
	public static final int MSG_SEND_GETLIST_FAILED = 10;
	public static final int MSG_SEND_KEEPALIVE_FAILED = 11;
	public static final int MSG_SEND_UPDATEINFOFREQ_FAILED = 12;
	public static final int MSG_SEND_UPDATEINFO_FAILED = 13;

	// 监听wifi连接信息
	public static final int MSG_ON_GET_BSSID = 14;
	//监听wifi扫描列表信息
	public static final int MSG_ON_WIFI_SCAN_FINISH = 15;

	//收到从组播过来的站点信息
	public static final int MSG_RECV_STATION_FROM_MULTICAST = 16;

	/**
	 * Carries the transfer error code as an Integer; handleMessage routes it to
	 * handleTransferDDLCmdError.
	 */
	public static final int MSG_RELOG_IN = 17;

	/**
	 * Posted by onLocationChanged with no payload.
	 */
	public static final int MSG_ON_LOCATION_CHANGED = 18;

	// 打印日志用
	private XL_Log mLog = new XL_Log(DeviceDiscoveryLogicHandler.class);

	// 生命周期管理的锁
	private Object mLock = null;

	// 上下文对象
	private Context mContext = null;

	//用于返回设备发现初始化结果的回调接口
	private DeviceDiscoveryInterface.DeviceDiscoveryInitResultListener mDeviceDiscoveryInitResultListener = null;

	//用于返回设备列表的回调接口
	private DeviceDiscoveryInterface.GetNearbyDeviceListResultListener mGetNearbyDeviceListResultListener = null;

	// 传输层总管
	private HubBackagent mHubBackagent = null;

	/**
	 * Shared by server and multicast updates; notifyGetListResult reports its whole current list,
	 * not only the stations just received.
	 */
	private StationInfoListStorage mStationInfoListStorage = null;

	// 是否收到了位置信息
	private boolean mIsRecvLocation = false;

	// 是否获取到wifi列表
	private boolean mIsGotWifiList = false;

	// 登录服务器失败时重发的次数
	private int mLogInRetryTimes = 0;

	// GetList失败时重发的次数
	private int mGetListRetryTimes = 0;

	//服务器出现异常次数
	private int mServerExceptionTimes = 0;

	//服务器出现超时的次数
	private int mServerTimeoutTimes = 0;

	//上次拉取station列表的时间戳
	private long mLastGetListTimestamp = 0;

	//标識是否在获取列表，用于定位之后，自动刷新
	private boolean mIsGetingList = false;

	//tranfer错误的次数
	private int mTransferFatalErrorTimes = 0;

	//组播
	private MulticastInterface mMulticastInterface = null;

	// 是否初始化了组播
	private boolean mIsInitMulticast = false;

	// 是否登录
	private boolean mIsLogin = false;

	// Hub无动作，重新尝试登录的runnable
	private Runnable reloginRunnable = new Runnable() {
		// Posted 10 s after the fourth consecutive non-1111 transfer error; cancelled by
		// processLoginResponse and cancelAllRunnable.
		@Override
		public void run() {
			logIn();
		};
	};

	// Hub定时给服务器更新信息的runnable
	private Runnable updateInfoRunnable = new Runnable() {
		@Override
		public void run() {
			updateInfo();
			// Reposts itself every 600000 ms (10 minutes); processLoginResponse schedules the
			// first run and cancelAllRunnable stops the chain.
			postDelayed(this, 600000L);
		};
	};

	// Hub定时给服务器更新自身量化信息的runnable
	private Runnable updateInfoFreqRunnable = new Runnable() {
		@Override
		public void run() {
			updateInfoFreq();
			// Reposts itself every 60000 ms; each run sends only once a location has been
			// received.
			postDelayed(this, 60000L);
		};
	};

	//定时给服务器发送心跳包
	private Runnable keepAliveRunnable = new Runnable() {
		public void run() {
			// The 5 s chain continues only while the hub looks alive; otherwise it is not reposted
			// and a login on a new socket is sent, and a successful login response restarts it.
			if(isHubAlive()) {
				keepAlive();
				postDelayed(this, 5000L);
			}else {
				logInForceUseNewSocket();
			}
		}
	};

	//拉取列表超时的runnable
	private Runnable getNearbyDeviceListTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			mLog.debug("getNearbyDeviceListTimeout");
			// Status 3 with isUpdate true makes updateListByServer store an empty server list
			// before the storage list is reported.
			notifyGetListResult(3, true, null);
		}
	};


	//临时保存的获取列表的距离
	private double mDistance4getNearbyDeviceList = 50;

	/**
	 * The looper decides the thread for handleMessage and all posted runnables; lock is notified
	 * when the lifecycle ends in unInitAfterLogoutSended.
	 */
	public DeviceDiscoveryLogicHandler(Context context, HubBackagent hubBackagent
			, StationInfoListStorage stationInfoListStorage, MulticastInterface multicastInterface
			, DeviceDiscoveryInterface.DeviceDiscoveryInitResultListener deviceDiscoveryInitResultListener
			, DeviceDiscoveryInterface.GetNearbyDeviceListResultListener getNearbyDeviceListResultListener
			, Object lock, Looper looper) {
		super(looper);
		this.mContext = context;
		this.mDeviceDiscoveryInitResultListener = deviceDiscoveryInitResultListener;
		this.mGetNearbyDeviceListResultListener = getNearbyDeviceListResultListener;
		this.mHubBackagent = hubBackagent;
		this.mMulticastInterface = multicastInterface;
		this.mStationInfoListStorage = stationInfoListStorage;
		this.mLock = lock;
	}

	//--------------------服务器应答回调--start

	@Override
	public void onRecvLogInResponse(int status) {
		// The int is boxed to Integer here and unboxed again by the cast in handleMessage.
		sendMessageStub(MSG_RECV_LOGIN_RESP, status);
	}

	/**
	 * 当收到getList返回消息时，收到异步通知之后，需要在handler中处理，然后回调扔回去
	 * @param status
	 */
	@Override
	public void onRecvGetListResponse(int status,List<TelvoDorP2sCommands.tagStationInfo> tagStationInfoList) {
		// A Message carries one obj, so the status and the list are bundled together.
		GetListResponseParameters parameters = new GetListResponseParameters();
		parameters.mStatus = status;
		parameters.mTagStationInfoList = tagStationInfoList;
		sendMessageStub(MSG_RECV_GETLIST_RESP, parameters);
	}

	@Override
	public void onRecvKeepAliveResponse(int status) {
	}




	@Override
	public void onRecvUpdateInfoFreqResponse(int status) {
	}

	@Override
	public void onRecvUpdateInfoResponse(int status) {
	}

	//-----------处理服务器返回信息---start

	private void processKeepAliveResponse(int status) {
	}

	private void processUpdateInfoFreqResponse(int status) {
	}

	private void processUpdateInfoResponse(int status) {
	}

	//-----------服务器应答回调相关--end

	//------------发送消息包装方法---start
	private void sendMessageStub(int msgType, Object obj) {
		// Message.obtain takes a message from the platform pool instead of allocating a new one.
		Message msg = Message.obtain();
		msg.what = msgType;
		msg.obj = obj;
		sendMessage(msg);
	}
	//------------发送消息包装方法---end

	//-------------自身消息处理--start
	@Override
	public void handleMessage(Message msg) {
		mLog.info("handleMessage " + msg.what );
		// Each case casts msg.obj to a fixed type, so a sender must post exactly that type; a null
		// obj for an Integer or Double case would fail on unboxing.
		switch (msg.what) {
			// 初始化
			case MSG_INIT_DEVICE_DISCOVERY:
				initDeviceDiscoveryLogic();
				break;
			// 结束
			case MSG_UNINIT_DEVICE_DISCOVERY:
				uninitDeviceDiscoveryLogic((DeviceDiscoveryInterface.UNINIT_DEVICE_DISCOVERY_REASON_CODE) msg.obj);
				break;

			case MSG_GETNEARBY_DEVICE_LIST:

				// The distance comes in as a boxed Double from whoever posts
				// MSG_GETNEARBY_DEVICE_LIST.
				getNearbyDeviceList4External((Double)msg.obj);

				break;

			case MSG_RECV_LOGIN_RESP:
				processLoginResponse((Integer) msg.obj);
				break;

			case MSG_RECV_GETLIST_RESP:
				processGetListResponse((GetListResponseParameters)msg.obj);
				break;

			case MSG_RECV_KEEPALIVE_RESP:
				processKeepAliveResponse((Integer) msg.obj);
				break;

			case MSG_RECV_UPDATEINFOFREQ_RESP:
				processUpdateInfoFreqResponse((Integer) msg.obj);
				break;

			case MSG_RECV_UPDATEINFO_RESP:
				processUpdateInfoResponse((Integer) msg.obj);
				break;

			case MSG_SEND_LOGIN_FAILED:
				processSendLogInFailed();
				break;

			case MSG_SEND_GETLIST_FAILED:
				processSendGetListFailed();
				break;

			case MSG_SEND_KEEPALIVE_FAILED:
				processSendKeepAliveFailed();
				break;

			case MSG_SEND_UPDATEINFOFREQ_FAILED:
				processSendUpdateInfoFreqFailed();
				break;

			case MSG_SEND_UPDATEINFO_FAILED:
				processSendUpdateInfoFailed();
				break;

			case MSG_ON_GET_BSSID:
				processWifiConnected();
				break;

			case MSG_ON_WIFI_SCAN_FINISH:
				processWifiScanList();
				break;

			case MSG_RECV_STATION_FROM_MULTICAST:
				processRecvStationFromMulticast((MulticastInterface.StationInfoListFromMulticast) msg.obj);
				break;

			case MSG_RELOG_IN:
				handleTransferDDLCmdError((Integer) msg.obj);
				break;

			case MSG_ON_LOCATION_CHANGED:
				processLocationChanged();
				break;
			default:
				break;
		}

	}


	/**
	 * 初始化
	 */
	private void initDeviceDiscoveryLogic() {

		//判断当前连接网络类型，是wifi则启动多播
		if(0 == TelvoDorUtility.getNetType(mContext)) {
			// Multicast is started only when getNetType returns 0, and it is started before the
			// transport so it runs even if transport init fails.
			startMulticast();
		}

		//初始化传输模块，等待接收服务器返回消息
		if (initHubTransferEnvironment()) {
			//开始登陆
			logIn();
		}

	}

	/**
	 * 初始化传输模块，不能多次同时初始化
	 *
	 * @return
	 */
	private boolean initHubTransferEnvironment() {
		// Listeners are attached only after init succeeds; on failure the init listener gets
		// result 0 and initDeviceDiscoveryLogic skips the login.
		boolean isOK = false;

		if (mHubBackagent != null && mHubBackagent.init()) {
			// 设置位置更新监听
			mHubBackagent.attachLocalInfoListener(this);
			// 设置服务器返回消息监听
			mHubBackagent.registerDeviceDiscoveryLogicNetMsgHandler(this);
			isOK = true;
		}else
		{
			mDeviceDiscoveryInitResultListener.onDeviceDiscoveryInitResult(0, null);
		}
		return isOK;
	}

	/**
	 * 开启组播
	 */
	private void startMulticast() {

		// The flag keeps repeated init messages from initialising multicast twice.
		if(mMulticastInterface!= null && !mIsInitMulticast)
		{
			mMulticastInterface.init();
			mMulticastInterface.registerKeepAliveListener(this);
			mIsInitMulticast = true;
		}
	}

	private void stopMulticast() {

		if(mMulticastInterface!= null && mIsInitMulticast)
		{
			mLog.debug("反初始化组播线程！");
			mMulticastInterface.unregisterKeepAliveListener(this);
			mMulticastInterface.unInit();
			// Dropping the reference makes every later startMulticast or stopMulticast call a
			// no-op for this handler.
			mMulticastInterface = null;
		}
	}

	// 传输错误处理：域名解析失败时改用备用服务器，否则重试登录
	private void handleTransferDDLCmdError(int errorCode) {
		// For 1111 the code switches to the backup host and logs in again at once without touching
		// the failure counter.
		if(errorCode == 1111) {
			mLog.debug("handleTransferDDLCmdError, 服务器域名解析错误，使用备用服务器ip地址");
			if(mHubBackagent!=null) {
				mHubBackagent.useBankupHost();
				logIn();
			}

		}
		else {
			mLog.debug("handleTransferDDLCmdError, 服务器连接失败，失败次数： " + (mTransferFatalErrorTimes+1));
			// Example: errors one to three each trigger an immediate login with the counter at 1,
			// 2 and 3; the fourth resets it to 0 and retries after 10 s; processLoginResponse also
			// resets it.
			if(mTransferFatalErrorTimes < 3) {
				mTransferFatalErrorTimes++;
				logIn();
			}else {
				mTransferFatalErrorTimes = 0;
				// 延迟一段时间点，重新登录
				this.postDelayed(reloginRunnable, 10000L);
			}
		}
	}

	/**
	 * 向服务器发送登录命令
	 */
	private void logIn() {
		mLog.debug("call login().");
		if (mHubBackagent != null) {
			mHubBackagent.sendLogin();
		}
	}

	/**
	 * 强制登录，不使用原先的socket进行登录
	 */
	private void logInForceUseNewSocket() {
		mLog.debug("logInForceUseNewSocket.");
		if (mHubBackagent != null) {
			mHubBackagent.sendLoginForceUseNewSocket();
		}

	}

	/**
	 * 检测Hub最近30秒内是否收到过心跳包
	 * @return true 认为Hub是正常的，false,认为hub已经换过了
	 */
	private boolean isHubAlive() {
		// Compares wall-clock time with the hub's last alive time: now 100000 and last 75000 gives
		// 25000, so alive; last 60000 gives 40000, so not alive. A null backagent counts as not
		// alive.
		if(mHubBackagent!= null) {
			long currentTime = System.currentTimeMillis();
			long hubLastAliveTime = mHubBackagent.getHubLastAliveTime();
			mLog.debug("checkHubAlive currentTime=" + currentTime+", hubLastAliveTime="+hubLastAliveTime);
			return (currentTime-hubLastAliveTime)<=30000L;

		}else
		{
			return false;
		}
	}

	/**
	 * 反初始化设备发现逻辑
	 *
	 */
	private void uninitDeviceDiscoveryLogic(DeviceDiscoveryInterface.UNINIT_DEVICE_DISCOVERY_REASON_CODE reasonCode) {

		mLog.debug("反初始化unInitDeviceDiscoveryLog");
		// Timers are removed first so none fires against a transport that is being torn down.
		cancelAllRunnable();

		// NORMAL only sends the logout; teardown then waits for the logout send result (command
		// 1003) to reach onSendLogoutResult. DISMISS tears down at once, and any other reason code
		// does neither.
		if (reasonCode == DeviceDiscoveryInterface.UNINIT_DEVICE_DISCOVERY_REASON_CODE.UNINIT_FOR_NORMAL) {
			//注销
			logOut();
		} else if (reasonCode == DeviceDiscoveryInterface.UNINIT_DEVICE_DISCOVERY_REASON_CODE.UNINIT_FOR_DISMISS) {
			//不发送注销，直接反初始化
			unInitAfterLogoutSended();
			mLog.debug("Uninit but without logout.");
		}

		mIsLogin = false;

		stopMulticast();
	}

	/**
	 * 释放传输模块，结束消息循环并通知外部lock
	 */
	private void unInitAfterLogoutSended() {
		mLog.info("unInitAfterLogoutSended");
		uninitHubTransferEnvironment();
		// Quitting the looper stops message processing, so handleMessage and the posted runnables
		// do not run after this.
		getLooper().quit();// 结束消息循环
		// 通知外部lock，生命周期结束
		if (mLock != null) {
			// notifyAll needs the monitor, and it wakes every thread waiting on the shared lock
			// for the lifecycle to end.
			synchronized (mLock) {
				mLock.notifyAll();
			}
		}
	}

	/**
	 * 停止具体功能
	 */
	private void uninitHubTransferEnvironment() {

		// Listeners are detached before unInit so no callback reaches this handler from the
		// released transport.
		if (mHubBackagent != null) {
			// 移除位置更新监听
			mHubBackagent.detachLocalInfoListener(this);
			// 注销服务器返回消息监听
			mHubBackagent.unregisterDeviceDiscoveryLogicNetMsgHandler();
			mHubBackagent.unInit();
		}
	}

	/**
	 * 发送注销动作
	 */
	private void logOut() {
		if (mHubBackagent != null) {
			// The teardown runs from the send callback for this logout, whether the send succeeds
			// or fails.
			mHubBackagent.sendLogout();//此处注销，回调里面必须反初始化
		}
		mLog.info("logOut end");
	}

	/**
	 * 取消runnable的调用，防止反初始化后由于延时任何性产生异常。
	 */
	private void cancelAllRunnable() {
		// 取消relogin的延迟任务
		this.removeCallbacks(reloginRunnable);

		//取消Hub定时向服务器更新信息的任务
		this.removeCallbacks(updateInfoRunnable);

		//取消Hub定时像服务器其更新自身量化信息的任务
		this.removeCallbacks(updateInfoFreqRunnable);

		//取消定时其向服务器请求心跳包的任务
		this.removeCallbacks(keepAliveRunnable);

		//取消拉取列表超时
		this.removeCallbacks(getNearbyDeviceListTimeoutRunnable);

	}

	private void getNearbyDeviceList4External(double nDistance) {

		// The distance is saved for later internal resends triggered by location, wifi, retry or
		// status 1001.
		mDistance4getNearbyDeviceList = nDistance;//保留请求距离

		// 调用拉取设备列表接口
		if (mIsLogin) {
			//取消定时getList请求的超时任务
			removeCallbacks(getNearbyDeviceListTimeoutRunnable);

			//判断调用频率，太频则报错
			if(0!=mLastGetListTimestamp) {
				// Uses uptimeMillis, so wall-clock changes do not matter. Example: last send at
				// 5000 and now 5600 gives 600 < 1000, so status 2 is reported without touching
				// storage.
				long timeInteval = SystemClock.uptimeMillis() - mLastGetListTimestamp;
				if(timeInteval < 1000) {
					mLog.warn("调用GetList过于频繁，请稍候再试！ 间隔为：" + timeInteval);
					notifyGetListResult(2, false, null);
					return;
				}
			}

			//过段时间没有回应，则代表getList超时
			postDelayed(getNearbyDeviceListTimeoutRunnable, 30000L);

			//如果未收到GPS位置信息和wifi信息，则报错等待重新请求
			if (!mIsRecvLocation && !mIsGotWifiList)
			{
				mLog.warn("getNearbyDeviceList4External 正在等待获取GPS位置信息或者wifi信息，稍后转发该命令！");

			} else {

				if (mHubBackagent != null) {
					mHubBackagent.sendGetNearbyDeviceList(0, nDistance);
				}

				// The timestamp is updated only when a request is actually sent, so held-back
				// calls do not count toward the 1 s limit.
				mLastGetListTimestamp = SystemClock.uptimeMillis();
			}

			// Without a location the request stays pending, so a later location, wifi-connected or
			// scan-finished event resends it even if it was already sent using wifi data alone.
			mIsGetingList = !mIsRecvLocation;

		} else {
			mLog.error("getNearbyDeviceList4External mHubBackagent == null");
			// Not being logged in is reported as status 4 with an update, which stores an empty
			// server list.
			notifyGetListResult(4, true, null);
		}

	}

	/**非外部调用
	 *
	 */
	private void getNearbyDeviceList4Internal(double nDistance) {

		// 调用拉取设备列表接口
		if (mIsLogin) {
			//如果未收到GPS位置信息和wifi信息，则报错等待重新请求
			if (!mIsRecvLocation && !mIsGotWifiList)
			{
				mLog.warn("getNearbyDeviceList4Internal 正在等待获取GPS位置信息或者wifi信息，稍后转发该命令！");
			} else {
				// Unlike the external path, this one arms no timeout, skips the rate limit and
				// leaves the timestamp unchanged, so retries are not blocked by the 1 s rule.
				if (mHubBackagent != null) {
					mHubBackagent.sendGetNearbyDeviceList(0, nDistance);
				}
			}

		} else {
			mLog.error("getNearbyDeviceList4Internal mHubBackagent == null");
			notifyGetListResult(4, true, null);
		}

	}

	/**
	 * 通知getList的结果
	 *
	 * @param status 状态码
	 * @param isUpdate 是否需要更新数据库
	 * @param stationInfoList 拉取到的列表
	 */
	private void notifyGetListResult(int status, boolean isUpdate,
			List<TelvoDorP2sCommands.tagStationInfo> stationInfoList) {
		// With no listener or no storage the result is dropped silently, and storage is not
		// updated either.
		if (mGetNearbyDeviceListResultListener == null || mStationInfoListStorage == null) {
			return;
		}
		if(stationInfoList!= null){
			for (TelvoDorP2sCommands.tagStationInfo stationInfo : stationInfoList ){

				mLog.debug("服务器返回站点信息：" + stationInfo.toString());
			}
		}

		// When isUpdate is set, the server list, or an empty one for null, is written to storage
		// before the storage list is read and reported.
		if (isUpdate) {
			updateListByServer(stationInfoList);
		}

		List<IAdhocNetworkInterface.StationInfo> stationsArrayList = mStationInfoListStorage
				.getStationInfoList();
		mGetNearbyDeviceListResultListener.onGetNearbyDeviceListResult(status, stationsArrayList);
	}

	/**
	 * 更新拉取回来的列表，此处不加入自己
	 *
	 * @param stationInfoList
	 */
	private void updateListByServer(List<TelvoDorP2sCommands.tagStationInfo> stationInfoList) {

		// A null server list is replaced by an empty one, so storage always gets a list.
		if (mStationInfoListStorage != null) {
			// 拉取回来的列表处理
			if (stationInfoList != null) {

				mStationInfoListStorage.insertStationInfoByServer(stationInfoList);
			} else {
				mStationInfoListStorage.insertStationInfoByServer(new ArrayList<TelvoDorP2sCommands.tagStationInfo>());
			}

		}
	}

	/**
	 * 更新组播收到的列表，此处不加入自己
	 *
	 * @param stationInfoList
	 */
	private void updateListByMulticast(List<TelvoDorP2sCommands.tagStationInfo> stationInfoList) {

		// Same null-to-empty substitution as for the server list, but through the multicast
		// insert.
		if (mStationInfoListStorage != null) {
			if (stationInfoList != null) {

				mStationInfoListStorage.insertStationInfoByMulticast(stationInfoList);
			} else {
				mStationInfoListStorage.insertStationInfoByMulticast(new ArrayList<TelvoDorP2sCommands.tagStationInfo>());
			}

		}
	}

	/**
	 * 向hub backagent 发送注册后，更新用户信息命令
	 */
	private void updateInfo() {
		if (mHubBackagent != null) {
			mHubBackagent.sendUpdateInfo();
		} else {
			mLog.warn("updateInfo mHubBackagent == null");
		}

	}

	/**
	 * 通过hub backagent 向服务器发送用户信息更新命令
	 */
	private void updateInfoFreq() {
		// Skips sending until processLocationChanged has set mIsRecvLocation; the periodic
		// runnable keeps rescheduling either way.
		if (mHubBackagent != null && this.mIsRecvLocation) {
			mHubBackagent.sendUpdateInfoFreq();
		} else {
			mLog.warn("updateInfoFreq cannot recv Location info");
		}

	}

	/**
	 * 通过hub backagent 向服务器发生心跳字段
	 */
	private void keepAlive() {
		if(mHubBackagent!= null) {
			mHubBackagent.sendKeepAlive(false);
		}else {
			mLog.warn("keepAlive mHubBackagent == null");
		}


	}

	/**
	 * 接收登录应答
	 *
	 * @param status
	 */
	private void processLoginResponse(int status) {
		// Any login response clears the transfer error count and cancels a pending delayed
		// relogin.
		mLog.debug("processLoginResponse status=" + status );
		mTransferFatalErrorTimes = 0;
		// 取消重新登录
		this.removeCallbacks(reloginRunnable);
		// 处理应答信息
		if (status == 0
				|| status == 1000
				) {
			// 成功登录，启动定时心跳包

			mIsLogin = true;
			mServerTimeoutTimes = 0;
			mServerExceptionTimes = 0;

			// 定时给服务器更新自己的位置信息；
			updateInfo();
			updateInfoFreq();
			// Existing chains are removed before new ones are posted, so a repeated successful
			// login does not start a second copy of each timer.
			this.removeCallbacks(updateInfoRunnable);
			this.removeCallbacks(updateInfoFreqRunnable);
			this.removeCallbacks(keepAliveRunnable);
			this.postDelayed(updateInfoRunnable, 600000L);
			this.postDelayed(updateInfoFreqRunnable,
					60000L);

			// 5秒之后给服务器发送心跳包
			this.postDelayed(keepAliveRunnable, 5000L);

			// 登录成功后调用回调函数
			mDeviceDiscoveryInitResultListener.onDeviceDiscoveryInitResult(1, null);
		}
		else {
			// 1001 is the login command id, so handleError retries the login for retryable codes.
			handleError(1001, status);
		}

	}

	/**
	 * 由服务器拉取拉取应答处理
	 *
	 * @param parameters
	 */
	private void processGetListResponse(GetListResponseParameters parameters) {
		int status = parameters.mStatus;
		mLog.debug("processGetListResponse 状态码是：" + status);

		// Statuses 0, 1000 and 1001 count as success and clear the timeout and server error
		// counters.
		if (status == 0
				|| status == 1000
				|| status == 1001
						) {

			// 处理拉取回来的列表
			List<TelvoDorP2sCommands.tagStationInfo> listOfTagStationInfos = null;
			int ret = 1;

			removeCallbacks(getNearbyDeviceListTimeoutRunnable);
			mServerTimeoutTimes = 0;
			mServerExceptionTimes = 0;

			if (mStationInfoListStorage != null) {
				// 拉取回来的列表处理
				listOfTagStationInfos = parameters.mTagStationInfoList;

			} else {
				// With no storage the status becomes 6 and the list is left null.
				ret = 6;
			}

			//状态码为1001时，再次拉取列表
			if(status == 1001) {
				// Status 1001 sends another internal request with the saved distance before this
				// result is reported.
				this.getNearbyDeviceList4Internal(mDistance4getNearbyDeviceList);
			}
			// 通知getList的结果
			notifyGetListResult(ret, true, listOfTagStationInfos);
		} else if (status == 1002) {
			// For 1002 only a log line is written, so the 30 s timeout stays armed and fires if no
			// later response arrives.
			mLog.warn("processGetListResponse 服务器已在处理getlist命令");
		} else {
			mLog.warn("processGetListResponse 服务器返回错误 ");
			removeCallbacks(getNearbyDeviceListTimeoutRunnable);
			// Any other status is reported as 0, and an empty server list is stored.
			notifyGetListResult(0, true, null);
		}

	}

	/**非外部调用
	 *
	 */
	private void processSendLogInFailed() {
		// Example: the first three send failures each resend; the fourth reports init result 2.
		// The counter returns to 0 when a login send succeeds.
		if (mLogInRetryTimes < 3) {
			logIn();
			mLogInRetryTimes++;
		} else {
			mDeviceDiscoveryInitResultListener.onDeviceDiscoveryInitResult(2, null);
		}
	}

	/**非外部调用
	 *
	 */
	private void processSendGetListFailed() {
		mLog.debug("processSendGetListFailed");
		// Same three-retry rule for getList, using the saved distance; when the retries run out,
		// status 5 is reported without updating storage.
		if (mGetListRetryTimes < 3) {
			getNearbyDeviceList4Internal(mDistance4getNearbyDeviceList);
			mGetListRetryTimes++;
		} else {
			mLog.error("processSendGetListFailed beyond retry times");
			// 通知getList的结果
			notifyGetListResult(5, false, null);
		}
	}

	/**非外部调用
	 *
	 */
	private void processSendKeepAliveFailed() {

	}

	/**非外部调用
	 *
	 */
	private void processSendUpdateInfoFreqFailed() {

	}

	/**非外部调用
	 *
	 */
	private void processSendUpdateInfoFailed() {

	}

	// ------处理发送失败消息------end

	// ------处理发送结果消息---start

	/**非外部调用
	 *
	 */
	private void onSendLogInResult(int msgSendSuccess) {
		// A failure is routed through the message queue, while a success resets the retry counter
		// directly in this call.
		if (msgSendSuccess != 1) {
			sendMessageStub(MSG_SEND_LOGIN_FAILED, null);
		} else {
			// 发送成功，重试次数清零
			mLogInRetryTimes = 0;
		}
	}

	/**非外部调用
	 *
	 */
	private void onSendGetListResult(int msgSendSuccess) {
		if (msgSendSuccess != 1) {
			sendMessageStub(MSG_SEND_GETLIST_FAILED, null);
		} else {
			// 发送成功，重试次数清零
			mGetListRetryTimes = 0;
		}
	}

	/**非外部调用
	 *
	 */
	private void onSendKeepAliveResult(int msgSendSuccess) {

	}

	/**非外部调用
	 *
	 */
	private void onSendUpdateInfoResult(int msgSendSuccess) {

	}

	/**非外部调用
	 *
	 */
	private void onSendUpdateInfoFreqResult(int msgSendSuccess) {

	}

	// ------处理发送结果消息---end

	//---------------------------发送消息返回--------------------------

	@Override
	public void onSendDDLCmdFailed(int cmdId) {
		// Maps command ids to their result handlers: 1001 login, 1005 getList, 1007 keepAlive,
		// 1003 logout, 1011 updateInfo, 1009 updateInfoFreq; other ids are ignored.
		switch (cmdId) {
			case 1001:
				onSendLogInResult(0);
				break;
			case 1005:
				onSendGetListResult(0);
				break;
			case 1007:
				onSendKeepAliveResult(0);
				break;
			case 1003:
				//注销必须成功，不论成功与否都要反初始化
				onSendLogoutResult(0);
				break;
			case 1011:
				onSendUpdateInfoResult(0);
				break;
			case 1009:
				onSendUpdateInfoFreqResult(0);
				break;
		}
	}

	@Override
	public void onSendDDLCmdSuccess(int cmdId) {
		// Only login, getList and logout (1003) successes are acted on; other ids are ignored.
		if(cmdId == 1001) {
			onSendLogInResult(1);
		}else if(cmdId == 1005) {
			onSendGetListResult(1);
		}
		//注销
		else if(cmdId == 1003) {
			//注销
			onSendLogoutResult(1);
		}
	}

	/**
	 * 注销发送后的回调，用于反初始化
	 */
	private void onSendLogoutResult(int msgSendSuccess) {

		//不论是否注销成功，需要反初始化，释放生命周期控制
		unInitAfterLogoutSended();

	}

	/**
	 * Holds a getList status and list so they can travel together as one message obj.
	 */
	private class GetListResponseParameters {
		int mStatus;
		List<TelvoDorP2sCommands.tagStationInfo> mTagStationInfoList;
	}

	/**
	 *传输错误的通知
	 */
	@Override
	public void onTransferDDLCmdError(int errorCode) {
		mLog.debug("onTransferDDLCmdError errorCode is " + errorCode);
		// All timers stop here, including periodic updates and the getList timeout; they restart
		// only after a later successful login response.
		cancelAllRunnable();
		sendMessageStub(MSG_RELOG_IN, errorCode);
	}


	/**
	 * 位置信息发生变化之后的回调
     */
	@Override
	public void onLocationChanged() {
		// 通过消息处理，保证线程安全
		sendMessageStub(MSG_ON_LOCATION_CHANGED, null);
	}

	private void processLocationChanged() {
		mLog.debug("processLocationChanged");
		// Location is recorded before the pending check so the resend below passes the
		// location-or-wifi test.
		mIsRecvLocation = true;

		//如果需要，再次调用getList
		if(this.mIsGetingList) {
			// The pending flag is cleared so that later location changes do not resend again.
			mIsGetingList = false;
			//重新在自己的线程中，调用getnearbylist
			mLog.debug("onLocationChanged getNearbyDeviceList()");
			getNearbyDeviceList4Internal(mDistance4getNearbyDeviceList);
		}
	}

	@Override
	public void onWifiConnected() {
		// 通过消息处理，保证线程安全
		sendMessageStub(MSG_ON_GET_BSSID, null);
	}

	private void processWifiConnected() {
		mLog.debug("onWifiConnected");
		// This path neither clears the pending flag nor sets mIsGotWifiList, so each connect event
		// resends while a request is pending.
		if(this.mIsGetingList) {
			//重新在自己的线程中，调用getnearbylist
			mLog.debug("onWifiConnected getNearbyDeviceList()");
			getNearbyDeviceList4Internal(mDistance4getNearbyDeviceList);
		}
	}

	@Override
	public void onGetWifiScanList() {
		// 通过消息处理，保证线程安全
		sendMessageStub(MSG_ON_WIFI_SCAN_FINISH, null);
	}

	private void processWifiScanList() {
		mLog.debug("onGetWifiScanList");
		// Setting the flag lets held-back requests pass the location-or-wifi check; the pending
		// flag stays set.
		mIsGotWifiList = true;
		if(this.mIsGetingList) {
			//重新在自己的线程中，调用getnearbylist
			mLog.debug("onGetWifiScanList getNearbyDeviceList()");
			getNearbyDeviceList4Internal(mDistance4getNearbyDeviceList);
		}

	}

	/**
	 * 各类错误处理函数
	 * @param errCode
	 */
	private void handleError(int cmdid, int errCode) {
		// cmdid 1001 retries the login and 1005 retries getList. For 2003 and 2008-2010, ten
		// retries are allowed before init result 4; for 2006 and 2007, three retries before result
		// 3. Other codes are ignored.
		switch (errCode) {

		case 2003:
		case 2008:
		case 2009:
		case 2010:

			// The timeout and exception counters grow with each retry and are cleared by a
			// successful login or getList response.
			if (mServerTimeoutTimes < 10) {
				mServerTimeoutTimes++;
				if(cmdid == 1001) {
					this.logIn();
				}else if(cmdid == 1005) {
					this.getNearbyDeviceList4Internal(mDistance4getNearbyDeviceList);
				}

			} else {
				if(mDeviceDiscoveryInitResultListener!= null)
				{
					mDeviceDiscoveryInitResultListener.onDeviceDiscoveryInitResult(4, null);
				}
			}
			break;

			//服务器处理过程异常，尽量再登录或再拉取
		case 2006:
		case 2007:
			// Example: with the counter at 3, a fourth 2006 for login sends no retry and reports
			// init result 3 instead.
			if(mServerExceptionTimes<3) {
				mServerExceptionTimes++;
				if(cmdid==1001) {
					this.logIn();
				}else if(cmdid == 1005) {
					this.getNearbyDeviceList4Internal(mDistance4getNearbyDeviceList);
				}
			}else {
				if(mDeviceDiscoveryInitResultListener != null) {
					mDeviceDiscoveryInitResultListener.onDeviceDiscoveryInitResult(3, null);
				}
			}
			break;

		default:
			break;

		}

	}

	@Override
	public void onGroupMeberInfoFromMulticastChanged(int responseCode,
													 MulticastInterface.StationInfoListFromMulticast listOfEquipmentInfos) {
		// The response code is not used; a null list is logged and dropped instead of being
		// posted.
		if(listOfEquipmentInfos== null) {
			mLog.error("空的！！");
		}else {
			sendMessageStub(MSG_RECV_STATION_FROM_MULTICAST, listOfEquipmentInfos);
		}

	}

	/**
	 * 处理收到的网络数据
	 * @param listOfInfo
	 */
	private void processRecvStationFromMulticast(MulticastInterface.StationInfoListFromMulticast listOfInfo) {
		// The list inside may be null; updateListByMulticast then stores an empty list.
		List<TelvoDorP2sCommands.tagStationInfo> listOfTagStationInfos = listOfInfo.mListOfStationInfos;
		//更新接口
		updateListByMulticast(listOfTagStationInfos);
	}

	//---------------------消息处理结束------------------------------------





};
