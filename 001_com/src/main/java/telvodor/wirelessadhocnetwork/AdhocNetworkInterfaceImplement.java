/*
 * Exposes the ad hoc network API by binding an Android service and passing nearly every call on to
 * the AdhocNetworkManager that the service returns. init checks its arguments and the user name,
 * stores the listeners and starts an asynchronous bind. The connection callback then asks the
 * service to build the manager with those listeners and the shared lock, sets the state to success
 * and reports status 0 to the network listener. Until that callback runs, the manager reference is
 * null, so the pass-through methods return false or null, and the channel-create methods also
 * report failure -1 to their listener. uninit releases the service binding, clears the listeners
 * and the manager, and waits briefly on the lock the service notifies.
 */
package telvodor.wirelessadhocnetwork;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import telvodor.deviceutility.XLWifiManager;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.groupcontrol.GroupStrategyFactory;
import telvodor.tools.XL_Log;

/**
 * @Description IAdhocNetworkInterface接口实现类
 */

public class AdhocNetworkInterfaceImplement implements IAdhocNetworkInterface {
	/**
	 * Init state codes. UNDEFINE holds before init and after uninit. PENDING means the bind
	 * request was accepted and the connection callback has not yet run. SUCCESS is set once
	 * connected. FAILDED is set when the bind is refused or the service disconnects.
	 */
	private final static int ADHOC_NETWORK_INIT_SUCCESS = 0;
	private final static int ADHOC_NETWORK_INIT_PENDING = 1;	
	private final static int ADHOC_NETWORK_INIT_FAILDED = 2;	
	private final static int ADHOC_NETWORK_INIT_UNDEFINE = -1;
	private XL_Log mLog = new XL_Log(AdhocNetworkInterfaceImplement.class);
	private AdhocNetworkService mAdhocNetworkService = null;
	private AdhocNetworkManager mAdhocNetworkManager = null;
	// 上下文信息
	private Context mContext = null;
	// 本地用户名
	private String mLocalUserName = null;
	// 网络状态监听器
	private IAdhocNetworkListener mNetworkListener = null;
	// 获取附近设备列表监听器
	private IGetNearByDeviceListListener mGetListListener = null;
	// 组状态改变监听器
	private IAdhocNetworkGroupListenInterface.IGroupStatusListener mGroupStatusListener = null;
	// 接收通道连接监听器
	private IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener mAdhocAcceptListener = null;
	// 初始化状态
	private int mInitializedStatus = ADHOC_NETWORK_INIT_UNDEFINE;
	// uninit时wait的时间，单位：毫秒
	private final long UNINIT_WAIT_TIME = 500;
	/**
	 * Handed to the service through its bind; the service calls notifyAll on it in unbind, and
	 * uninit waits on it.
	 */
	private Object mLock = new Object();
	// 用户名的最大长度
	private final int USER_NAME_MAX_LENGTH = 128;

	@Override
	public boolean init(Context context, String localUserName,
			IAdhocNetworkListener networkListener,
			IGetNearByDeviceListListener getListListener,
			IAdhocNetworkGroupListenInterface.IGroupStatusListener groupStatusListener,
			IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener adhocAcceptChannelListener) {
		// A second init is refused only while pending or connected, so init can be retried after a
		// failed bind, a disconnect or uninit.
		if (mInitializedStatus == ADHOC_NETWORK_INIT_PENDING
				|| mInitializedStatus == ADHOC_NETWORK_INIT_SUCCESS) {
			mLog.error("Initialized already, error!");
			return false;
		}

		// getListListener is not checked, so it may be null and is passed to the service as given.
		if (context == null || localUserName == null || networkListener == null
				|| adhocAcceptChannelListener == null
				|| groupStatusListener == null) {
			mLog.error("init parameter is null");
			return false;
		}

		// For example, a 128-character name is accepted, while an empty name or a 129-character
		// name makes init return false before any state is stored.
		if (!isUserNameLegal(localUserName)) {
			mLog.error("UserName illegality!!");
			return false;
		}

		mContext = context;
		mLocalUserName = localUserName;
		mNetworkListener = networkListener;
		mGetListListener = getListListener;
		mGroupStatusListener = groupStatusListener;
		mAdhocAcceptListener = adhocAcceptChannelListener;

		// BIND_AUTO_CREATE starts the service if it is not running. A true result only means the
		// request was accepted; the manager arrives later in onServiceConnected.
		boolean isBindSuccess = mContext.bindService(new Intent(mContext,
				AdhocNetworkService.class), serviceConn,
				Context.BIND_AUTO_CREATE);

		mLog.debug("bind service is : " + isBindSuccess);
		if (isBindSuccess) {
			mInitializedStatus = ADHOC_NETWORK_INIT_PENDING;
		} else {
			mInitializedStatus = ADHOC_NETWORK_INIT_FAILDED;
		}
		return isBindSuccess;
	}

	/**
	 * Called only after init's null check, so localUserName is never null here. Length is counted
	 * in Java chars.
	 */
	private boolean isUserNameLegal(String localUserName) {
		if (("").equals(localUserName)) {
			return false;
		}
		if (localUserName.length() > USER_NAME_MAX_LENGTH) {
			return false;
		}
		return true;
	}

	@Override
	public void uninit() {
		mLog.info("uninit");
		try {
			// The service's unbind uninitialises its manager and notifies mLock.
			if (mAdhocNetworkService != null) {
				// AdhocNetworkManager调用uninit
				mAdhocNetworkService.unbind();
			}

			// Any exception from these calls is caught and printed, so the listener and state
			// reset below still runs.
			if (mContext != null) {
				mContext.unbindService(serviceConn);
				mContext.stopService(new Intent(mContext,
						AdhocNetworkManager.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mNetworkListener = null;
		mGetListListener = null;
		mGroupStatusListener = null;
		mAdhocAcceptListener = null;

		// With the manager cleared, every pass-through method returns false or null until a later
		// init reconnects.
		mAdhocNetworkManager = null;

		mInitializedStatus = ADHOC_NETWORK_INIT_UNDEFINE;
		// 等待目前的子线程的休眠线程返回
		synchronized (mLock) {
			try {
				mLock.wait(UNINIT_WAIT_TIME);
			} catch (Exception e) {
				// ignore
			}
		}
		mLog.info("uninit end");
	}

	// 获取本地设备基本信息
	@Override
	public StationDeviceInfo getLocalDeviceInfo() {
		// Builds a new record on each call, using the device id, the stored user name, the network
		// type and the current SSID. It does not check the init state. The record always has
		// distance 0 and direct connect true. The XLWifiManager is created, initialised and
		// released within this call.
		mLog.debug("getLocalDeviceInfo");
		XLWifiManager wifiUtility = new XLWifiManager();
		StationDeviceInfo localDeviceInfo = null;
		wifiUtility.init(mContext);
		localDeviceInfo = new StationDeviceInfo();
		localDeviceInfo.mStationId = TelvoDorUtility.getDeviceId(mContext);
		localDeviceInfo.mUserName = mLocalUserName;
		localDeviceInfo.mDistance = 0.0;
		int netType = TelvoDorUtility.getNetType(mContext);
		localDeviceInfo.mNetInfo = StationInfoListStorage.netType2NetInfo(
				netType, wifiUtility.getSSID());
		localDeviceInfo.mCanDirectConnect = true;
		wifiUtility.uninit();
		return localDeviceInfo;
	}

	/**
	 * 搜索一跳站点，结果通过GetNearByDeviceListListener回调
	 * 
	 * @param nDistance
	 *            ：距离
	 * @return boolean: true为已进入下一步执行,false为不会进入下一步执行
	 */
	@Override
	public boolean getNearbyStationList(double nDistance) {
		mLog.debug("getNearbyDeviceList");
		// Returns false if called before the service connection has supplied a manager, or after
		// uninit.
		if (mAdhocNetworkManager != null) {
			return mAdhocNetworkManager.getNearbyDeviceList(nDistance);
		}
		return false;
	}

	/**
	 * 查询本地目前可行的组策略。注意，调用此接口无需创建组
	 * 
	 * @param groupStationIdSet
	 *            ：目标组的站点
	 * @param listener
	 *            ：查询通知
	 * @return boolean true：查询已开始,false：参数为空或未初始化
	 */
	@Override
	public boolean queryAvailableGroupStrategies(List<String> groupStationIdSet,
			IAdhocNetworkGroupInterface.IQueryAvailableGroupStrategiesListener listener) {
		mLog.debug("queryAvailableGroupStrategies");
		if (groupStationIdSet == null || listener == null) {
			mLog.error("queryAvailableGroupStrategies parameter is null");
			return false;
		}
		if (mAdhocNetworkManager != null) {
			// Passes a shallow copy, so later changes to the caller's list do not reach the
			// manager.
			List<String> groupStationIdSetCopy = new ArrayList<String>(
					groupStationIdSet);
			return mAdhocNetworkManager.queryAvailableGroupStrategies(
					groupStationIdSetCopy, listener);
		}
		return false;
	}

	/**
	 * 创建Owner组策略
	 * 
	 * @param strategyType
	 *            ：组策略类型
	 * @return ：null为失败，非null为成功
	 */
	@Override
	public IAdhocNetworkGroupInterface.IAdhocOwnerGroupStrategy createOwnerGroupStrategy(
			final int strategyType) {
		mLog.debug("createOwnerGroupStrategy");
		// The manager is checked only at creation. The strategy reads the outer manager field
		// again on each call, so it returns false if uninit happened in between.
		if (mAdhocNetworkManager != null) {
			OwnerGroupStrategyImp ownerStrategy = new OwnerGroupStrategyImp(
					strategyType);
			return ownerStrategy;
		}
		return null;
	}

	/**
	 * 创建Follower策略
	 * 
	 * @param strategyType
	 *            ：组策略类型
	 * @param userName
	 *            ：Owner用户名
	 * @param memberNo
	 *            ：组人数
	 * @return ：null为失败，非null为成功
	 */
	@Override
	public IAdhocNetworkGroupInterface.IAdhocFollowerGroupStrategy createFollowerGroupStrategy(
			int strategyType, String userName, int memberNo) {
		mLog.debug("createFollowerGroupStrategy");
		// strategyType and memberNo are not validated here; they are stored and passed to
		// joinGroup unchanged.
		if (userName == null) {
			mLog.error("createFollowerGroupStrategy parameter is null");
			return null;
		}
		if (mAdhocNetworkManager != null) {
			FollowerGroupStrategyImp followerStrategyImp = new FollowerGroupStrategyImp(
					strategyType, userName, memberNo);
			return followerStrategyImp;
		}
		return null;
	}

	/**
	 * 开始搜索附近组
	 * 
	 * @param isGetAllKindGroup
	 *            ：是否获取所有能加入的组
	 * @param timeoutTime
	 *            ：超时时间
	 * @param listener
	 *            ：获取组通知
	 * @return boolean true：已开始查找组 false:无法完成查找组操作
	 */
	@Override
	public boolean startGetNearbyGroups(boolean isGetAllKindGroup,
			int timeoutTime, IAdhocNetworkGroupInterface.IGetNearbyGroupsListener listener) {
		mLog.debug("startGetNearbyGroups");
		if (listener == null) {
			mLog.error("startGetNearbyGroups parameter is null");
			return false;
		}
		if (mAdhocNetworkManager != null) {
			return mAdhocNetworkManager.startGetNearbyGroups(isGetAllKindGroup,
					timeoutTime, listener);
		}
		return false;
	}

	/**
	 * 停止搜索附近组
	 * 
	 * @return boolean true：停止成功 false：停止失败
	 */
	@Override
	public boolean stopGetNearbyGroups() {
		mLog.debug("stopGetNearbyGroups");
		if (mAdhocNetworkManager != null) {
			return mAdhocNetworkManager.stopGetNearbyGroups();
		}
		return false;
	}

	/**
	 * 根据给的SSID生成组连接信息
	 * 
	 * @return 返回组连接信息对象
	 */
	@Override
	public IAdhocNetworkGroupListenInterface.StationGroupInfo generateGroupInfoByWifiName(String wifiName) {
		mLog.debug("generateGroupInfoByWifiName" + " wifiName = " + wifiName);
		// Does not depend on the init state or the manager; the SSID is handed straight to the
		// group factory.
		return GroupStrategyFactory.getOurGroupInfoBySSID(wifiName);
	}

	/**
	 * 创建站点间直接连接通道
	 * 
	 * @param remoteStationId
	 *            ：远端站点ID
	 * @param listener
	 *            ：成功或失败时通知
	 * @return boolean true:成功 false:失败
	 */
	@Override
	public boolean createAdhocChannel(String remoteStationId,
			IAdhocNetworkChannelInterface.ICreateAdhocChannelListener listener) {
		// Null arguments return false without calling the listener.
		if (remoteStationId == null || listener == null) {
			return false;
		}
		if (mAdhocNetworkManager != null) {
			return mAdhocNetworkManager.createAdhocChannel(remoteStationId,
					listener);
		} else {
			// assert only fires when assertions are enabled. Otherwise the listener gets failure
			// code -1 at once and the method returns false.
			assert (false);
			listener.onCreateAdhocChannelFailed(-1);
		}
		return false;
	}

	/**
	 * 销毁站点间直接连接通道
	 * 
	 * @param channel
	 *            ：站点间直接连接通道
	 * @return boolean true:成功 false:失败
	 */
	@Override
	public boolean destroyAdhocChannel(IAdhocNetworkChannelInterface.IAdhocChannel channel) {
		if (channel == null) {
			return false;
		}
		if (mAdhocNetworkManager != null) {
			return mAdhocNetworkManager.destroyAdhocChannel(channel);
		} else {
			// Unlike the create methods, the destroy paths notify no one when there is no manager;
			// they just return false.
			assert (false);
		}
		return false;
	}

	/**
	 * 组内创建站点间直接连接通道
	 * 
	 * @param remoteStationId
	 *            ：远端站点ID
	 * @param remotePort
	 *            ：远端设备listener监听的port
	 * @param listener
	 *            ：成功或失败时通知
	 * @return boolean true:成功 false:失败
	 */
	@Override
	public boolean createAdhocChannelInGroup(String remoteStationId,
			int remotePort, IAdhocNetworkChannelInterface.ICreateAdhocChannelListener listener) {
		// Port 0 counts as invalid, just like a null id or listener.
		if (remotePort == 0 || remoteStationId == null
				|| listener == null) {
			return false;
		}

		if (mAdhocNetworkManager != null) {
			return mAdhocNetworkManager.createAdhocChannelInGroup(
					remoteStationId, remotePort, listener);
		} else {
			assert (false);
			listener.onCreateAdhocChannelFailed(-1);
		}
		return false;
	}

	/**
	 * 组内销毁站点间直接连接通道
	 * 
	 * @return boolean true:成功 false:失败
	 */
	@Override
	public boolean destroyAdhocChannelInGroup(IAdhocNetworkChannelInterface.IAdhocChannel channel) {
		if (channel == null) {
			return false;
		}

		if (mAdhocNetworkManager != null) {
			return mAdhocNetworkManager.destroyAdhocChannelInGroup(channel);
		} else {
			assert (false);
		}
		return false;
	}

	/**
	 * 开启监听，等待接收站点间直接连接通道
	 * 
	 * @param listenPort
	 *            ：监听端口号
	 * @return boolean: true：开启成功，false：开启失败
	 */
	@Override
	public boolean createAdhocAcceptChannelInGroup(int listenPort,
			IAdhocNetworkChannelInterface.ICreateAdhocAcceptChannelListener listener) {
		// Port 0 is rejected along with a null listener, before any manager call.
		if (listener == null || listenPort == 0) {
			return false;
		}

		if (mAdhocNetworkManager != null) {
			return mAdhocNetworkManager.createAdhocAcceptChannelInGroup(
					listenPort, listener);
		} else {
			assert (false);
			// The failure callback receives the requested port along with code -1.
			listener.onCreateAdhocAcceptChannelFailed(listenPort, -1);
		}
		return false;
	}

	/**
	 * 关闭监听，等待接收站点间直接连接通道
	 * 
	 * @param adhocAcceptChannel
	 *            ：要求停止监听的acceptChannel
	 * @return boolean 是否成功
	 */
	@Override
	public boolean destroyAdhocAcceptChannelInGroup(
			IAdhocNetworkChannelInterface.IAdhocAcceptChannel adhocAcceptChannel) {
		if (adhocAcceptChannel == null) {
			return false;
		}

		if (mAdhocNetworkManager != null) {
			return mAdhocNetworkManager
					.destroyAdhocAcceptChannelInGroup(adhocAcceptChannel);
		} else {
			assert (false);
		}
		return false;
	}

	/**
	 * 组内注册组状态监听接收器
	 * 
	 * @param listener
	 *            ：组状态改变监听器
	 * @return boolean true：注册成功 false：注册失败
	 */
	@Override
	public boolean registerGroupStatusListener(
			IAdhocNetworkGroupListenInterface.IGroupStatusListener listener) {
		mLog.debug("registerGroupStatusListener");
		if (listener == null) {
			mLog.error("registerGroupStatusListener parameter is null");
			return false;
		}
		// Registration goes to the manager and is separate from the status listener given to init,
		// which goes to the service's bind.
		if (mAdhocNetworkManager != null) {
			return mAdhocNetworkManager
					.registerGroupStatusListener(listener);
		}
		return false;
	}

	/**
	 * 组内去注册组状态监听接收器
	 * 
	 * @param listener
	 *            ：组状态改变监听器
	 * @return boolean true：去注册成功 false：去注册失败
	 */
	@Override
	public boolean unregisterGroupStatusListener(
			IAdhocNetworkGroupListenInterface.IGroupStatusListener listener) {
		mLog.debug("unregisterGroupStatusListener");
		if (listener == null) {
			mLog.error("unregisterGroupStatusListener parameter is null");
			return false;
		}
		if (mAdhocNetworkManager != null) {
			return mAdhocNetworkManager
					.unregisterGroupStatusListener(listener);
		}
		return false;
	}

	/**
	 * Holds only the strategy type. createGroup and destoryGroup resolve the outer instance's
	 * current manager each time they are called.
	 */
	private class OwnerGroupStrategyImp implements IAdhocNetworkGroupInterface.IAdhocOwnerGroupStrategy {
		private int mStrategyType = -1;

		public OwnerGroupStrategyImp(int strategyType) {
			mStrategyType = strategyType;
		}

		/**
		 * 创建组
		 * 
		 * @return boolean true：创建组成功 false：创建组失败
		 */
		@Override
		public boolean createGroup(final int timeoutTime) {
			mLog.debug("createGroup" + " mStrategyType=" + mStrategyType
					+ ", timeoutTime=" + timeoutTime);
			if (mAdhocNetworkManager != null) {
				return mAdhocNetworkManager.createGroup(mStrategyType,
						timeoutTime);
			}
			return false;
		}

		/**
		 * 解散组
		 * 
		 * @return boolean true：解散组成功 false：解散组失败
		 */
		@Override
		public boolean destoryGroup() {
			mLog.debug("destoryGroup" + " mStrategyType=" + mStrategyType);
			if (mAdhocNetworkManager != null) {
				// The stored strategy type is logged but not passed on when destroying.
				return mAdhocNetworkManager.destroyGroup();
			}
			return false;
		}

	}

	/**
	 * Captures the type, owner user name and member count at creation and passes all three to the
	 * manager's joinGroup.
	 */
	private class FollowerGroupStrategyImp implements IAdhocNetworkGroupInterface.IAdhocFollowerGroupStrategy {
		private int mStrategyType = -1;
		private String mUserName = null;
		private int mMemberNo = 0;

		public FollowerGroupStrategyImp(int strategyType, String userName,
				int memberNo) {
			mStrategyType = strategyType;
			mUserName = userName;
			mMemberNo = memberNo;
		}

		/**
		 * 加入组
		 * 
		 * @return boolean true：进入下一步操作 false:失败
		 */
		@Override
		public boolean joinGroup(int timeoutTime) {
			mLog.debug("joinGroup" + " mStrategyType=" + mStrategyType
					+ ", mUserName=" + mUserName + ", mMemberNo=" + mMemberNo
					+ ", timeoutTime=" + timeoutTime);
			if (mAdhocNetworkManager != null) {
				return mAdhocNetworkManager.joinGroup(mStrategyType, mUserName,
						mMemberNo, timeoutTime);
			}
			return false;
		}

		/**
		 * 离开组
		 * 
		 * @return boolean true：离开组成功 false：离开组失败
		 */
		@Override
		public boolean leaveGroup() {
			mLog.debug("leaveGroup" + " mStrategyType=" + mStrategyType
					+ ", mUserName=" + mUserName + ", mMemberNo=" + mMemberNo);
			if (mAdhocNetworkManager != null) {
				// leaveGroup takes no arguments; the stored fields are used only for logging here.
				return mAdhocNetworkManager.leaveGroup();
			}
			return false;
		}

	}

	/**
	 * 与AdhocNetworkService进行绑定
	 */
	private ServiceConnection serviceConn = new ServiceConnection() {
		// Runs on the main thread some time after a successful bindService. A null binder is
		// reported with status 1, the same code used on disconnect.
		@Override
		public void onServiceConnected(ComponentName className,
				IBinder serviceBinder) {
			mLog.debug("bind service success");
			if (serviceBinder == null) {
				mLog.debug("serviceBinder == null");
				if (mNetworkListener != null) {
					mNetworkListener.onAdhocStatusChange(1, 0);
				}
			} else {
				// The cast relies on the binder being the service's local
				// AdhocNetworkServiceBinder, which holds for an in-process bind.
				AdhocNetworkService.AdhocNetworkServiceBinder binder = (AdhocNetworkService.AdhocNetworkServiceBinder) serviceBinder;
				mAdhocNetworkService = binder.getService();
				// The service's bind returns null when it already holds a different user name. The
				// state below is set to success either way, so the pass-through methods then
				// return false.
				if (mAdhocNetworkService != null) {
					// 调用AdhocNetworkService的bind
					mAdhocNetworkManager = mAdhocNetworkService.bind(
							mLocalUserName, mNetworkListener, mGetListListener,
							mGroupStatusListener, mAdhocAcceptListener, mLock);
				}
				// 初始化成功，进行正常的调用。
				mInitializedStatus = ADHOC_NETWORK_INIT_SUCCESS;
				// 通过监听器告知初始化成功
				if (mNetworkListener != null) {
					mNetworkListener.onAdhocStatusChange(0, 0);
				}
			}
		}

		// Called when the connection to the service is lost. It sets FAILDED, which allows init to
		// be called again, and reports status 1.
		@Override
		public void onServiceDisconnected(ComponentName className) {
			mLog.debug("unbind service success");
			if (mAdhocNetworkService != null) {
				mAdhocNetworkService.unbind();
				mAdhocNetworkService = null;
			}

			mInitializedStatus = ADHOC_NETWORK_INIT_FAILDED;
			if (mNetworkListener != null) {
				mNetworkListener.onAdhocStatusChange(1, 0);
			}
		}
	};
}
