/*
 * Runs an ad hoc networking service on its own looper thread. Each public method packs its
 * arguments into a parameter object and posts a Message. The handler then dispatches that message
 * on the thread to the device discovery, peer-to-peer transfer or group control sub-module. init
 * must run first: it starts the thread, creates the handler and posts the initialization message,
 * which builds the connectivity receiver and then the sub-modules around one shared station
 * storage, hub agent and multicast object. Link and network callbacks tear down or rebuild
 * discovery and transfer. uninit posts a teardown message, then waits on a lock that the handler
 * notifies after quitting its looper.
 */
package telvodor.wirelessadhocnetwork;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import telvodor.devicediscovery.DeviceDiscoveryInterface;
import telvodor.devicediscovery.DeviceDiscoveryLogic;
import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.groupcontrol.GroupControlLogic;
import telvodor.groupcontrol.IGroupControlInterface;
import telvodor.hubbackagent.HubBackagent;
import telvodor.multicast.MulticastInterface;
import telvodor.multicast.MulticastInterfaceImplement;
import telvodor.p2ptransfer.P2pTransferInterface;
import telvodor.p2ptransfer.P2pTransferInterfaceImp;
import telvodor.tools.XL_Log;

/**
 * The thread itself only hosts the looper; all state lives in the inner handler, so every
 * sub-module call happens on this one thread, in the order the messages were posted.
 */
public class AdhocNetworkManager extends HandlerThread {
	/**
	 * Outer logger; the uninit runnables also write through it, while handler methods use the
	 * handler's own logger.
	 */
	private XL_Log mLog = new XL_Log(AdhocNetworkManager.class);

	/**
	 * Serves both as the message dispatcher and as the listener for discovery results, group
	 * control and connectivity. Callbacks that implement those interfaces touch the same fields as
	 * the message handlers.
	 */
	public class AdhocNetworkManagerHandler extends Handler implements
			DeviceDiscoveryInterface.DeviceDiscoveryInitResultListener,
			DeviceDiscoveryInterface.GetNearbyDeviceListResultListener,
			IGroupControlInterface.IGroupControlListener,
			ConnectivityReceiverListener {
		private XL_Log mLog = new XL_Log(AdhocNetworkManagerHandler.class);

		/**
		 * Lifecycle and discovery messages; each what value maps to exactly one case in
		 * handleMessage, and a value with no case is logged and dropped.
		 */
		public static final int MSG_INIT_ADHOC_NETWORK = 1;
		public static final int MSG_GET_NEARBY_DEVICE_LIST = 2;
		public static final int MSG_ON_NETWORK_CHANGED = 3;

		/**
		 * Group messages; DESTROY, LEAVE and STOP carry no object, while the others carry a
		 * parameter object or a listener in obj.
		 */
		public static final int MSG_QUERY_AVAILABLE_GROUP_STRATEGIES = 20;
		public static final int MSG_CREATE_GROUP = 21;
		public static final int MSG_DESTROY_GROUP = 22;
		public static final int MSG_JOIN_GROUP = 23;
		public static final int MSG_LEAVE_GROUP = 24;
		public static final int MSG_START_GET_NEARBY_GROUPS = 25;
		public static final int MSG_STOP_GET_NEARBY_GROUPS = 26;
		public static final int MSG_REGISTER_GROUP_STATUS_LISTENER = 27;
		public static final int MSG_UNREGISTER_GROUP_STATUS_LISTENER = 28;

		/**
		 * Channel messages; the create ones carry parameter objects, and the destroy ones carry
		 * the channel itself in obj.
		 */
		public static final int MSG_CREATE_ADHOC_CHANNEL = 31;
		public static final int MSG_DESTROY_ADHOC_CHANNEL = 32;
		public static final int MSG_CREATE_ADHOC_CHANNEL_IN_GROUP = 33;
		public static final int MSG_DESTROY_ADHOC_CHANNEL_IN_GROUP = 34;
		public static final int MSG_CREATE_ADHOC_ACCEPT_CHANNEL_IN_GROUP = 35;
		public static final int MSG_DESTROY_ADHOC_ACCEPT_CHANNEL_IN_GROUP = 36;

		/**
		 * Teardown message; handling it quits the looper, so anything posted after it is never
		 * dispatched.
		 */
		public static final int MSG_UNINIT_ADHOC_NETWORK = 100;

		/**
		 * Filled only by initAdhocNetwork from InitParameters; until that message is handled,
		 * these stay null and the sub-module fields are null too.
		 */
		private Context mContext = null;
		private String mLocalUserName = null;
		private IAdhocNetworkInterface.IAdhocNetworkListener mNetworkListener = null;
		private IAdhocNetworkInterface.IGetNearByDeviceListListener mGetNearByDeviceListListener = null;
		private IAdhocNetworkGroupListenInterface.IGroupStatusListener mGroupStatusListener = null;
		private IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener mAdhocAcceptChannelListener = null;

		/**
		 * Each sub-module field is null when the module was skipped, failed to init or was torn
		 * down. Every message handler checks for null before use and reports a failure code or a
		 * default result otherwise.
		 */
		private P2pTransferInterface mP2pTransferInterface = null;
		private DeviceDiscoveryInterface mDeviceDiscoveryInterface = null;
		private IGroupControlInterface mGroupControlLogic = null;
		private HubBackagent mHubBackagent = null;
		private MulticastInterface mMulticastInterface = null;
		/**
		 * One storage object shared by discovery, transfer and group control, so station info
		 * found by discovery is what later group queries look up.
		 */
		private StationInfoListStorage mStationInfoListStorage = null;
		/**
		 * The same object the outer uninit waits on; the handler notifies it once teardown has
		 * quit the looper.
		 */
		private Object mLock = null;
		/**
		 * Set true only after initialization finishes and false at the start of teardown;
		 * link-layer callbacks are ignored while it is false.
		 */
		private boolean mIsInited = false;
		private ConnectivityReceiver mConnectivityReceiver = null;

		/**
		 * Inner (non-static) classes, so callers build them through the handler instance; the
		 * outer class may set their private fields because they are nested in it.
		 */
		public class InitParameters {
			private Context context = null;
			private String localUserName = null;
			private IAdhocNetworkInterface.IAdhocNetworkListener networkListener = null;
			private IAdhocNetworkInterface.IGetNearByDeviceListListener getListListener = null;
			private IAdhocNetworkGroupListenInterface.IGroupStatusListener groupStatusListener = null;
			private IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener adhocAcceptChannelListener = null;
		}

		/**
		 * Fields are copied straight from the public startGetNearbyGroups arguments and read once
		 * by the handler.
		 */
		public class StartGetNearbyGroupsParameters {
			boolean isGetAllKindGroup;
			int timeoutTime;
			IAdhocNetworkGroupInterface.IGetNearbyGroupsListener listener;
		}

		public class JoinGroupParameters {
			int strategyType;
			String userName;
			int memberNo;
			int timeoutTime;
		}

		public class CreateGroupParameters {
			int strategyType;
			int timeoutTime;
		}

		/**
		 * groupStationIdSet is resolved against the station storage before group control sees it.
		 */
		public class QueryAvailableGroupStrategiesParameters {
			private List<String> groupStationIdSet;
			private IAdhocNetworkGroupInterface.IQueryAvailableGroupStrategiesListener listener;
		}

		public class CreateAdhocAcceptChannelParameters {
			private int listenPort;
			private IAdhocNetworkChannelInterface.ICreateAdhocAcceptChannelListener createAdhocChannelListener;
		}

		public class CreateAdhocChannelInGroupParameters {
			private String remoteStationId;
			private int remotePort;
			private IAdhocNetworkChannelInterface.ICreateAdhocChannelListener createAdhocChannelListener;
		}

		public class CreateAdhocChannelParameters {
			private String remoteStationId;
			private IAdhocNetworkChannelInterface.ICreateAdhocChannelListener createAdhocChannelListener;
		}

		/**
		 * Takes one permit from the shared semaphore in the constructor, on the thread that builds
		 * it, and gives it back only after subRun finishes on a pool thread. Creating all tasks
		 * first therefore drains the semaphore, and the creator can wait for them all by
		 * reacquiring the permits.
		 */
		private class UninitRunnable implements Runnable {

			private Semaphore mSemaphore = null;

			public UninitRunnable(Semaphore semaphore) {
				mSemaphore = semaphore;

				try {
					// With a semaphore of 3 permits and three tasks, this leaves 0 permits once
					// all three are constructed.
					mSemaphore.acquire();
				} catch (Exception e) {
					// do nothing
				}
			}

			@Override
			public void run() {
				// The release sits inside the try, so if subRun throws, the permit is not returned
				// and the waiting side ends only by its timeout.
				try {
					subRun();
					mSemaphore.release();
				} catch (Exception e) {
					// do nothing
				}
			}

			/**
			 * Base body, which only logs; each subclass replaces it with one sub-module's
			 * teardown.
			 */
			protected void subRun() {
				AdhocNetworkManager.this.mLog.error("UninitRunnable subRun");
			}
		}

		private class UninitGroupControlRunnable extends UninitRunnable {
			public UninitGroupControlRunnable(Semaphore semaphore) {
				super(semaphore);
			}

			@Override
			protected void subRun() {
				// Runs on a pool thread and nulls the field there; the handler thread reads the
				// field again only after its wait ends.
				if (mGroupControlLogic != null) {
					mGroupControlLogic.uninit();
					mGroupControlLogic = null;
				}
			}

		}

		private class UninitP2pTransferRunnable extends UninitRunnable {

			public UninitP2pTransferRunnable(Semaphore semaphore) {
				super(semaphore);
			}

			@Override
			protected void subRun() {
				if (mP2pTransferInterface != null) {
					mP2pTransferInterface.uninit();
					mP2pTransferInterface = null;
				}
			}

		}

		private class UninitDeviceDiscoveryRunnable extends UninitRunnable {

			public UninitDeviceDiscoveryRunnable(Semaphore semaphore) {
				super(semaphore);
			}

			@Override
			protected void subRun() {
				if (mDeviceDiscoveryInterface != null) {
					// Uses the normal-uninit reason code, unlike the link-change path, which
					// passes the dismiss reason.
					mDeviceDiscoveryInterface
							.uninit(DeviceDiscoveryInterface.UNINIT_DEVICE_DISCOVERY_REASON_CODE.UNINIT_FOR_NORMAL);
					mDeviceDiscoveryInterface = null;
				}
			}
		}

		/**
		 * The lock is handed in by the outer class so that both sides wait on and notify the same
		 * monitor.
		 */
		public AdhocNetworkManagerHandler(Object lock, Looper loop) {
			super(loop);
			mLock = lock;
		}

		@Override
		public void handleMessage(Message msg) {
			mLog.info("handleMessage " + msg.what);
			// Every case casts msg.obj to the type its public sender put there; the what values
			// and obj types must stay in step with sendMessageToThreadHandler's callers.
			switch (msg.what) {

			case MSG_INIT_ADHOC_NETWORK:
				initAdhocNetwork((InitParameters) msg.obj);
				break;

			// arg1 and arg2 carry the reason code and network type posted by onNetworkChanged.
			case MSG_ON_NETWORK_CHANGED:
				handleNetworkChanged(msg.arg1, msg.arg2);
				break;

			case MSG_UNINIT_ADHOC_NETWORK:
				uninitAdhocNetwork();
				break;

			case MSG_CREATE_ADHOC_CHANNEL:
				createAdhocChannel((CreateAdhocChannelParameters) msg.obj);
				break;
			case MSG_DESTROY_ADHOC_CHANNEL:
				destroyAdhocChannel((IAdhocNetworkChannelInterface.IAdhocChannel) msg.obj);
				break;

			case MSG_CREATE_ADHOC_CHANNEL_IN_GROUP:
				createAdhocChannelInGroup((CreateAdhocChannelInGroupParameters) msg.obj);
				break;
			case MSG_DESTROY_ADHOC_CHANNEL_IN_GROUP:
				destroyAdhocChannelInGroup((IAdhocNetworkChannelInterface.IAdhocChannel) msg.obj);
				break;

			case MSG_CREATE_ADHOC_ACCEPT_CHANNEL_IN_GROUP:
				createAdhocAcceptChannelInGroup((CreateAdhocAcceptChannelParameters) msg.obj);
				break;
			case MSG_DESTROY_ADHOC_ACCEPT_CHANNEL_IN_GROUP:
				destroyAdhocAcceptChannelInGroup((IAdhocNetworkChannelInterface.IAdhocAcceptChannel) msg.obj);
				break;

			case MSG_GET_NEARBY_DEVICE_LIST:
				// The public method boxes the double into obj, and the cast here unboxes it again.
				getNearbyDeviceList((Double) msg.obj);
				break;

			case MSG_QUERY_AVAILABLE_GROUP_STRATEGIES:
				queryAvailableGroupStrategies((QueryAvailableGroupStrategiesParameters) msg.obj);
				break;
			case MSG_CREATE_GROUP:
				createGroup((CreateGroupParameters) msg.obj);
				break;
			case MSG_DESTROY_GROUP:
				destroyGroup();
				break;
			case MSG_JOIN_GROUP:
				joinGroup((JoinGroupParameters) msg.obj);
				break;
			case MSG_LEAVE_GROUP:
				leaveGroup();
				break;
			case MSG_START_GET_NEARBY_GROUPS:
				startGetNearbyGroups((StartGetNearbyGroupsParameters) msg.obj);
				break;
			case MSG_STOP_GET_NEARBY_GROUPS:
				stopGetNearbyGroups();
				break;

			case MSG_REGISTER_GROUP_STATUS_LISTENER:
				registerGroupStatusListener((IAdhocNetworkGroupListenInterface.IGroupStatusListener) msg.obj);
				break;
			case MSG_UNREGISTER_GROUP_STATUS_LISTENER:
				unregisterGroupStatusListener((IAdhocNetworkGroupListenInterface.IGroupStatusListener) msg.obj);
				break;
			}
		}

		/**
		 * Creates the receiver at most once, with this handler as its listener, so repeated calls
		 * keep the existing one.
		 */
		private void initConnectivityManager() {
			if (mConnectivityReceiver == null) {
				mConnectivityReceiver = new ConnectivityReceiver(this);
				mConnectivityReceiver.init(mContext);
			}
		}

		/**
		 * Safe to call when nothing was created, because the null check makes it a no-op.
		 */
		private void uninitConnectivityManager() {
			if (mConnectivityReceiver != null) {
				mConnectivityReceiver.uninit();
				mConnectivityReceiver = null;
			}
		}

		// 1. 初始化一些必要的变量
		// 2. 初始化DeviceDiscovery
		private void initAdhocNetwork(InitParameters para) {
			// 外部初始化参数
			mContext = para.context;
			// Copies every caller argument into handler fields before any sub-module is built,
			// since the sub-module init calls read these fields.
			mLocalUserName = para.localUserName;
			mNetworkListener = para.networkListener;
			mGetNearByDeviceListListener = para.getListListener;
			mGroupStatusListener = para.groupStatusListener;
			mAdhocAcceptChannelListener = para.adhocAcceptChannelListener;

			// Must come before initSubMode, because initDeviceDiscovery and initP2pTransfer ask
			// the receiver whether the network is connected.
			initConnectivityManager();
			initSubMode();
			// Set last, so link-layer callbacks that arrive during initialization are ignored.
			mIsInited = true;
		}

		/**
		 * Creates the three shared helpers first, since discovery, transfer and group control all
		 * receive them in their init calls.
		 */
		private void initSubMode() {
			mHubBackagent = new HubBackagent(mContext, mLocalUserName);
			mMulticastInterface = new MulticastInterfaceImplement(mContext,
					mLocalUserName);
			mStationInfoListStorage = new StationInfoListStorage();

			// Discovery and transfer may be skipped here when the network is down; they are
			// rebuilt later through the link-layer callback.
			initDeviceDiscovery();
			initP2pTransfer(false);

			mLog.info("initSubMode  new GroupControlLogic()");
			mGroupControlLogic = new GroupControlLogic();
			if (mGroupControlLogic != null) {
				// Group control is always created, whatever the connectivity, and gets this
				// handler as its group control listener.
				mGroupControlLogic.init(mContext, mLocalUserName, this,
						mGroupStatusListener, mStationInfoListStorage,
						mHubBackagent, mMulticastInterface);
			}
		}

		private void uninitAdhocNetwork() {
			// Cleared first, so link-layer callbacks during teardown do nothing.
			mIsInited = false;
			uninitSubMode();
			// no need to deinit DeviceDiscovery. have been deinit by uninit
			uninitConnectivityManager();
			// Quitting from inside handleMessage lets this message finish; queued and later
			// messages are discarded.
			getLooper().quit();
			// Wakes the outer uninit, which waits at most 500 ms on this same lock.
			synchronized (mLock) {
				mLock.notifyAll();
			}
			mLog.info("uninitAdhocNetwork finish");
		}

		/**
		 * Tears down group control, transfer and discovery in parallel on a cached pool, and waits
		 * up to 500 ms for all three.
		 */
		private void uninitSubMode() {
			// The permit count must equal the number of UninitRunnable tasks built below;
			// otherwise the wait either ends early or always times out.
			Semaphore uninitSemaphore = new Semaphore(3);
			final int subModeCount = 3;
			ExecutorService exec = Executors.newCachedThreadPool();

			UninitGroupControlRunnable uninitGroupControlRunnable = new UninitGroupControlRunnable(
					uninitSemaphore);
			exec.execute(uninitGroupControlRunnable);

			UninitP2pTransferRunnable uninitP2pTransferRunnable = new UninitP2pTransferRunnable(
					uninitSemaphore);
			exec.execute(uninitP2pTransferRunnable);

			UninitDeviceDiscoveryRunnable uninitDeviceDiscoveryRunnable = new UninitDeviceDiscoveryRunnable(
					uninitSemaphore);
			exec.execute(uninitDeviceDiscoveryRunnable);

			try {
				// Needs all 3 permits back. If any task is still running or threw, the wait gives
				// up after 500 ms and teardown continues with that task unfinished.
				uninitSemaphore
						.tryAcquire(subModeCount, 500, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// shutdown stops new work but lets still-running tasks go on, so a slow sub-module may
			// finish after this method returns.
			exec.shutdown();
			// Only these two are nulled here; the three sub-module fields are nulled by their
			// runnables.
			mHubBackagent = null;
			mStationInfoListStorage = null;
		}

		/**
		 * Used when the link is lost. Group control is kept, while discovery is dismissed and
		 * stored stations are cleared so that stale entries don't outlive the link.
		 */
		private void uninitSubModeWhenLinkLayerChange() {
			// Passing true forces the transfer module to be rebuilt at once, even though the
			// connectivity check would report no network.
			recoveryP2pTransferInterface(true);

			if (mDeviceDiscoveryInterface != null) {
				mDeviceDiscoveryInterface
						.uninit(DeviceDiscoveryInterface.UNINIT_DEVICE_DISCOVERY_REASON_CODE.UNINIT_FOR_DISMISS);
				mDeviceDiscoveryInterface = null;
			}

			if (mStationInfoListStorage != null) {
				mStationInfoListStorage.clearAllStationInfo();
			}
		}

		/**
		 * Skips creation with only a warning when nobody listens for device lists, or when a
		 * receiver exists and reports no connection. A null receiver does not block creation.
		 */
		private void initDeviceDiscovery() {
			// step 0: if mGetNearByDeviceListListener is null, dont init
			// if mConnectivityReceiver not connected, means wifi in sleep(phone
			// sleep, wifi not sleep) or not normal now, return
			if (mGetNearByDeviceListListener == null) {
				mLog.warn("initDeviceDiscovery mGetNearByDeviceListListener == null");
			} else if (mConnectivityReceiver != null
					&& !mConnectivityReceiver.isNetConnected()) {
				mLog.warn("initDeviceDiscovery but net not connected");
			} else {
				// step 1: call DeviceDiscoveryInit
				mDeviceDiscoveryInterface = new DeviceDiscoveryLogic();
				if (mDeviceDiscoveryInterface != null) {
					// This handler is passed twice, as the init-result listener and as the
					// nearby-list listener.
					mDeviceDiscoveryInterface.init(mContext, mLocalUserName,
							mHubBackagent, mStationInfoListStorage,
							mMulticastInterface, this, this);
				}
			}
		}

		/**
		 * forceInit bypasses the connectivity check. For example, the link-loss path passes true
		 * and always gets a new instance, while the link-restore path passes false.
		 */
		private void initP2pTransfer(boolean forceInit) {
			// if mConnectivityReceiver is not connected, means wifi in
			// sleep(phone sleep, wifi not sleep) or not normal now, return,
			if (!forceInit && mConnectivityReceiver != null
					&& !mConnectivityReceiver.isNetConnected()) {
				mLog.warn("initP2pTransfer but net not connected");
			} else {
				// step 1: call P2pTransferInit
				mP2pTransferInterface = new P2pTransferInterfaceImp(
						mAdhocAcceptChannelListener);
				// A failed init leaves the field null, so later channel requests report failure
				// code 1 instead of calling into a half-built module.
				if (!mP2pTransferInterface.init(
						TelvoDorUtility.getDeviceId(mContext), mLocalUserName, mHubBackagent,
						mStationInfoListStorage)) {
					mP2pTransferInterface = null;
				}
			}
		}

		/**
		 * Always drops any existing instance before building a new one, so at most one transfer
		 * module exists at a time.
		 */
		private void recoveryP2pTransferInterface(boolean forceInit) {
			if (mP2pTransferInterface != null) {
				mP2pTransferInterface.uninit();
				mP2pTransferInterface = null;
			}

			initP2pTransfer(forceInit);
		}

		/**
		 * Rebuilds discovery and then transfer without forcing, so both again depend on the
		 * receiver reporting a connection.
		 */
		private void initSubModeWhenLinkLayerChange() {
			initDeviceDiscovery();
			recoveryP2pTransferInterface(false);
		}

		/**
		 * The listener is called without a null check, so callers must supply one; code 1 means
		 * the transfer module is absent.
		 */
		private void createAdhocChannel(CreateAdhocChannelParameters param) {
			if (mP2pTransferInterface != null) {
				mP2pTransferInterface.createAdhocChannel(param.remoteStationId,
						param.createAdhocChannelListener);
			} else {
				param.createAdhocChannelListener
						.onCreateAdhocChannelFailed(1);
			}
		}

		/**
		 * Without a transfer module the request is silently dropped and no callback fires.
		 */
		private void destroyAdhocChannel(IAdhocNetworkChannelInterface.IAdhocChannel adhocChannel) {
			if (mP2pTransferInterface != null) {
				mP2pTransferInterface.destroyAdhocChannel(adhocChannel);
			}
		}

		private void createAdhocChannelInGroup(
				CreateAdhocChannelInGroupParameters param) {
			if (mP2pTransferInterface != null) {
				mP2pTransferInterface.createAdhocChannelInGroup(
						param.remoteStationId, param.remotePort,
						param.createAdhocChannelListener);
			} else {
				param.createAdhocChannelListener
						.onCreateAdhocChannelFailed(1);
			}
		}

		/**
		 * Group channels are destroyed with the same transfer call as ordinary channels.
		 */
		private void destroyAdhocChannelInGroup(IAdhocNetworkChannelInterface.IAdhocChannel adhocChannel) {
			if (mP2pTransferInterface != null) {
				mP2pTransferInterface.destroyAdhocChannel(adhocChannel);
			}
		}

		private void createAdhocAcceptChannelInGroup(
				CreateAdhocAcceptChannelParameters param) {
			if (mP2pTransferInterface != null) {
				mP2pTransferInterface.createAdhocAcceptChannelInGroup(
						param.listenPort, param.createAdhocChannelListener);
			} else {
				// The failure callback echoes the requested port together with code 1.
				param.createAdhocChannelListener
						.onCreateAdhocAcceptChannelFailed(
								param.listenPort,
								1);
			}
		}

		private void destroyAdhocAcceptChannelInGroup(
				IAdhocNetworkChannelInterface.IAdhocAcceptChannel acceptChannel) {
			if (mP2pTransferInterface != null) {
				mP2pTransferInterface
						.destroyAdhocAcceptChannelInGroup(acceptChannel);
			}
		}

		/**
		 * Two preconditions, discovery created and receiver connected, must both hold before the
		 * request goes to discovery.
		 */
		private void getNearbyDeviceList(double nDistance) {
			mLog.info("getNearbyDeviceList");

			int errorCode;
			// step 1: call StartGetDevice
			if (mDeviceDiscoveryInterface != null
					&& (mConnectivityReceiver != null && mConnectivityReceiver
							.isNetConnected())) {

				mDeviceDiscoveryInterface.getNearbyDeviceList(nDistance);
			} else {
				// DeviceDiscovery not created or network not connected
				if (mDeviceDiscoveryInterface == null) {
					// Code 0 wins whenever discovery is missing, even if the network is also down.
					// Code 2 means discovery exists, but the receiver is missing or reports no
					// connection.
					errorCode = 0;
				} else {
					errorCode = 2;
				}

				if (mGetNearByDeviceListListener != null) {
					mGetNearByDeviceListListener
							.onGetNearbyDeviceListFailed(errorCode);
				}
			}
		}

		/**
		 * Reports code 1 when group control is absent and 3 when the storage is missing or cannot
		 * resolve the id list. On success the listener is handed to group control and no code is
		 * reported here.
		 */
		private void queryAvailableGroupStrategies(
				QueryAvailableGroupStrategiesParameters parameters) {
			mLog.info("queryAvailableGroupStrategies");

			int errorCode = 1;
			List<TelvoDorP2sCommands.tagStationInfo> groupStationSet = null;
			if (mGroupControlLogic != null) {
				if (mStationInfoListStorage != null) {
					groupStationSet = mStationInfoListStorage
							.getStationInfoListByStationIdSet(parameters.groupStationIdSet);
				}

				if (groupStationSet != null) {
					mGroupControlLogic.queryAvailableGroupStrategies(
							groupStationSet, parameters.listener);
					return;
				} else {
					errorCode = 3;
				}
			} else {
				errorCode = 1;
			}

			// A null listener makes any failure here silent.
			if (parameters.listener != null) {
				parameters.listener
						.onQueryAvailableGroupStrategiesFailed(errorCode);
			}
		}

		private void createGroup(CreateGroupParameters parameters) {
			mLog.info("createGroup strategyType=" + parameters.strategyType
					+ ", timeoutTime=" + parameters.timeoutTime);
			// Without group control, create and join report failure code 1, whereas leave and
			// destroy below report success.
			if (mGroupControlLogic != null) {
				mGroupControlLogic.createGroup(parameters.strategyType,
						parameters.timeoutTime);
			} else {
				if (mGroupStatusListener != null) {
					mGroupStatusListener
							.onCreateGroupFailed(1);
				}
			}
		}

		private void joinGroup(JoinGroupParameters parameters) {
			mLog.info("joinGroup strategyType=" + parameters.strategyType
					+ ", userName=" + parameters.userName + ", memberNo="
					+ parameters.memberNo + ", timeoutTime="
					+ parameters.timeoutTime);
			if (mGroupControlLogic != null) {
				mGroupControlLogic.joinGroup(parameters.strategyType,
						parameters.userName, parameters.memberNo,
						parameters.timeoutTime);
			} else {
				if (mGroupStatusListener != null) {
					mGroupStatusListener
							.onJoinGroupFailed(1);
				}
			}
		}

		private void leaveGroup() {
			mLog.info("leaveGroup");
			if (mGroupControlLogic != null) {
				mGroupControlLogic.leaveGroup();
			} else {
				// With no group control there is no group to leave, so success is reported
				// straight away.
				if (mGroupStatusListener != null) {
					mGroupStatusListener.onLeaveGroupSuccess();
				}
			}
		}

		private void destroyGroup() {
			mLog.info("destroyGroup");
			if (mGroupControlLogic != null) {
				mGroupControlLogic.destroyGroup();
			} else {
				if (mGroupStatusListener != null) {
					mGroupStatusListener.onDestroyGroupSuccess();
				}
			}
		}

		/**
		 * Without group control the listener is told the search finished with code 1, with no
		 * groups reported.
		 */
		private void startGetNearbyGroups(StartGetNearbyGroupsParameters parameters) {
			mLog.info("startGetNearbyGroups timeoutTime="
					+ parameters.timeoutTime);
			if (mGroupControlLogic != null) {
				mGroupControlLogic.startGetNearbyGroups(
						parameters.isGetAllKindGroup, parameters.timeoutTime,
						parameters.listener);
			} else {
				if (parameters.listener != null) {
					parameters.listener
							.onGetNearbyGroupsFinish(1);
				}
			}
		}

		/**
		 * Stop, register and unregister are silently ignored when group control is absent.
		 */
		private void stopGetNearbyGroups() {
			mLog.info("stopGetNearbyGroups");
			if (mGroupControlLogic != null) {
				mGroupControlLogic.stopGetNearbyGroups();
			}
		}

		/**
		 * Adds to group control's listeners; the status listener captured at init is held
		 * separately and is not affected.
		 */
		private void registerGroupStatusListener(IAdhocNetworkGroupListenInterface.IGroupStatusListener listener) {
			mLog.info("registerGroupStatusListener");
			if (mGroupControlLogic != null) {
				mGroupControlLogic.registerGroupStatusListener(listener);
			}
		}

		private void unregisterGroupStatusListener(IAdhocNetworkGroupListenInterface.IGroupStatusListener listener) {
			mLog.info("unregisterGroupStatusListener");
			if (mGroupControlLogic != null) {
				mGroupControlLogic.unregisterGroupStatusListener(listener);
			}
		}

		/**
		 * Maps discovery's init status to network status changes: status 1 becomes
		 * onAdhocStatusChange(2, 0) and any other status becomes (3, 0).
		 */
		@Override
		public void onDeviceDiscoveryInitResult(int status, Object para) {
			if (mNetworkListener != null) {
				if (status == 1) {
					mNetworkListener.onAdhocStatusChange(2, 0);
				} else {
					mNetworkListener.onAdhocStatusChange(3, 0);
				}
			}
		}

		@Override
		public void onGetNearbyDeviceListResult(int status,
				List<IAdhocNetworkInterface.StationInfo> stationList) {
			// The list is dereferenced for logging before any check, so discovery must never pass
			// null here.
			mLog.info("onGetNearbyDeviceListResult status=" + status
					+ "stationList size = " + stationList.size());
			if (mGetNearByDeviceListListener != null) {
				// An empty list is reported as failure, 3 when status is 1 and 2 otherwise; a
				// non-empty list is reported as success whatever the status.
				if (stationList.isEmpty()) {
					int ret = 2;
					if (status == 1) {
						ret = 3;
					}
					mGetNearByDeviceListListener
							.onGetNearbyDeviceListFailed(ret);
				} else {
					mGetNearByDeviceListListener
							.onGetNearbyDeviceListSuccess(stationList);
				}
			}
		}

		@Override
		public void onLinkLayerChange(boolean isOriginalNetwork) {
			mLog.info("onLinkLayerChange isOriginalNetwork="
					+ isOriginalNetwork);
			// 收到连接消息, 若已经uninit了, 则切忌再操作
			if (!mIsInited) {
				mLog.error("onLinkLayerChange after uninit, dont dispose!");
				return;
			}

			// true rebuilds discovery and transfer, then reports status 0. false tears them down
			// and reports status 4.
			if (isOriginalNetwork) {
				if (mConnectivityReceiver != null) {
					// The receiver's notify flag is turned on with the restored link and off with
					// the lost one.
					mConnectivityReceiver.setNotifyFlag(true);
				}
				initSubModeWhenLinkLayerChange();

				if (mNetworkListener != null) {
					mNetworkListener
							.onAdhocStatusChange(
									0,
									0);
				}

				// 通知外层清空发现列表
				if (mGetNearByDeviceListListener != null) {
					// An empty success list tells the upper layer to drop its old discovery
					// results after the link is rebuilt.
					List<IAdhocNetworkInterface.StationInfo> stationList = new ArrayList<IAdhocNetworkInterface.StationInfo>();
					mGetNearByDeviceListListener
							.onGetNearbyDeviceListSuccess(stationList);
				}
			} else {
				if (mConnectivityReceiver != null) {
					mConnectivityReceiver.setNotifyFlag(false);
				}
				// Group control survives this path; only discovery, transfer and the stored
				// stations are affected.
				uninitSubModeWhenLinkLayerChange();

				if (mNetworkListener != null) {
					mNetworkListener
							.onAdhocStatusChange(
									4,
									0);
				}
			}
		}

		/**
		 * Runs on the handler thread because onNetworkChanged posts it as a message instead of
		 * handling it directly.
		 */
		private void handleNetworkChanged(int reasonCode, int netType) {
			mLog.info("handleNetworkChanged reasonCode= " + reasonCode
					+ ", netType" + netType);

			// Only the pair reasonCode 0 and netType 0 tears the sub-modules down; every pair,
			// this one included, is still forwarded to the listener.
			if (reasonCode == 0
					&& netType == 0) {
				uninitSubModeWhenLinkLayerChange();
			}

			if (mNetworkListener != null) {
				mNetworkListener.onAdhocNetworkChanged(reasonCode, netType);
			}
		}

		/**
		 * Posting rather than handling here serializes network changes with all other messages on
		 * the manager thread.
		 */
		@Override
		public void onNetworkChanged(int reasonCode, int netType) {
			Message msg = Message.obtain();
			msg.what = MSG_ON_NETWORK_CHANGED;
			msg.arg1 = reasonCode;
			msg.arg2 = netType;
			sendMessage(msg);
		}

	}

	// 内部消息处理
	private AdhocNetworkManagerHandler mManagerThreadHandler = null;
	private Object mLock = new Object();
	/**
	 * In milliseconds; the same limit as the sub-module teardown wait, so uninit can return before
	 * the handler finishes.
	 */
	private final long UNINIT_WAIT_TIME = 500;

	public AdhocNetworkManager() {
		super("AdhocNetworkManager");
	}

	/**
	 * Must be called once, before any other public method. Thread.start throws if it is called a
	 * second time, and the parameter-object methods need a non-null handler.
	 */
	public boolean init(Context context, String localUserName,
			IAdhocNetworkInterface.IAdhocNetworkListener networkListener,
			IAdhocNetworkInterface.IGetNearByDeviceListListener getListListener,
			IAdhocNetworkGroupListenInterface.IGroupStatusListener groupStatusListener,
			IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener adhocAcceptChannelListener) {
		mLog.info("init current version 1.2.0.70"
				+ " localUserName=" + localUserName);
		super.start();
		// getLooper blocks until the started thread has prepared its looper, so the handler is
		// bound to that thread.
		mManagerThreadHandler = new AdhocNetworkManagerHandler(mLock,
				getLooper());
		AdhocNetworkManagerHandler.InitParameters para = mManagerThreadHandler.new InitParameters();
		para.context = context;
		para.localUserName = localUserName;
		para.networkListener = networkListener;
		para.getListListener = getListListener;
		para.groupStatusListener = groupStatusListener;
		para.adhocAcceptChannelListener = adhocAcceptChannelListener;
		// Initialization runs later on the manager thread; the returned true only means the
		// message was posted.
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_INIT_ADHOC_NETWORK, para);
	}

	/**
	 * Returns after the handler notifies the lock or after 500 ms, whichever comes first. No flag
	 * records the notify, so if teardown finishes before the wait begins, the call takes the full
	 * 500 ms.
	 */
	public void uninit() {
		mLog.info("uninit");
		sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_UNINIT_ADHOC_NETWORK, null);
		// for wait before join finish
		synchronized (mLock) {
			try {
				// The wait gives up the monitor, which lets the handler thread enter its
				// synchronized block and call notifyAll.
				mLock.wait(UNINIT_WAIT_TIME);
			} catch (Exception e) {
				// do nothing
			}
		}

		mLog.info("uninit end");
	}

	/**
	 * Like every channel and group request, it returns at once, and the outcome arrives through
	 * the given listener.
	 */
	public boolean createAdhocChannel(String remoteStationId,
			IAdhocNetworkChannelInterface.ICreateAdhocChannelListener createListener) {
		AdhocNetworkManagerHandler.CreateAdhocChannelParameters param = mManagerThreadHandler.new CreateAdhocChannelParameters();
		param.remoteStationId = remoteStationId;
		param.createAdhocChannelListener = createListener;
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_CREATE_ADHOC_CHANNEL, param);
	}

	public boolean destroyAdhocChannel(IAdhocNetworkChannelInterface.IAdhocChannel channel) {
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_DESTROY_ADHOC_CHANNEL, channel);
	}

	public boolean createAdhocChannelInGroup(String remoteStationId,
			int remotePort, IAdhocNetworkChannelInterface.ICreateAdhocChannelListener createListener) {
		AdhocNetworkManagerHandler.CreateAdhocChannelInGroupParameters param = mManagerThreadHandler.new CreateAdhocChannelInGroupParameters();
		param.remoteStationId = remoteStationId;
		param.remotePort = remotePort;
		param.createAdhocChannelListener = createListener;
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_CREATE_ADHOC_CHANNEL_IN_GROUP,
				param);
	}

	public boolean destroyAdhocChannelInGroup(IAdhocNetworkChannelInterface.IAdhocChannel channel) {
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_DESTROY_ADHOC_CHANNEL_IN_GROUP,
				channel);
	}

	public boolean createAdhocAcceptChannelInGroup(
			int listenPort,
			IAdhocNetworkChannelInterface.ICreateAdhocAcceptChannelListener createListener) {
		AdhocNetworkManagerHandler.CreateAdhocAcceptChannelParameters param = mManagerThreadHandler.new CreateAdhocAcceptChannelParameters();
		param.listenPort = listenPort;
		param.createAdhocChannelListener = createListener;
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_CREATE_ADHOC_ACCEPT_CHANNEL_IN_GROUP,
				param);
	}

	public boolean destroyAdhocAcceptChannelInGroup(
			IAdhocNetworkChannelInterface.IAdhocAcceptChannel adhocAcceptChannel) {
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_DESTROY_ADHOC_ACCEPT_CHANNEL_IN_GROUP,
				adhocAcceptChannel);
	}

	/**
	 * The double is boxed to a Double to travel in Message.obj.
	 */
	public boolean getNearbyDeviceList(double nDistance) {
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_GET_NEARBY_DEVICE_LIST,
				nDistance);
	}

	public boolean queryAvailableGroupStrategies(List<String> groupStationIdSet,
			IAdhocNetworkGroupInterface.IQueryAvailableGroupStrategiesListener listener) {
		AdhocNetworkManagerHandler.QueryAvailableGroupStrategiesParameters para = mManagerThreadHandler.new QueryAvailableGroupStrategiesParameters();
		para.groupStationIdSet = groupStationIdSet;
		para.listener = listener;
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_QUERY_AVAILABLE_GROUP_STRATEGIES,
				para);
	}

	public boolean createGroup(int strategyType, int timeoutTime) {
		AdhocNetworkManagerHandler.CreateGroupParameters para = mManagerThreadHandler.new CreateGroupParameters();
		para.strategyType = strategyType;
		para.timeoutTime = timeoutTime;
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_CREATE_GROUP, para);
	}

	/**
	 * Sends no payload; the handler acts on group control's current state.
	 */
	public boolean destroyGroup() {
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_DESTROY_GROUP, null);
	}

	public boolean joinGroup(int strategyType, String userName, int memberNo,
			int timeoutTime) {
		AdhocNetworkManagerHandler.JoinGroupParameters para = mManagerThreadHandler.new JoinGroupParameters();
		para.strategyType = strategyType;
		para.userName = userName;
		para.memberNo = memberNo;
		para.timeoutTime = timeoutTime;
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_JOIN_GROUP, para);
	}

	public boolean leaveGroup() {
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_LEAVE_GROUP, null);
	}

	/**
	 * Parameters reach the handler unchanged; timeoutTime is used only by group control, which is
	 * not shown here.
	 */
	public boolean startGetNearbyGroups(boolean isGetAllKindGroup,
			int timeoutTime, IAdhocNetworkGroupInterface.IGetNearbyGroupsListener listener) {
		AdhocNetworkManagerHandler.StartGetNearbyGroupsParameters para = mManagerThreadHandler.new StartGetNearbyGroupsParameters();
		para.timeoutTime = timeoutTime;
		para.listener = listener;
		para.isGetAllKindGroup = isGetAllKindGroup;
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_START_GET_NEARBY_GROUPS, para);
	}

	public boolean stopGetNearbyGroups() {
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_STOP_GET_NEARBY_GROUPS, null);
	}

	public boolean registerGroupStatusListener(IAdhocNetworkGroupListenInterface.IGroupStatusListener listener) {
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_REGISTER_GROUP_STATUS_LISTENER,
				listener);
	}

	public boolean unregisterGroupStatusListener(IAdhocNetworkGroupListenInterface.IGroupStatusListener listener) {
		return sendMessageToThreadHandler(
				AdhocNetworkManagerHandler.MSG_UNREGISTER_GROUP_STATUS_LISTENER,
				listener);
	}

	/**
	 * Returns false only before init has created the handler. true means the message was posted to
	 * the handler, but it may still go unhandled once teardown has quit the looper.
	 */
	private boolean sendMessageToThreadHandler(int messageId, Object obj) {
		boolean ret = false;
		if (mManagerThreadHandler != null) {
			// Message.obtain reuses a pooled message; the handler reads what and obj when it
			// dispatches.
			Message msg = Message.obtain();
			msg.what = messageId;
			msg.obj = obj;
			mManagerThreadHandler.sendMessage(msg);
			ret = true;
		}

		return ret;
	}
}
