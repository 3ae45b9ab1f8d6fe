/*
 * Runs group creation, joining and teardown as a state machine on one Android looper thread.
 * Public calls and layer callbacks both arrive as Messages, so every state change happens on that
 * thread. Opening a group goes through these steps: a strategy is built, the group info is
 * reported to the hub, the link layer starts, then the transfer layer starts. Closing goes the
 * other way: transfer layer, then link layer, then a reset to idle. Two states are kept: a module
 * status (init and uninit) and a group status held in an observable that notifies the nearby-group
 * collector and this handler.
 */
package telvodor.groupcontrol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import telvodor.devicediscovery.command.TelvoDorP2sCommands.tagStationInfo;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.groupcontrol.GroupInternalStatusObservable.GroupStatus;
import telvodor.groupcontrol.IGroupControlInterface.IGroupControlListener;
import telvodor.groupcontrol.linklayergroupstrategy.ILinkLayerGroupStrategy;
import telvodor.groupcontrol.linklayergroupstrategy.ILinkLayerGroupStrategy.LinkLayerGroupStrategyListener;
import telvodor.groupcontrol.linklayergroupstrategy.SimulateLinkLayerGroupStrategy;
import telvodor.groupcontrol.linklayergroupstrategy.WifiApLinkLayerGroupStrategy;
import telvodor.groupcontrol.transferlayergroupstrategy.ITransferLayerGroupStrategy;
import telvodor.groupcontrol.transferlayergroupstrategy.ITransferLayerGroupStrategy.TransferLayerGroupStrategyListener;
import telvodor.groupcontrol.transferlayergroupstrategy.NormalTransferLayerGroupStrategy;
import telvodor.hubbackagent.HubBackagent;
import telvodor.hubbackagent.HubBackagent.ReportNetMessageListener;
import telvodor.multicast.LocalPartInfoCollector;
import telvodor.multicast.MulticastInterface;
import telvodor.tools.TimerCreator;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface.IGetNearbyGroupsListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface.IQueryAvailableGroupStrategiesListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface.IQueryAvailableGroupStrategiesListener.AdhocGroupStrategyInfo;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.IGroupStatusListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.IGroupStatusListener.StationBasicInfo;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;
import telvodor.wirelessadhocnetwork.InternalStationInfo;
import telvodor.wirelessadhocnetwork.StationInfoListStorage;

public class GroupControlLogicHandler extends Handler implements LinkLayerGroupStrategyListener, TransferLayerGroupStrategyListener
								,ReportNetMessageListener, IGroupInternalStatusObserver{
	/**
	 * The fields below are touched only from handleMessage and the methods it calls, which all run
	 * on the looper given to the constructor.
	 */
	private Context mContext = null;
	private InternalStationInfo mLocalStationInfo = null;
	private IGroupControlListener mGroupControlListener = null;
	private GroupStatusObservable mGroupStatusObservable = null;
	/**
	 * Never null after construction: it starts as the factory's fake strategy and goes back to one
	 * on every reset. The notify helpers check isTrueStrategy so that a fake strategy raises no
	 * user callbacks.
	 */
	private GroupStrategyInfo mStrategyInfo = null;
	private StationInfoListStorage mStationInfoListStorage = null;
	private HubBackagent mHubBackagent = null;
	private MulticastInterface mMulticastInterface = null;
	private Looper mMyLooper = null;
	private LocalPartInfoCollector mLocalPartInfoCollector = null;
	private XL_Log mLog = new XL_Log(GroupControlLogicHandler.class);
	/**
	 * Shared with the creator; uninitAfterAllWorkDone calls notifyAll on it once teardown ends,
	 * which wakes any thread waiting on it.
	 */
	private Object mLock = null;
	private NearbyGroupCollector mNearbyGroupCollector = null;
	/**
	 * Set by closeGroup and cleared by resetGroupStatus. While it is true, late start-success or
	 * failure callbacks are turned into stop calls instead of moving the group forward.
	 */
	private boolean isRecovery = false;
	private GroupInternalStatusObservable mGroupInternalStatusObservable = null;
	/**
	 * Module lifecycle, kept apart from the group status: UNKNOWN, then INITED, then UNINITING,
	 * then UNINITED.
	 */
	private GroupControlStatus mGroupControlStatus = GroupControlStatus.UNKNOWN;
	private ILinkLayerGroupStrategy mCurrentLinkLayerGroupStrategy = null;
	private ITransferLayerGroupStrategy mCurrentTransferLayerGroupStrategy = null;
	private TimerCreator mReportGroupInfoTimeoutCreator = null;
	/**
	 * Milliseconds the hub has to answer reportGroupInfo before the open goes on to the link layer
	 * anyway.
	 */
	private final int REPORT_GROUP_INFO_TIMEOUT_TIME = 6000;
	
	/**
	 * Bounds of the link-layer message range. handleMessage does not forward this range, so such
	 * ids fall into its unknown-message branch.
	 */
	public static final int MSG_LINK_LAYER_BEGIN_MSG = 20000;
	/* 
	 * 当前模块从上层接收到的消息 
	 */	
	public static final int MSG_INIT_GROUP_CONTROL_LOGIC_HANDLER = 0x01;
	/**
	 * Ids for requests coming from callers. Each one is paired with its payload class below,
	 * passed in msg.obj.
	 */
	public static final int MSG_QUERY_AVAILABLE_GROUP_STRATEGIES = 0x18;
	public static final int MSG_START_GET_NEARBY_GROUPS = 0x19;
	public static final int MSG_STOP_GET_NEARBY_GROUPS = 0x1A;
	public static final int MSG_LINK_LAYER_END_MSG = 29999;
	
	/**
	 * Payload for MSG_CREATE_GROUP. It is an inner class, so instances need an enclosing handler,
	 * for example handler.new CreateGroupParameters().
	 */
	public class CreateGroupParameters {
		int strategyType;
		int timeoutTime;
	};
	
	/**
	 * Payload for MSG_JOIN_GROUP. It names the owner and member number that the factory turns into
	 * a follower strategy.
	 */
	public class JoinGroupParameters {
		int strategyType;
		String ownerUserName;
		int memberNo;		
		int timeoutTime;
	};
	
	/**
	 * Built by onLinkLayerStartSuccess so the link layer's callback thread can pass both IPs to
	 * the looper in one Message.
	 */
	public class StartLinkLayerSuccessParameters{
		String ownerIp;
		String localIp;
	};
	
	public class QueryAvailableGroupStrategiesParameters{
		List<tagStationInfo> groupStationSet;
		IQueryAvailableGroupStrategiesListener listener;
	};
	
	public class StartGetNearbyGroupsParameters{
		boolean isGetAllKindGroup;
		int timeoutTime;
		IGetNearbyGroupsListener listener;
	};
	
	/**
	 * Ids from 10000 to 19999 that are not handled by a case below are passed to the current
	 * transfer-layer strategy's handleThreadMessage.
	 */
	public static final int MSG_TRANSFER_LAYER_BEGIN_MSG = 10000;

	public static final int MSG_CREATE_GROUP = 0x14;
	public static final int MSG_JOIN_GROUP = 0x15;
	
	/**
	 * Internal ids that the strategy callbacks and timers post back to this handler; they are
	 * never sent from outside.
	 */
	public static final int MSG_HANDLE_STOP_TRANSFER_LAYER_SUCCESS = 0x03;
	public static final int MSG_HANDLE_STOP_LINK_LAYER_SUCCESS = 0x04;
	public static final int MSG_HANDLE_START_TRANSFER_LAYER_SUCCESS = 0x05;
	public static final int MSG_HANDLE_START_LINK_LAYER_SUCCESS = 0x06;
	public static final int MSG_HANDLE_LINK_LAYER_FAILED = 0x07;
	public static final int MSG_HANDLE_TRANSFER_LAYER_FAILED = 0x08;
	public static final int MSG_HANDLE_GROUP_MEMBERS_CHANGE = 0x09;
	public static final int MSG_REPORT_GROUP_INFO_TIMEOUT = 0x6B;
	public static final int MSG_HANDLE_SEND_REPORT_GROUP_INFO = 0x6C;
	public static final int MSG_HANDLE_OPEN_GROUP_TIMEOUT = 0x6D;
	public static final int MSG_TRANSFER_LAYER_END_MSG = 19999;
	
	public static final int MSG_LEAVE_GROUP = 0x16;
	public static final int MSG_DESTROY_GROUP = 0x17;

	public static final int MSG_UNINIT_GROUP_CONTROL_LOGIC_HANDLER = 0x3E8;
	
	public static final int MSG_REGISTER_GROUP_STATUS_LISTENER = 0x1B;
	public static final int MSG_UNREGISTER_GROUP_STATUS_LISTENER = 0x1C;

	private enum GroupControlStatus {
		UNKNOWN,
		INITED,
		UNINITING,
		UNINITED
	};
	
	/**
	 * Module status as opposed to group status. openGroup, closeGroup and the uninit path check
	 * both.
	 */
	private GroupControlStatus getCurModuleStatus() {
		return this.mGroupControlStatus;
	}
	
	private void setCurModuleStatus(GroupControlStatus newStatus) {
		mLog.debug("previous P2pDataTransferStatus is " + this.mGroupControlStatus
				+ ", new P2pDataTransferStatus is " + newStatus);
		this.mGroupControlStatus = newStatus;
	}
	
	/**
	 * When the observable is null this reports GROUP_USELESS, and setCurGroupStatus silently does
	 * nothing.
	 */
	private GroupStatus getCurGroupStatus() {
		return (mGroupInternalStatusObservable != null) ? mGroupInternalStatusObservable.getCurGroupStatus() : GroupStatus.GROUP_USELESS;
	}
	
	private void setCurGroupStatus(GroupStatus newStatus) {
		if (mGroupInternalStatusObservable != null) {
			mGroupInternalStatusObservable.setCurGroupStatus(newStatus);
		}
	}
	
	/**
	 * Reads the device's current IP again, because joining an AP or switching networks changes it
	 * between groups.
	 */
	private void refreshLocalStationInfo() {
		mLocalStationInfo.setIp(TelvoDorUtility.getLocalIpAddress(mContext));
	}
	
	/**
	 * The handler is bound to myLooper, so every message is processed on that looper's thread.
	 * Observers are added in this order: the nearby collector first, then this handler. No group
	 * work happens until MSG_INIT_GROUP_CONTROL_LOGIC_HANDLER is processed.
	 */
	public GroupControlLogicHandler(Context context, String userName, IGroupControlListener groupControlListener
										,IGroupStatusListener groupStatusListener, StationInfoListStorage stationInfoListStorage
										,HubBackagent hubBackagent, MulticastInterface multicastInterface
										, Object syncObject, Looper myLooper) {
		super(myLooper);
		mMyLooper = myLooper;
		// Starting with a fake strategy keeps mStrategyInfo non-null for the getters used in
		// notifications and in onGroupInternalStatusChange.
		mStrategyInfo = GroupStrategyFactory.generateFakeLocalStrategyInfo();
		
		mContext = context;
		mLock = syncObject;
		mGroupControlListener = groupControlListener;
		mGroupStatusObservable = new GroupStatusObservable();
		mGroupStatusObservable.addObserver(groupStatusListener);
		
		mNearbyGroupCollector = new NearbyGroupCollector(myLooper, context, hubBackagent, multicastInterface);
		
		mGroupInternalStatusObservable = new GroupInternalStatusObservable();
		mGroupInternalStatusObservable.addObserver(this.mNearbyGroupCollector);
		mGroupInternalStatusObservable.addObserver(this);
		mLocalPartInfoCollector = new LocalPartInfoCollector(context, userName);

		mLocalStationInfo = new InternalStationInfo();
		mLocalStationInfo.setStationId(TelvoDorUtility.getDeviceId(mContext));
		mLocalStationInfo.setUserName(new String( userName) );
		mLocalStationInfo.setWifiAbility(TelvoDorUtility.buildWirelessAbility(context));

		mStationInfoListStorage = stationInfoListStorage;
		
		mHubBackagent = hubBackagent;
		mMulticastInterface = multicastInterface;
		
		refreshLocalStationInfo();
	}
	
	/**
	 * Dispatches each id to one method. Payloads are cast from msg.obj, so a wrong payload type
	 * for an id throws ClassCastException on the looper thread.
	 */
	public void handleMessage(Message msg) {
		mLog.debug("handleMessage " + msg.what);
		switch(msg.what) {
			case MSG_INIT_GROUP_CONTROL_LOGIC_HANDLER:{
				initGroupControlLogicHandler();
				break;
			}
			case MSG_HANDLE_STOP_TRANSFER_LAYER_SUCCESS:{
				handleStopTransferLayerSuccess();
				break;
			}
			case MSG_HANDLE_STOP_LINK_LAYER_SUCCESS:{
				handleStopLinkLayerSuccess();
				break;
			}
			case MSG_HANDLE_START_TRANSFER_LAYER_SUCCESS:{
				handleStartTransferLayerSuccess();
				break;
			}
			case MSG_HANDLE_START_LINK_LAYER_SUCCESS:{
				StartLinkLayerSuccessParameters startLinkLayerSuccessParameters = 
						(StartLinkLayerSuccessParameters)msg.obj;
				handleStartLinkLayerSuccess(startLinkLayerSuccessParameters);
				break;
			}
			case MSG_HANDLE_LINK_LAYER_FAILED:{
				// The strategy callback boxes the int when it posts, so the unboxing cast here
				// matches what onLinkLayerFailed and onTransferLayerFailed send.
				int errorCode = (Integer)msg.obj;
				handleLinkLayerFailed(errorCode);
				break;
			}
			case MSG_HANDLE_TRANSFER_LAYER_FAILED:{
				int errorCode = (Integer)msg.obj;
				handleTransferLayerFailded(errorCode);
				break;
			}
			case MSG_HANDLE_GROUP_MEMBERS_CHANGE:{
				List<InternalStationInfo> stationInfoList = (List<InternalStationInfo>)msg.obj;
				handleGroupMembersChange(stationInfoList);
				break;
			}
			case MSG_CREATE_GROUP: {
				CreateGroupParameters createGroupParameters = (CreateGroupParameters)msg.obj;
				createGroup(createGroupParameters);
				break;
			}
			case MSG_JOIN_GROUP: {
				JoinGroupParameters joinGroupParameters = (JoinGroupParameters)msg.obj;
				joinGroup(joinGroupParameters);
				break;
			}
			case MSG_LEAVE_GROUP: {
				leaveGroup();
				break;
			}
			case MSG_DESTROY_GROUP: {
				destroyGroup();
				break;
			}
			case MSG_UNINIT_GROUP_CONTROL_LOGIC_HANDLER: {
				uninitGroupControlLogicHandler();
				break;
			}
			case MSG_QUERY_AVAILABLE_GROUP_STRATEGIES: {
				QueryAvailableGroupStrategiesParameters parameters = (QueryAvailableGroupStrategiesParameters)msg.obj;
				queryAvailableGroupStrategies(parameters);
				break;
			}
			case MSG_START_GET_NEARBY_GROUPS: {
				StartGetNearbyGroupsParameters startGetNearbyGroupsParameters = (StartGetNearbyGroupsParameters)msg.obj;
				startGetNearbyGroups(startGetNearbyGroupsParameters);
				break;
			}
			case MSG_STOP_GET_NEARBY_GROUPS: {
				stopGetNearbyGroups();
				break;
			}
			case MSG_REGISTER_GROUP_STATUS_LISTENER: {
				IGroupStatusListener groupStatusListener = (IGroupStatusListener)msg.obj;
				registerGroupStatusListener(groupStatusListener);
				break;
			}
			case MSG_UNREGISTER_GROUP_STATUS_LISTENER: {
				IGroupStatusListener groupStatusListener = (IGroupStatusListener)msg.obj;
				unregisterGroupStatusListener(groupStatusListener);
				break;
			}
			case MSG_REPORT_GROUP_INFO_TIMEOUT: {
				handleReportGroupInfoTimeout();
				break;
			}
			case MSG_HANDLE_SEND_REPORT_GROUP_INFO: {
				handleSendReportInfoResult();
				break;
			}
			case MSG_HANDLE_OPEN_GROUP_TIMEOUT: {
				handleOpenGroupTimeout();
				break;
			}
			default:{
				// Inclusive range check: for example, id 10005 goes to the transfer strategy if
				// one is active and is dropped silently if none is. Ids outside 10000 to 19999 are
				// logged as unknown.
				if (msg.what >= GroupControlLogicHandler.MSG_TRANSFER_LAYER_BEGIN_MSG && msg.what <= GroupControlLogicHandler.MSG_TRANSFER_LAYER_END_MSG) {
					if (mCurrentTransferLayerGroupStrategy != null) {
						mCurrentTransferLayerGroupStrategy.handleThreadMessage(msg);
					}
				}
				else {
				    mLog.error("handleMessage unknown message!");
				}
				break;
			}
		}
	}
		
	/**
	 * Listeners are added to the same observable that receives the create, join, destroy and
	 * member-change callbacks.
	 */
	private void registerGroupStatusListener(IGroupStatusListener groupStatusListener) {
		mLog.debug("registerGroupStatusListener listener=" + groupStatusListener);
		if(mGroupStatusObservable != null) {
			mGroupStatusObservable.addObserver(groupStatusListener);
		}
	}
	
	private void unregisterGroupStatusListener(IGroupStatusListener groupStatusListener) {
		mLog.debug("unregisterGroupStatusListener listener=" + groupStatusListener);
		if(mGroupStatusObservable != null) {
			mGroupStatusObservable.deleteObserver(groupStatusListener);
		}
	}
	
	/**
	 * Error 2 means the factory could not build a real owner strategy for the requested type. In
	 * that case openGroup is never reached and no group status changes.
	 */
	private void createGroup(CreateGroupParameters parameters) {
		
		mLog.debug("createGroup strategyType=" + parameters.strategyType
				+", timeoutTime=" + parameters.timeoutTime);
		refreshLocalStationInfo();
		GroupStrategyInfo strategyInfo = GroupStrategyFactory.generateOwnerStrategyInfo(parameters.strategyType, mLocalStationInfo);
		if(strategyInfo.isTrueStrategy()) {
			openGroup(strategyInfo, parameters.timeoutTime);
		}
		else {
			if(mGroupStatusObservable != null) {
				mGroupStatusObservable.onCreateGroupFailed(2);
			}
		}
	}
	
	/**
	 * Same path as createGroup, but it builds a follower strategy from the owner name and member
	 * number, and on failure it reports a join failure instead of a create failure.
	 */
	private void joinGroup(JoinGroupParameters parameters) {
		
		mLog.debug("joinGroup strategyType=" + parameters.strategyType
				+", ownerUserName=" + parameters.ownerUserName
				+", memberNo=" + parameters.memberNo
				+", timeoutTime=" + parameters.timeoutTime);
		refreshLocalStationInfo();
		GroupStrategyInfo strategyInfo = GroupStrategyFactory.generateFollowerStrategyInfo(parameters.strategyType
				, parameters.ownerUserName, parameters.memberNo, mLocalStationInfo);
		if(strategyInfo.isTrueStrategy()) {
			openGroup(strategyInfo, parameters.timeoutTime);
		}
		else {
			if(mGroupStatusObservable != null) {
				mGroupStatusObservable.onJoinGroupFailed(2);
			}
		}
	}
	
	/**
	 * Only an INITED module whose group is GROUP_IDLE may open. A busy group reports code 3
	 * through the new strategy's owner flag. A module that is not INITED reports code 1 through
	 * onGroupCreateFailed, which reads the strategy already stored, and then runs closeGroup.
	 */
	private void openGroup(GroupStrategyInfo strategyInfo, int timeoutTime) {
		if(getCurModuleStatus() == GroupControlStatus.INITED) {
			if(getCurGroupStatus() == GroupStatus.GROUP_IDLE) {
				mStrategyInfo = strategyInfo;
				startOpenGroup(timeoutTime);
			}
			else {
				mLog.warn("createGroup when group status is " + getCurGroupStatus());
				if(mGroupStatusObservable != null) {
					if(strategyInfo.getIsLocalOwner()) {
						mGroupStatusObservable.onCreateGroupFailed(3);
					}
					else {
						mGroupStatusObservable.onJoinGroupFailed(3);
					}
				}
			}
		}
		else {
			mLog.warn("createGroup when current Status is " + getCurModuleStatus());
			onGroupCreateFailed(1);
			closeGroup();
		}
	}
	
	/**
	 * The timeout is armed first so it covers the whole open, including the hub report and both
	 * layer starts. reportGroupInfo then moves the group from IDLE to REPORT_INFO.
	 */
	private void startOpenGroup(int timeoutTime) {
		startOpenGroupTimeout(timeoutTime);
		useNewGroupStrategy();
		reportGroupInfo();
	}
	
	private void startOpenGroupTimeout(int timeoutTime) {
		// Fires handleOpenGroupTimeout after timeoutTime ms unless onGroupCreateSuccess or
		// closeGroup removes it first.
		sendInternalMessageDelayed(MSG_HANDLE_OPEN_GROUP_TIMEOUT, timeoutTime, null);
	}
	
	private void stopOpenGroupTimeout() {
		removeMessages(MSG_HANDLE_OPEN_GROUP_TIMEOUT);
	}
	
	/**
	 * Sets GROUP_ERROR before reporting code 7, so a later closeGroup takes the transfer-layer
	 * stop path with a quick stop.
	 */
	private void handleOpenGroupTimeout() {
		mLog.info("handleOpenGroupTimeout");
		setCurGroupStatus(GroupStatus.GROUP_ERROR);
		onGroupCreateFailed(7);
	}
	
	/**
	 * Strategy type 0 picks the simulated link layer, which is backed by the station list storage.
	 * Types 1 and 2 pick the Wi-Fi AP link layer. Both get the normal transfer layer. Listeners
	 * are registered only when both layers exist, so an unknown type leaves both null and later
	 * layer calls do nothing.
	 */
	private void useNewGroupStrategy() {		
		mLog.info("useNewGroupStrategy stratey=" + mStrategyInfo.getStrategyType());
		if (mStrategyInfo.getStrategyType() == 0) {
			mCurrentLinkLayerGroupStrategy = new SimulateLinkLayerGroupStrategy(mMyLooper, mStationInfoListStorage);
			mCurrentTransferLayerGroupStrategy = new NormalTransferLayerGroupStrategy();
		}
		else if (mStrategyInfo.getStrategyType() == 2 
				|| mStrategyInfo.getStrategyType() == 1) {
			mCurrentLinkLayerGroupStrategy = new WifiApLinkLayerGroupStrategy(mMyLooper);
			mCurrentTransferLayerGroupStrategy = new NormalTransferLayerGroupStrategy();
		}
		else {			
			mCurrentLinkLayerGroupStrategy = null;			
			mCurrentTransferLayerGroupStrategy = null;
			mLog.error("chooseBestGroupStrategy error!");
		}
		
		if (mCurrentLinkLayerGroupStrategy != null 
			&& mCurrentTransferLayerGroupStrategy != null) {
			mCurrentLinkLayerGroupStrategy.registerListener(this);
			mCurrentTransferLayerGroupStrategy.registerListener(this);	
		}
	}	
	
	/**
	 * Closing a group ends here on every path. During uninit, the finished teardown also resets
	 * state and shuts the module down.
	 */
	private void checkWhetherModuleUninitting() {
		if(getCurModuleStatus() == GroupControlStatus.UNINITING) {
			resetGroupStatus();
			uninitAfterAllWorkDone();
		}
	}
	
	private void leaveGroup() {
		mLog.info("leaveGroup");
		closeGroup();
	}
	
	private void destroyGroup() {
		mLog.info("destroyGroup");
		closeGroup();
	}
	
	/**
	 * The open timeout is removed first so it cannot fire in the middle of teardown. The group
	 * status decides where teardown begins: before the link layer started it finishes at once;
	 * during or after the transfer layer it stops the transfer layer first; while the link layer
	 * is starting it stops only the link layer. A stop already in progress is left alone.
	 */
	private void closeGroup(){
		stopOpenGroupTimeout();
		if(getCurModuleStatus() == GroupControlStatus.INITED || getCurModuleStatus() == GroupControlStatus.UNINITING) {
			isRecovery = true;
			switch(getCurGroupStatus())
			{
				case GROUP_IDLE:
				case GROUP_REPORT_INFO:{
					stopLogicWhenNotStartLinkLayer();
					break;
				}
				case GROUP_CREATED:
				case GROUP_ERROR:{
					stopTransferLayerLogic();
					break;
				}
				case GROUP_START_LINKLAYER:{
					stopLinkLayerLogic();
					break;
				}
				case GROUP_START_TRANSFERLAYER:{
					stopTransferLayerLogic();
					break;
				}
				case GROUP_STOP_TRANSFERLAYER:{
					// A transfer stop is already running; it is issued again only during uninit,
					// where stopTransferLayerLogic makes it a quick stop.
					if(getCurModuleStatus() == GroupControlStatus.UNINITING) {
						stopTransferLayerLogic();
					}
					break;
				}
				case GROUP_STOP_LINKLAYER:{
					break;
				}
				default:{
					break;
				}
			}
		}
		else {
			mLog.warn("recoverOriginalNetwork when current Status is " 
					+ getCurModuleStatus() + ", group status is " + getCurGroupStatus());
		}
	}
	
	/**
	 * No layer was started, so teardown finishes within this call. The hub is told to cancel only
	 * when the strategy does not change the original link layer. With no strategy, for example
	 * when closing while idle, there is no cancel report.
	 */
	private void stopLogicWhenNotStartLinkLayer() {
		mLog.info("stopLogicWhenNotStartLinkLayer status=" + getCurGroupStatus());
		if(mCurrentLinkLayerGroupStrategy != null 
				&& !mCurrentLinkLayerGroupStrategy.isNeedChangeOriginalLinkLayer()) {
			reportCancelGroup();
		}
		onGroupDestorySuccess();
		resetGroupStatus();
		checkWhetherModuleUninitting();
	}

	/**
	 * Does not stop on a repeated init: it logs a warning and initialises again. The group becomes
	 * IDLE before the module becomes INITED, so openGroup's two checks both pass afterwards.
	 */
	private void initGroupControlLogicHandler() {
		if (getCurModuleStatus() != GroupControlStatus.UNKNOWN) {
			mLog.warn("initP2pDataTransfer when current Status is " + getCurModuleStatus());
		}
		
		mLocalPartInfoCollector.init();
		this.mNearbyGroupCollector.init();
		if(mHubBackagent != null) {
			mHubBackagent.registerReportNetMessageHandler(this);
		}
		setCurGroupStatus(GroupStatus.GROUP_IDLE);
		setCurModuleStatus(GroupControlStatus.INITED);
		mLog.debug("initP2pDataTransfer mStationId=" + mLocalStationInfo.getStationId()
				+ ", mUserName=" + mLocalStationInfo.getUserName());
	}
	
	/**
	 * UNINITING is set before closeGroup so that teardown takes the quick-stop paths and ends in
	 * uninitAfterAllWorkDone. For example, with the group CREATED: transfer stop, then link stop,
	 * then a destroy callback, then reset, then the looper quits.
	 */
	private void uninitGroupControlLogicHandler() {
		if (getCurModuleStatus() == GroupControlStatus.INITED) {
			setCurModuleStatus(GroupControlStatus.UNINITING);
			
			if(mHubBackagent != null) {
				mHubBackagent.unregisterReportNetMessageHandler();
			}
			mLocalPartInfoCollector.uninit();
			this.mNearbyGroupCollector.uninit();
			closeGroup();
		}
		else {
			mLog.warn("uninitP2pDataTransfer when current Status is " + getCurModuleStatus());
		}
	}
	
	/**
	 * Quitting the looper means no later message is processed, including late strategy callbacks.
	 * Observers are dropped first so that no more notifications go out.
	 */
	private void uninitAfterAllWorkDone() {
		mLog.info("uninitAfterAllWorkDone");
		setCurGroupStatus(GroupStatus.GROUP_USELESS);
		setCurModuleStatus(GroupControlStatus.UNINITED);
		
		if(mGroupStatusObservable != null) {
			mGroupStatusObservable.deleteObservers();
		}
		if(mGroupInternalStatusObservable != null) {
			mGroupInternalStatusObservable.deleteObservers();
		}
		mMyLooper.quit();
		if(mLock != null) {
			synchronized (mLock) {
				mLock.notifyAll();
			}
		}
	}
	
	/**
	 * A null or empty list from the factory is reported as failure code 2; otherwise the list is
	 * handed to the listener as it is. A null listener gets no callback.
	 */
	private void queryAvailableGroupStrategies(QueryAvailableGroupStrategiesParameters parameters) {
		mLog.info("queryAvailableGroupStrategies");
		IQueryAvailableGroupStrategiesListener listener = parameters.listener;
		List<AdhocGroupStrategyInfo> strategyInfoList = GroupStrategyFactory
				.getAvailableGroupStrategies(mLocalStationInfo, parameters.groupStationSet);
		if(strategyInfoList == null || strategyInfoList.size() == 0) {
			if(listener != null) {
				listener.onQueryAvailableGroupStrategiesFailed(2);
			}
		}
		else {
			mLog.info("queryAvailableGroupStrategies strategyInfoList.size()=" + strategyInfoList.size());
			if(listener != null) {
				listener.onQueryAvailableGroupStrategiesSuccess(strategyInfoList);
			}
		}		
	}
	
	/**
	 * Delegates to the nearby collector. Code 1 is reported only if the collector is missing.
	 */
	private void startGetNearbyGroups(StartGetNearbyGroupsParameters parameters) {
		mLog.info("startGetNearbyGroups timeoutTime=" + parameters.timeoutTime
				+", isGetAllKindGroup=" + parameters.isGetAllKindGroup);
		if(mNearbyGroupCollector != null) {
			mNearbyGroupCollector.startGetNearbyGroups(parameters.isGetAllKindGroup
					, parameters.timeoutTime, parameters.listener);
		}
		else {
			if(parameters.listener != null) {
				parameters.listener.onGetNearbyGroupsFinish(1);
			}
		}
	}
	
	private void stopGetNearbyGroups() {
		mLog.info("stopGetNearbyGroups");
		if(mNearbyGroupCollector != null) {
			mNearbyGroupCollector.stopGetNearbyGroups();
		}
	}

	/**
	 * The listener is told the device is leaving its original network before the strategy starts,
	 * so it can react before connectivity changes. The status is set before the start call because
	 * the start callback is posted back and checked against GROUP_START_LINKLAYER.
	 */
	private void startLinkLayerLogic() {
		mLog.info("startLinkLayerLogic");
		if (mCurrentLinkLayerGroupStrategy != null) {
			if(mCurrentLinkLayerGroupStrategy.isNeedChangeOriginalLinkLayer()
				&& mGroupControlListener != null) {
				mGroupControlListener.onLinkLayerChange(false);
			}
			setCurGroupStatus(GroupStatus.GROUP_START_LINKLAYER);
			mCurrentLinkLayerGroupStrategy.startLinkLayerLogic(mContext, mStrategyInfo);
		}
	}
	
	/**
	 * Setting GROUP_STOP_LINKLAYER here is what handleStopLinkLayerSuccess checks for later. With
	 * no strategy the status stays unchanged, and teardown does not advance further along this
	 * path.
	 */
	private void stopLinkLayerLogic() {
		mLog.info("stopLinkLayerLogic");
		if (mCurrentLinkLayerGroupStrategy != null) {
			setCurGroupStatus(GroupStatus.GROUP_STOP_LINKLAYER);
			mCurrentLinkLayerGroupStrategy.stopLinkLayerLogic();
		}
	}
	
	/**
	 * Stores the IPs from the link layer in the strategy info before the transfer layer starts, so
	 * the transfer layer sees the group's real addresses.
	 */
	private void startTransferLayerLogic(String ownerIp, String localIp) {
		mLog.info("startTransferLayerLogic ownerIp=" + ownerIp
				+ ", localIp=" + localIp);
		mStrategyInfo.setOwnerIp(ownerIp);
		mStrategyInfo.setLocalIp(localIp);
		if (mCurrentTransferLayerGroupStrategy != null) {
			setCurGroupStatus(GroupStatus.GROUP_START_TRANSFERLAYER);
			refreshLocalStationInfo();
			mCurrentTransferLayerGroupStrategy.startTransferLayerLogic(this
					, mStrategyInfo, mLocalStationInfo);
		}
	}
	
	/**
	 * A quick stop is asked for when the group is in error or the module is uninitialising. For
	 * example, an error reached by timeout leads to stopTransferLayerLogic(true).
	 */
	private void stopTransferLayerLogic() {
		mLog.info("stopTransferLayerLogic status=" + getCurGroupStatus());
		boolean isQuickStop = false;
		if(getCurGroupStatus() == GroupStatus.GROUP_ERROR 
			|| getCurModuleStatus() == GroupControlStatus.UNINITING) {
			isQuickStop = true;
		}
		if (mCurrentTransferLayerGroupStrategy != null) {
			setCurGroupStatus(GroupStatus.GROUP_STOP_TRANSFERLAYER);
			mCurrentTransferLayerGroupStrategy.stopTransferLayerLogic(isQuickStop);
		}
	}
	
	/**
	 * Proceeds only from GROUP_IDLE. The 6-second check timer and the REPORT_INFO status are set
	 * before the hub call, so a quick response finds the expected state.
	 */
	private void reportGroupInfo() {
		if(getCurGroupStatus() == GroupStatus.GROUP_IDLE) {
			mLog.debug("reportGroupInfo OwnerIp=" + mStrategyInfo.getOwnerIp());
			startCheckReportGroupInfo();
			setCurGroupStatus(GroupStatus.GROUP_REPORT_INFO);
			if(mHubBackagent != null) {
				mHubBackagent.reportGroupInfo(mStrategyInfo.getTagGroupBasicInfo()
						, mLocalPartInfoCollector.getLocalStationInfo(), mStrategyInfo.getIsLocalOwner());
			}
		}
		else {
			mLog.warn("reportGroupInfo group status is " + getCurGroupStatus());
		}
	}
	
	/**
	 * Sent only for a real strategy. It identifies the group by its owner id and this station's
	 * id.
	 */
	private void reportCancelGroup() {
		mLog.debug("reportCancelGroup");
		if(mStrategyInfo.isTrueStrategy()) {
			if(mHubBackagent != null) {
				mHubBackagent.reportCancelGroup(mStrategyInfo.getOwnerId(), mLocalStationInfo.getStationId(), null);
			}
		}
	}
	
	/**
	 * Reached both from the hub response and from the 6-second timeout. The first of them stops
	 * the timer and starts the link layer; the second finds the status already past REPORT_INFO
	 * and only logs.
	 */
	private void handleSendReportInfoResult() {
		stopCheckReportGroupInfo();
		if(getCurGroupStatus() == GroupStatus.GROUP_REPORT_INFO) {
			mLog.debug("handleSendReportInfoResult");
			startLinkLayerLogic();
		}
		else {
			mLog.warn("handleStartLinkLayer when group status is " + getCurGroupStatus());
		}
	}
	
	/**
	 * A new TimerCreator is made on each report and posts MSG_REPORT_GROUP_INFO_TIMEOUT to this
	 * handler after 6000 ms.
	 */
	private void startCheckReportGroupInfo() {
		mReportGroupInfoTimeoutCreator = new TimerCreator();
		mReportGroupInfoTimeoutCreator.generateTimeoutTimer(this, MSG_REPORT_GROUP_INFO_TIMEOUT
				, null, REPORT_GROUP_INFO_TIMEOUT_TIME);
	}
	
	private void stopCheckReportGroupInfo() {
		if(mReportGroupInfoTimeoutCreator != null) {
			mReportGroupInfoTimeoutCreator.stopAllTimer();
			mReportGroupInfoTimeoutCreator = null;
		}
	}
	
	/**
	 * A missing hub answer does not fail the open; it carries on to the link layer as if the
	 * report had been sent.
	 */
	private void handleReportGroupInfoTimeout() {
		mLog.debug("handleReportGroupInfoTimeout");
		handleSendReportInfoResult();
	}

	/**
	 * Once the group has been closed, a start that finishes late is undone at once; otherwise the
	 * group becomes CREATED only if the status is still GROUP_START_TRANSFERLAYER.
	 */
	private void handleStartTransferLayerSuccess() {
		if (this.isRecovery) {
			stopTransferLayerLogic(); // 已经触发了closeGroup,所以一定会stop
		}
		else {
			if(getCurGroupStatus() == GroupStatus.GROUP_START_TRANSFERLAYER){			
				setCurGroupStatus(GroupStatus.GROUP_CREATED);
				onGroupCreateSuccess(mStrategyInfo.getStationGroupInfo());
			}
			else {
				mLog.warn("handleStartTransferLayerSuccess when group status is " + getCurGroupStatus());
			}
		}
	}
	
	/**
	 * The second step of teardown: the link layer is stopped only after the transfer layer
	 * confirms it has stopped.
	 */
	private void handleStopTransferLayerSuccess() {
		if(getCurGroupStatus() == GroupStatus.GROUP_STOP_TRANSFERLAYER) {
			stopLinkLayerLogic();
		}
		else {
			mLog.warn("handleStopTransferLayerSuccess when group status is " + getCurGroupStatus());
		}
	}
	
	/**
	 * A link-layer start that finishes after closeGroup is stopped again, which sets
	 * GROUP_STOP_LINKLAYER so the usual stop-success path completes the teardown.
	 */
	private void handleStartLinkLayerSuccess(StartLinkLayerSuccessParameters parameters) {
		if (this.isRecovery) {
			stopLinkLayerLogic();
		}
		else {
			if(getCurGroupStatus() == GroupStatus.GROUP_START_LINKLAYER) {			
				startTransferLayerLogic(parameters.ownerIp, parameters.localIp);
			}
			else{
				mLog.warn("handleStartLinkLayerSuccess when group status is " + getCurGroupStatus());
			}
		}
	}
	
	/**
	 * The last step of teardown. Listeners are told the group is gone before the strategy is
	 * dropped, because the strategy decides whether to restore the original network or to send a
	 * cancel report to the hub.
	 */
	private void handleStopLinkLayerSuccess() {
		if(getCurGroupStatus() == GroupStatus.GROUP_STOP_LINKLAYER) {
			onGroupDestorySuccess();
			if (mCurrentLinkLayerGroupStrategy != null) {
				if (mCurrentLinkLayerGroupStrategy.isNeedChangeOriginalLinkLayer()) {
					this.onLinkLayerChange(true);
				}
				else {
					this.reportCancelGroup();
				}
			}
			resetGroupStatus();
			checkWhetherModuleUninitting();
		}
		else {
			mLog.warn("handleStopLinkLayerSuccess when group status is " + getCurGroupStatus());
		}
	}
	
	/**
	 * Order matters: the IP is read again after any network change, the old strategies are
	 * unregistered before the fake strategy replaces them, and isRecovery is cleared last so the
	 * next open starts clean.
	 */
	private void resetGroupStatus() {
		refreshLocalStationInfo();
		abandonLastGroupStrategy();
		mStrategyInfo = GroupStrategyFactory.generateFakeLocalStrategyInfo();
		setCurGroupStatus(GroupStatus.GROUP_IDLE);
		this.isRecovery = false;
	}
	
	/**
	 * During teardown, a failure is treated like any other link event and drives the stop forward;
	 * otherwise it marks GROUP_ERROR and reports code 6.
	 */
	private void handleLinkLayerFailed(int errorCode) {
		mLog.warn("handleLinkLayerFaided errorCode=" + errorCode);
		if(isRecovery) {
			stopLinkLayerLogic();
		}
		else {
			setCurGroupStatus(GroupStatus.GROUP_ERROR);
			onGroupCreateFailed(6);
		}
	}
	
	/**
	 * Same pattern as handleLinkLayerFailed, but transfer-layer codes are mapped to group error
	 * codes first.
	 */
	private void handleTransferLayerFailded(int errorCode) {
		mLog.warn("handleTransferLayerFailded errorCode=" + errorCode);
		if(isRecovery) {
			stopTransferLayerLogic();
		}
		else {
			setCurGroupStatus(GroupStatus.GROUP_ERROR);
			onGroupCreateFailed(translateErrorCode(errorCode));
		}
	}
	
	/**
	 * Maps transfer-layer codes to group codes: 1, 2 and 3 become 6, 4 becomes 2, 5 becomes 8, 6
	 * becomes 4, and any other value becomes -1.
	 */
	private int translateErrorCode(int oldErrorCode) {
		int newErrorCode = -1;
		switch(oldErrorCode)
		{
			case 1:{
				newErrorCode = 6;
				break;
			}
			case 2:{
				newErrorCode = 6;
				break;
			}
			case 3:{
				newErrorCode = 6;
				break;
			}
			case 4:{
				newErrorCode = 2;
				break;
			}
			case 5:{
				newErrorCode = 8;
				break;
			}
			case 6:{
				newErrorCode = 4;
				break;
			}
			default:{
				break;
			}
		}
		return newErrorCode;
	}

	/**
	 * Ignored unless the group is CREATED. The multicast member count is the list size plus one,
	 * so three stations reported gives 4. Listeners receive basic info built from each entry.
	 */
	private void handleGroupMembersChange(List<InternalStationInfo> stationInfoList) {
		if (getCurGroupStatus() == GroupStatus.GROUP_CREATED) {
			if (mMulticastInterface != null) {
				mMulticastInterface.updateGroupMembersNumber(stationInfoList.size() + 1);
			}
		
			if(mStationInfoListStorage != null) {
				mStationInfoListStorage.refreshInteralStationInfoList(stationInfoList);
			}
			
			List<StationBasicInfo> stationBasicInfoList = new ArrayList<StationBasicInfo>();
			for(InternalStationInfo stationInfo:stationInfoList) {
				stationBasicInfoList.add(stationInfo.getStationBasicInfo());
			}
		
			onGroupMembersChange(stationBasicInfoList);
		}
		else {
			mLog.warn("handleGroupMembersChange when group status is " + getCurGroupStatus());
		}
	}	
	
	/**
	 * Unregistering before dropping the references stops a discarded strategy from calling back
	 * into this handler.
	 */
	private void abandonLastGroupStrategy() {
		if (mCurrentLinkLayerGroupStrategy != null) {
			mCurrentLinkLayerGroupStrategy.unregisterListener();
			mCurrentLinkLayerGroupStrategy = null;
		}
		
		if (mCurrentTransferLayerGroupStrategy != null) {
			mCurrentTransferLayerGroupStrategy.unregisterListener();
			mCurrentTransferLayerGroupStrategy = null;
		}
	}
	
	/**
	 * The strategy callbacks below may run on other threads. Each one only posts a Message, so the
	 * state changes happen on the looper in the order the callbacks arrived.
	 */
	@Override
	public void onLinkLayerStartSuccess(String ownerIp, String localIp) {
		StartLinkLayerSuccessParameters parameters = new StartLinkLayerSuccessParameters();
		parameters.ownerIp = ownerIp;
		parameters.localIp = localIp;
		sendInternalMessage(MSG_HANDLE_START_LINK_LAYER_SUCCESS, parameters);
	}
	
	@Override
	public void onLinkLayerFailed(int errorCode) {
		sendInternalMessage(MSG_HANDLE_LINK_LAYER_FAILED, errorCode);
	}

	@Override
	public void onLinkLayerStopSuccess() {
		sendInternalMessage(MSG_HANDLE_STOP_LINK_LAYER_SUCCESS, null);
	}
	
	@Override
	public void onTransferLayerStartSuccess() {
		sendInternalMessage(MSG_HANDLE_START_TRANSFER_LAYER_SUCCESS, null);
	}
	
	@Override
	public void onTransferLayerStopSuccess() {
		sendInternalMessage(MSG_HANDLE_STOP_TRANSFER_LAYER_SUCCESS, null);
	}
	
	@Override
	public void onTransferLayerFailed(int errorCode) {
		sendInternalMessage(MSG_HANDLE_TRANSFER_LAYER_FAILED, errorCode);
	}
	
	@Override
	public void onTransferLayerGroupMembersChange(List<InternalStationInfo> stationList) {
		sendInternalMessage(MSG_HANDLE_GROUP_MEMBERS_CHANGE, stationList);
	}
	
	/**
	 * Removes the open timeout so that it cannot mark a group that opened successfully as an
	 * error. The owner flag decides between a create callback and a join callback.
	 */
	private void onGroupCreateSuccess(StationGroupInfo stationGroupInfo) {		
		mLog.info("onGroupCreateSuccess");
		stopOpenGroupTimeout();
		if(mGroupStatusObservable != null && mStrategyInfo.isTrueStrategy()) {
			if (mStrategyInfo.getIsLocalOwner()) {
				this.mGroupStatusObservable.onCreateGroupSuccess(stationGroupInfo);
			}
			else {
				this.mGroupStatusObservable.onJoinGroupSuccess(stationGroupInfo);
			}
		}
	}
	
	/**
	 * Nothing is reported while the strategy is fake, as it is right after a reset.
	 */
	private void onGroupCreateFailed(int errorCode) {
		mLog.warn("onGroupCreateFailed errorCode=" + errorCode);
		if(mGroupStatusObservable != null && mStrategyInfo.isTrueStrategy()) {
			if (mStrategyInfo.getIsLocalOwner()) {
				this.mGroupStatusObservable.onCreateGroupFailed(errorCode);
			}
			else {
				this.mGroupStatusObservable.onJoinGroupFailed(errorCode);
			}
		}
	}
	
	/**
	 * Used both after a full layer teardown and after a close before the link layer started.
	 */
	private void onGroupDestorySuccess() {
		if(mGroupStatusObservable != null && mStrategyInfo.isTrueStrategy()) {
			if (mStrategyInfo.getIsLocalOwner()) {
				this.mGroupStatusObservable.onDestroyGroupSuccess();
			}
			else {
				this.mGroupStatusObservable.onLeaveGroupSuccess();
			}
		}
	}
	
	private void onGroupMembersChange(List<StationBasicInfo> groupStationSet) {
		if(mGroupStatusObservable != null) {
			this.mGroupStatusObservable.onGroupMembersChange(groupStationSet);
		}
	}
	
	private void onLinkLayerChange(boolean isOrignalNetwork) {
		if(mGroupControlListener != null) {
			mGroupControlListener.onLinkLayerChange(isOrignalNetwork);
		}
	}
	
	/**
	 * Message.obtain reuses pooled Messages; sendMessage queues this message at the end of the
	 * looper's queue.
	 */
	private void sendInternalMessage(int msgId, Object obj) {
		mLog.debug("sendInternalMessage msgId=" + msgId);
		Message msg = Message.obtain();
		msg.what = msgId;
		msg.obj = obj;
		sendMessage(msg);
	}
	
	private void sendInternalMessageDelayed(int msgId, int delayTime, Object obj) {
		Message msg = Message.obtain();
		msg.what = msgId;
		msg.obj = obj;
		sendMessageDelayed(msg, delayTime);
	}

	/**
	 * The boolean is posted in msg.obj, but handleSendReportInfoResult does not read it, so
	 * success and failure both go on to the link layer.
	 */
	@Override
	public void onRecvReportGroupInfoResponse(boolean reportSuccess) {
		sendInternalMessage(MSG_HANDLE_SEND_REPORT_GROUP_INFO, reportSuccess);
	}
	
	/**
	 * Posts the same internal id as the hub response, so whichever of the two arrives first starts
	 * the link layer.
	 */
	public void onSendReportGroupInfoResult(int result) {
		mLog.debug("onSendReportGroupInfoResult result=" + result);
		sendInternalMessage(MSG_HANDLE_SEND_REPORT_GROUP_INFO, null);
	}

	/**
	 * Reacts to group status changes from the internal observable: entering CREATED starts group
	 * multicast and leaving CREATED stops it. Both happen only for strategy type 0.
	 */
	@Override
	public void onGroupInternalStatusChange(GroupStatus oldStatus, GroupStatus newStatus) {
		if (newStatus == GroupStatus.GROUP_CREATED) {
			if (mMulticastInterface != null 
				&& mStrategyInfo.getStrategyType() == 0) {
				//此处仅支持仿真multicast
				mMulticastInterface.startGroupMulticastLogic(mStrategyInfo.getIsLocalOwner(), mStrategyInfo.getTagGroupBasicInfo());
			}
		}
		else if (oldStatus == GroupStatus.GROUP_CREATED 
				&& newStatus != GroupStatus.GROUP_CREATED) {
			if (mMulticastInterface != null 
				&& mStrategyInfo.getStrategyType() == 0) {
				//此处仅支持仿真multicast
				mMulticastInterface.stopGroupMulticastLogic();
			}
		}
	}
}
