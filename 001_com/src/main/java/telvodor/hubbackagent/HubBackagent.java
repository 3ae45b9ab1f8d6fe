/*
 * Acts as the client side of a request/reply protocol with one hub host. Each send method gets a
 * protobuf body from a LocalInfoCollector or builds one, wraps it in a command header, and passes
 * both to a P2sNetTransfer aimed at mHubServerIp on port 9801. Replies come back through
 * onRecvData. It parses each reply by command ID and forwards its status to whichever of four
 * listener slots is registered. Send outcomes arrive through onSendDataSuccess and
 * onSendDataFailed. init must come before any send method: it is reference counted, builds the
 * transport and collector only on the first call, and unInit releases them once the count falls to
 * zero.
 */
package telvodor.hubbackagent;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import telvodor.devicediscovery.command.P2sCommandHeaderFactory;
import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.p2ptransfer.SNAgent;
import telvodor.tools.XL_Log;
import telvodor.transferlayer.TransferLayerInterface;

/**
 * Serves as the transport's receive and send-outcome callback for every message it sends except
 * sendData, and as the LocalInfoCollector's event sink.
 */
public class HubBackagent implements
		TransferLayerInterface.P2sTransferLayerListener,
		TransferLayerInterface.TransferLayerSendDataListener,
		LocalInfoCollector.LocalInfoListener {
	
	private XL_Log mLog = new XL_Log(HubBackagent.class);

	/**
	 * Number of init calls not yet matched by unInit. It is changed only under mInitLock. The send
	 * methods read it without the lock, as their "was init called" check.
	 */
	private Integer mInitRefCount = 0;
	private final Object mInitLock = new Object();
	
	/**
	 * Static, so all instances share one sequence counter. The first number generateSequencyNum
	 * hands out is 1.
	 */
	private static int mInitSeqNum = 0;

	/**
	 * Set true when a login reply parses and false when one fails to parse or on the final unInit.
	 * reportGroupInfo and reportCancelGroup return false while it is false.
	 */
	private boolean mIsLogin = false;
	
	/**
	 * Created on the first init and nulled on the final unInit. Send methods call it without a
	 * null check, so they rely on the mInitRefCount guard.
	 */
	private TransferLayerInterface.P2sNetTransferLayerInterface mNetTransfer = null;

	/**
	 * Each listener slot holds at most one listener. It is written by register/unregister and read
	 * by the dispatch code, all under this object's monitor.
	 */
	private DeviceDiscoveryLogicNetMessageListener mDDLNetMessageListener = null;

	private SNAgentNetMessageListener mSnAgentNetMessageLinstener = null;

	private GetNearbyGroupListListener mGetNearbyGroupListListener = null;

	private ReportNetMessageListener mReportNetMessageListener = null;

	/**
	 * Produces a fresh empty header for each outgoing message. Every sender fills in body length,
	 * command ID, sequence number and a reserved 0.
	 */
	private TransferLayerInterface.ICommandHeaderFactory mCommandHeaderFactory = null;

	/**
	 * Destination of every send. It is resolved once by the first init, and useBankupHost can
	 * replace it later.
	 */
	private String mHubServerIp = null;

	// Time of the last message received from the hub
	private Long mHubLastAliveTime = new Long(-1);
	
	/**
	 * Supplies the message bodies for login, list, keep-alive, update and logout. It is
	 * constructed with this object as its listener, so its events arrive at onLocationChanged and
	 * the other LocalInfoListener methods.
	 */
	private LocalInfoCollector mLocalInfoCollector = null;
	
	private Context mContext = null;
	
	private String mLocalUserName = null;
	
	/**
	 * A HashSet, so attaching the same listener twice keeps a single entry.
	 */
	private Set<LocalInfoCollector.LocalInfoListener> mLocalInfoListenerSet = new HashSet<LocalInfoCollector.LocalInfoListener>();
	
	/**
	 * Only stores its arguments. The asserts run only when assertions are enabled, and nothing is
	 * usable until init.
	 */
	public HubBackagent(Context context, String LocalUserName) {
		assert ((null != context) && (null != LocalUserName));
		mContext = context;
		mLocalUserName = LocalUserName;
	}

	@Override
	public void onTransferError(int errorCode) {
		synchronized (this) {
			if (null != mDDLNetMessageListener) {
				mDDLNetMessageListener.onTransferDDLCmdError(errorCode);
			}
		}
	}

	@Override
	public void onRecvData(String ip, int port,
			TransferLayerInterface.ICommandHeader cmd, ByteBuffer data) {
		mLog.debug("onRecvData in HubBackagent. ID:"+cmd.getCommandID());
		// Every received message, whatever its ID, refreshes the alive time before dispatch. Even
		// an unparsable or unhandled reply counts as a sign of life.
		synchronized (mHubLastAliveTime) {
			mHubLastAliveTime = System.currentTimeMillis();
		}

		// The reply's sequence number. Only the 1016 and 1017 handlers use it, to tie the message
		// to the exchange it belongs to.
		int recvSeqNum = cmd.getSequenceNum();
		
		// Each reply ID is one more than the request ID this class sent: 1001→1002, 1005→1006,
		// 1007→1008, 1009→1010, 1011→1012, 1013→1014, 1015→1016, 1021→1022. For 1017 this class
		// answers with 1018.
		switch (cmd.getCommandID()) {
		case 1002:
			handleLoginRespond(ip, port, data);
			break;
		case 1006:
			handleGetListRespond(ip, port, data);
			break;
		case 1008:
			handleP2sKeepAliveRespond(ip, port, data);
			break;
		case 1010:
			handleUpdateInfoFreqRespond(ip, port, data);
			break;
		case 1012:
			handleUpdateInfoRespond(ip, port, data);
			break;
		case 1014:
			handleReportGroupInfoRespond(ip, port, data);
			break;
		case 1016:
			handleP2sSendDataResponse(ip, port, data, recvSeqNum);
			break;
		case 1017:
			handleP2sRecvData(ip, port, data, recvSeqNum);
			break;
		case 1022:
			handleGetGroupListResponse(ip, port, data);
			break;
		// Any other ID, including replies to 1003 or 1019, is dropped after the alive time update.
		default:
			break;
		}
	}

	private void handleLoginRespond(String ip, int port, ByteBuffer data) {
		// The buffer's backing array is parsed whole. The transport must therefore hand over a
		// buffer whose array holds exactly the body.
		try {
			TelvoDorP2sCommands.CMsgLogInResponse logInResponse = TelvoDorP2sCommands.CMsgLogInResponse
					.parseFrom(data.array());
			// The flag is set as soon as the reply parses, whatever its status value. The status
			// itself is left for the listener to judge.
			mIsLogin = true;
			synchronized (this) {
				if (null != mDDLNetMessageListener) {
					mDDLNetMessageListener.onRecvLogInResponse(logInResponse
							.getStatus());
				}
			}
		} catch (InvalidProtocolBufferException e) {
			mIsLogin = false;
			e.printStackTrace();
		}

	}

	/**
	 * Passes the status and the station list from a 1006 reply to the device discovery listener. A
	 * parse failure is only printed.
	 */
	private void handleGetListRespond(String ip, int port, ByteBuffer data) {
		try {
			mLog.info("handleGetListRespond");
			TelvoDorP2sCommands.CMsgGetListResponse getListResponse = TelvoDorP2sCommands.CMsgGetListResponse
					.parseFrom(data.array());
			synchronized (this) {
				if (null != mDDLNetMessageListener) {
					mDDLNetMessageListener.onRecvGetListResponse(
							getListResponse.getStatus(),
							getListResponse.getListOfStationsList());
				}
			}

		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Answers a 1021 request. The group list goes to the nearby-group listener rather than the
	 * device discovery one.
	 */
	private void handleGetGroupListResponse(String ip, int port, ByteBuffer data) {
		try {
			mLog.info("handleGetGroupListResponse");
			TelvoDorP2sCommands.CMsgGetGroupResponse getGroupResponse = TelvoDorP2sCommands.CMsgGetGroupResponse
					.parseFrom(data.array());
			synchronized (this) {
				if (null != mGetNearbyGroupListListener) {
					mGetNearbyGroupListListener
							.onRecvGetNearbyGroupListResponse(
									getGroupResponse.getStatus(),
									getGroupResponse.getListOfGroupsList());
				}
			}

		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Forwards a keep-alive status. A parse failure leaves the listener uncalled, but the alive
	 * time was already refreshed in onRecvData.
	 */
	private void handleP2sKeepAliveRespond(String ip, int port, ByteBuffer data) {
		try {
			TelvoDorP2sCommands.CMsgP2sKeepAliveResponse p2sKeepAliveResponse = TelvoDorP2sCommands.CMsgP2sKeepAliveResponse
					.parseFrom(data.array());
			synchronized (this) {
				if (null != mDDLNetMessageListener) {
					mDDLNetMessageListener
							.onRecvKeepAliveResponse(p2sKeepAliveResponse
									.getStatus());
				}
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards the status of a 1009 update.
	 */
	private void handleUpdateInfoFreqRespond(String ip, int port,
			ByteBuffer data) {
		try {
			TelvoDorP2sCommands.CMsgUpdateInfoFreqResponse updateInfoFreqResponse = TelvoDorP2sCommands.CMsgUpdateInfoFreqResponse
					.parseFrom(data.array());
			synchronized (this) {
				if (null != mDDLNetMessageListener) {
					mDDLNetMessageListener
							.onRecvUpdateInfoFreqResponse(updateInfoFreqResponse
									.getStatus());
				}
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Forwards the status of a 1011 update.
	 */
	private void handleUpdateInfoRespond(String ip, int port, ByteBuffer data) {
		try {
			TelvoDorP2sCommands.CMsgUpdateInfoResp updateInfoResp = TelvoDorP2sCommands.CMsgUpdateInfoResp
					.parseFrom(data.array());
			synchronized (this) {
				if (null != mDDLNetMessageListener) {
					mDDLNetMessageListener
							.onRecvUpdateInfoResponse(updateInfoResp
									.getStatus());
				}
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

	}
	/**
	 * The SN agent gets the status together with the header's sequence number. It can match that
	 * number against the one sendData stored on its SendDataListenerImp.
	 */
	private void handleP2sSendDataResponse(String ip, int port, ByteBuffer data, int recvSeqNum) {
		try {
			TelvoDorP2sCommands.CMsgP2sSendDataResponse sendDataResponse = TelvoDorP2sCommands.CMsgP2sSendDataResponse
					.parseFrom(data.array());
			mLog.debug("\u6536\u5230 P2sSendDataResponse. \u72b6\u6001\u7801\u662f\uff1a"
					+ sendDataResponse.getStatus());
			synchronized (this) {
				if (mSnAgentNetMessageLinstener != null) {
					mSnAgentNetMessageLinstener.onRecvSnHubSendDataResponse(
						sendDataResponse.getStatus(), recvSeqNum);
				}
			}
		} catch (InvalidProtocolBufferException e) {	
			e.printStackTrace();
		}
	}
	
	/**
	 * On a good parse the transit data and sequence number go to the SN agent listener, and no
	 * reply is sent from here. Only a parse failure is answered directly, echoing the same
	 * sequence number.
	 */
	private void handleP2sRecvData(String ip, int port, ByteBuffer data, int recvSeqNum) {
		TelvoDorP2sCommands.CMsgP2sRecvData recvData;
		try {
			recvData = TelvoDorP2sCommands.CMsgP2sRecvData
					.parseFrom(data.array());
			mLog.debug("\u6536\u5230\u7684\u6570\u636e\u662f\uff1a" + recvData.getTransitData().toString());
			synchronized (this) {
				if (mSnAgentNetMessageLinstener != null) {
					mSnAgentNetMessageLinstener.onRecvSnHubData(
							recvData.getTransitData(), recvSeqNum);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Answer an unparsable payload with error status 2012
			sendRecvDataResponse(2012, recvSeqNum);
			e.printStackTrace();
			
		}
	}
	/**
	 * Builds a body holding only a status and hands it to the private overload. Callers pass the
	 * sequence number they received, so the 1018 header echoes it.
	 */
	public void sendRecvDataResponse(int reasonCode, int recvSeqNum) {
		TelvoDorP2sCommands.CMsgP2sRecvDataResponse.Builder recvDataResponse = TelvoDorP2sCommands.CMsgP2sRecvDataResponse
				.newBuilder();
		recvDataResponse.setStatus(reasonCode);
		sendRecvDataResponse(recvDataResponse.build(), recvSeqNum);
	}

	/**
	 * Only status 1000 counts as success; every other value is reported as false. A parse failure
	 * reports nothing at all.
	 */
	private void handleReportGroupInfoRespond(String ip, int port,
			ByteBuffer data) {
		try {
			TelvoDorP2sCommands.CMsgReportGroupInfoResponse reportGroupInfoResponse = TelvoDorP2sCommands.CMsgReportGroupInfoResponse
					.parseFrom(data.array());
			boolean reportSuccess = false;
			if (reportGroupInfoResponse.getStatus() == 1000) {
				reportSuccess = true;
			}

			synchronized (this) {
				if (mReportNetMessageListener != null) {
					mReportNetMessageListener
							.onRecvReportGroupInfoResponse(reportSuccess);
				}
			}

		} catch (InvalidProtocolBufferException e) {

		}
	}

	@Override
	public void onSendDataSuccess(TransferLayerInterface.ICommandHeader cmdHeader) {
		mLog.info("onSendSuccess. commandId =" + cmdHeader.getCommandID());
		switch (cmdHeader.getCommandID()) {
		case 1001:
		case 1003:
		case 1005:
		case 1007:
		case 1009:
		case 1011:
			synchronized (this) {
				if (null != mDDLNetMessageListener) {
					mDDLNetMessageListener.onSendDDLCmdSuccess(cmdHeader
							.getCommandID());
				}
			}
			break;
		// Tells the group listener the request left, using SEND_GET_NEARBY_GROUP_SUCCESS (0). The
		// actual list arrives later as a 1022 reply.
		case 1021:
			synchronized (this) {
				if (mGetNearbyGroupListListener != null) {
					mGetNearbyGroupListListener
							.onSendGetNearbyGroupListResult(GetNearbyGroupListListener.SEND_GET_NEARBY_GROUP_SUCCESS);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSendDataFailed(TransferLayerInterface.ICommandHeader cmdHeader, int reasonCode) {
		mLog.info("onSendFailed. commandId =" + cmdHeader.getCommandID()
				+ "|| reasonCode = " + reasonCode);
		switch (cmdHeader.getCommandID()) {
		case 1001:
		case 1003:
		case 1005:
		case 1007:
		case 1009:
		case 1011:
			synchronized (this) {
				if (null != mDDLNetMessageListener) {
					mDDLNetMessageListener.onSendDDLCmdFailed(cmdHeader
							.getCommandID());
				}
			}
			break;
		case 1021:
			synchronized (this) {
				if (mGetNearbyGroupListListener != null) {
					mGetNearbyGroupListListener
							.onSendGetNearbyGroupListResult(GetNearbyGroupListListener.SEND_GET_NEARBY_GROUP_FAILED);
				}
			}
			break;
		case 1013:
			synchronized (this) {
				if (mReportNetMessageListener != null) {
					mReportNetMessageListener
							.onRecvReportGroupInfoResponse(false);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Only logs progress. No listener is told.
	 */
	public void onSendProgress(TransferLayerInterface.ICommandHeader cmdHeader, long transferedDataBytes) {
		mLog.info("onSendProgress. commandId =" + cmdHeader.getCommandID()
				+ "|| getBodyLen = " + cmdHeader.getBodyLen()
				+ "|| transferedDataBytes = " + transferedDataBytes);
	}

	// Reads the hub host from an optional config file, falling back to the default host
	private String getServerIp()
	{

		// The optional properties file sits in the app's private files directory.
		String cfgFilePath = mContext.getFilesDir() + "/xl_adhoc.cfg";
		// Default host, used whenever the file or its "ServerIp" key is absent.
		String serverIp = TelvoDorUtility.toServerHost("location.adhoc.example");
		Properties adhocProperties = null;
		FileInputStream s = null;
		try {
			adhocProperties = new Properties();
			s = new FileInputStream(cfgFilePath);
			adhocProperties.load(s);
			// A present "ServerIp" entry replaces the default. Any exception, such as a missing
			// file, is swallowed and the default stands.
			serverIp = adhocProperties.getProperty("ServerIp", serverIp);
		} catch (Exception e) {
		}
		mLog.info("serverIp=" + serverIp);
		return serverIp;
	}  
	
	public boolean init() {
		// The lock serialises init and unInit, so the first-call setup runs once even when several
		// threads call init together.
		synchronized (mInitLock) {
			mInitRefCount++;
			
			mLog.warn("Init HubBackagent. mInitRefCount="
					+ mInitRefCount);

			// Later calls only log and return true. They do not check whether the first call
			// succeeded.
			if (mInitRefCount > 1) {
				mLog.warn("ReInit HubBackagent.");
			} else {
				mHubServerIp = getServerIp();
							
				mCommandHeaderFactory = new P2sCommandHeaderFactory();
				mNetTransfer = new P2sNetTransfer();
				// A null host makes init return false. The count stays incremented, so later calls
				// take the "ReInit" branch.
				if (null == mNetTransfer || null == mCommandHeaderFactory || null == mHubServerIp) {
					mLog.error("Init P2pNetTransfer module error in HubBackagent.");
					return false;
				}
				mLog.debug("Init HubBackagent. mHubServerIp="
						+ mHubServerIp);
				
				// The collector is built and initialised before the transport, so message bodies
				// are available once the transport is running.
				mLocalInfoCollector = new LocalInfoCollector(mContext, mLocalUserName, this);
				mLocalInfoCollector.init();
				
				// The first call's result is the transport's own init result. The transport gets
				// this object as listener and the header factory to parse incoming headers.
				return mNetTransfer.init(this, mCommandHeaderFactory);
			}
			return true;
		}
	}

	public boolean unInit() {
		synchronized (mInitLock) {
			mLog.debug("unInit HubBackagent. mInitRefCount="
					+ mInitRefCount);
			// The count is decremented before the check. Resources are released only when it
			// reaches zero or below; the header factory and host are kept.
			mInitRefCount--;

			if (mInitRefCount <= 0) {
				if (mNetTransfer != null) {
					// Login state is cleared together with the transport. The next init and login
					// must run again before reports are accepted.
					mIsLogin = false;
					mNetTransfer.uninit();
					mNetTransfer = null;
				}
				
				if(mLocalInfoCollector != null)
				{
					// A collector failure during uninit is printed and ignored, so the reference
					// is still dropped and unInit still returns true.
					try {
						mLocalInfoCollector.uninit();
					} catch (Exception e) {
						e.printStackTrace();
					}
					mLocalInfoCollector = null;
				}
			}

			return true;
		}
	}

	public boolean isUsedBankupHost() {
		return mHubServerIp == "203.0.113.187";
	}

	public void useBankupHost() {
		// Affects only later sends. The transport is not re-initialised.
		mHubServerIp = TelvoDorUtility.toServerHost("203.0.113.187");
	}

	/**
	 * Milliseconds since the epoch of the last received message or forced login. It stays -1 until
	 * either happens.
	 */
	public long getHubLastAliveTime() {
		synchronized (mHubLastAliveTime) {
			return mHubLastAliveTime;
		}
	}

	/**
	 * Receives the send outcome of 1001 to 1011, the status of each matching reply, and transfer
	 * errors.
	 */
	public interface DeviceDiscoveryLogicNetMessageListener {
		static final int MSG_SEND_SUCCESS = 1;
		static final int MSG_SEND_FAILED = 0;

		void onTransferDDLCmdError(int reasonCode);

		void onSendDDLCmdSuccess(int commandId);

		void onSendDDLCmdFailed(int commandId);

		void onRecvLogInResponse(int reasonCode);

		void onRecvGetListResponse(int statusCode,
				List<TelvoDorP2sCommands.tagStationInfo> stationList);

		void onRecvKeepAliveResponse(int statusCode);

		void onRecvUpdateInfoFreqResponse(int statusCode);

		void onRecvUpdateInfoResponse(int statusCode);

	}
	/**
	 * Receives data-transfer replies and incoming data. Each carries the header sequence number
	 * that pairs it with an exchange.
	 */
	public interface SNAgentNetMessageListener {
		static final int MSG_SEND_SUCCESS = 1;
		static final int MSG_SEND_FAILED = 0;

		void onRecvSnHubSendDataResponse(int reasonCode,int recvSeqNum);

		void onRecvSnHubData(TelvoDorP2sCommands.tagTransitData transitData, int recvSeqNum);

	}

	/**
	 * Called with true only for a 1014 reply of status 1000. It gets false for any other status
	 * and when a 1013 send fails.
	 */
	public interface ReportNetMessageListener {
		void onRecvReportGroupInfoResponse(boolean reportGroupSuccess);
	}

	/**
	 * The two constants are the values passed to onSendGetNearbyGroupListResult: 0 when the
	 * request was sent, 1 when sending failed.
	 */
	public interface GetNearbyGroupListListener {
		static final int SEND_GET_NEARBY_GROUP_SUCCESS = 0;
		static final int SEND_GET_NEARBY_GROUP_FAILED = 1;
		void onRecvGetNearbyGroupListResponse(int status,
				List<TelvoDorP2sCommands.tagGroupInfo> groupInfo);

		void onSendGetNearbyGroupListResult(int result);
	}

	public void registerSnAgentNetMessageHandler(
			SNAgentNetMessageListener handler) {
		// Registering replaces any earlier handler, since each slot holds one listener.
		assert (handler != null);
		synchronized (this) {
			mSnAgentNetMessageLinstener = handler;
		}
	}

	public void unregisterSnAgentNetMessageHandler() {
		// Dispatch calls the listener while holding this same monitor. After this returns, no
		// callback is in progress or will start on the old handler.
		synchronized (this) {
			mSnAgentNetMessageLinstener = null;
		}
	}
	
	public void registerReportNetMessageHandler(
			ReportNetMessageListener handler) {
		assert (handler != null);
		synchronized (this) {
			mReportNetMessageListener = handler;
		}
	}

	public void unregisterReportNetMessageHandler() {
		synchronized (this) {
			mReportNetMessageListener = null;
		}
	}

	public void registerDeviceDiscoveryLogicNetMsgHandler(
			DeviceDiscoveryLogicNetMessageListener handler) {
		assert (handler != null);
		synchronized (this) {
			mDDLNetMessageListener = handler;
		}
	}

	public void unregisterDeviceDiscoveryLogicNetMsgHandler() {
		synchronized (this) {
			mDDLNetMessageListener = null;
		}
	}

	public void registerGetGroupListListener(GetNearbyGroupListListener listener) {
		assert (listener != null);
		synchronized (this) {
			mGetNearbyGroupListListener = listener;
		}
	}

	public void unregisterGetGroupListListener() {
		synchronized (this) {
			mGetNearbyGroupListListener = null;
		}
	}

	public boolean sendLogin() {
		if (mInitRefCount <= 0) {
			mLog.error("Calling LogIn before Init HubBackagent.");
			return false;
		}

		// The body comes from the collector, which exists only after init, hence the count check
		// first.
		return logIn(mLocalInfoCollector.getLoginInfo());
	}

	private boolean logIn(TelvoDorP2sCommands.CMsgLogIn logIn) {
		TransferLayerInterface.ICommandHeader cmdLogInHeader = mCommandHeaderFactory
				.createCommandHeader();
		// The header's body length must equal the serialized protobuf size, because the body is
		// sent as toByteArray of the same message.
		cmdLogInHeader.setBodyLen(logIn.getSerializedSize());
		cmdLogInHeader.setCommandID(1001);
		cmdLogInHeader.setSequenceNum(generateSequencyNum());
		cmdLogInHeader.setReserved(0);

		// The transport's return value is ignored, so logIn reports true even if the send is
		// refused. Failure surfaces later through onSendDataFailed.
		mNetTransfer.send(mHubServerIp,
				9801,
				cmdLogInHeader, ByteBuffer.wrap(logIn.toByteArray()), this);
		return true;
	}

	public boolean sendLoginForceUseNewSocket() {
		if (mInitRefCount <= 0) {
			mLog.error("Calling logInForceUseNewSocket before Init HubBackagent.");
			return false;
		}

		return logInForceUseNewSocket(mLocalInfoCollector.getLoginInfo());
	}
	
	private boolean logInForceUseNewSocket(TelvoDorP2sCommands.CMsgLogIn logIn) {
		// The alive time is refreshed before sending. getHubLastAliveTime then reflects this
		// attempt even if no reply arrives.
		synchronized (mHubLastAliveTime) {
			mHubLastAliveTime = System.currentTimeMillis();
		}

		TransferLayerInterface.ICommandHeader cmdLogInHeader = mCommandHeaderFactory
				.createCommandHeader();
		cmdLogInHeader.setBodyLen(logIn.getSerializedSize());
		cmdLogInHeader.setCommandID(1001);
		cmdLogInHeader.setSequenceNum(generateSequencyNum());
		cmdLogInHeader.setReserved(0);

		// Same 1001 request as logIn, but sent through sendForceUseNewSocket instead of send.
		mNetTransfer.sendForceUseNewSocket(mHubServerIp,
				9801,
				cmdLogInHeader, ByteBuffer.wrap(logIn.toByteArray()), this);

		return true;
	}

	public boolean sendGetNearbyGroupList(double preRange, double curRange) {
		if (mInitRefCount <= 0) {
			mLog.error("Calling sendGetNearbyGroupList before Init HubBackagent.");
			return false;
		}

		// Both ranges go to the collector, which builds the request body.
		return getNearbyGroupList(mLocalInfoCollector.getMsgGetGroup(preRange, curRange));
	}

	private boolean getNearbyGroupList(TelvoDorP2sCommands.CMsgGetGroup getGroupMsg) {
		TransferLayerInterface.ICommandHeader cmdGetListHeader = mCommandHeaderFactory
				.createCommandHeader();
		cmdGetListHeader.setBodyLen(getGroupMsg.getSerializedSize());
		// 1021 gets a send-outcome callback to the group listener, and its reply comes back as
		// 1022.
		cmdGetListHeader.setCommandID(1021);
		cmdGetListHeader.setSequenceNum(generateSequencyNum());
		cmdGetListHeader.setReserved(0);

		mNetTransfer.send(mHubServerIp,
				9801,
				cmdGetListHeader, ByteBuffer.wrap(getGroupMsg.toByteArray()),
				this);

		return true;
	}

	public boolean sendGetNearbyDeviceList(double preRange, double curRange) {
		if (mInitRefCount <= 0) {
			mLog.error("Calling getNearbyDeviceList before Init HubBackagent.");
			return false;
		}

		// Same range pair as the group query, but the reply (1006) goes to the device discovery
		// listener.
		return getNearbyDeviceList(mLocalInfoCollector.getMsgGetList(preRange, curRange));
	}

	private boolean getNearbyDeviceList(TelvoDorP2sCommands.CMsgGetList getList) {
		TransferLayerInterface.ICommandHeader cmdGetListHeader = mCommandHeaderFactory
				.createCommandHeader();
		cmdGetListHeader.setBodyLen(getList.getSerializedSize());
		cmdGetListHeader.setCommandID(1005);
		cmdGetListHeader.setSequenceNum(generateSequencyNum());
		cmdGetListHeader.setReserved(0);

		mNetTransfer.send(mHubServerIp,
				9801,
				cmdGetListHeader, ByteBuffer.wrap(getList.toByteArray()), this);

		return true;
	}

	public boolean sendKeepAlive(boolean isRequestData) {
		if (mInitRefCount <= 0) {
			mLog.error("Calling keepAlive before Init HubBackagent.");
			return false;
		}
		// isRequestData is passed straight to the collector for the keep-alive body.
		return keepAlive(mLocalInfoCollector.getMsgP2sKeepAlive(isRequestData));
	}

	private boolean keepAlive(TelvoDorP2sCommands.CMsgP2sKeepAlive p2sKeepAlive) {
		TransferLayerInterface.ICommandHeader cmdP2sKeepAliveHeader = mCommandHeaderFactory
				.createCommandHeader();
		cmdP2sKeepAliveHeader.setBodyLen(p2sKeepAlive.getSerializedSize());
		// Its outcome goes to the device discovery listener, and the 1008 reply is forwarded by
		// handleP2sKeepAliveRespond.
		cmdP2sKeepAliveHeader.setCommandID(1007);
		cmdP2sKeepAliveHeader.setSequenceNum(generateSequencyNum());
		cmdP2sKeepAliveHeader.setReserved(0);

		mNetTransfer.send(mHubServerIp,
				9801,
				cmdP2sKeepAliveHeader, ByteBuffer.wrap(p2sKeepAlive.toByteArray()),
				this);

		return true;
	}

	public boolean sendUpdateInfo() {
		if (mInitRefCount <= 0) {
			mLog.error("Calling updateInfo before Init HubBackagent.");
			return false;
		}
		return updateInfo(mLocalInfoCollector.getMsgUpdateInfo());
	}

	private boolean updateInfo(TelvoDorP2sCommands.CMsgUpdateInfo updateInfo) {
		TransferLayerInterface.ICommandHeader cmdUpdateInfoHeader = mCommandHeaderFactory
				.createCommandHeader();
		cmdUpdateInfoHeader.setBodyLen(updateInfo.getSerializedSize());
		// Answered by 1012.
		cmdUpdateInfoHeader.setCommandID(1011);
		cmdUpdateInfoHeader.setSequenceNum(generateSequencyNum());
		cmdUpdateInfoHeader.setReserved(0);

		mNetTransfer.send(mHubServerIp,
				9801,
				cmdUpdateInfoHeader,
				ByteBuffer.wrap(updateInfo.toByteArray()), this);
		return true;
	}

	public boolean sendUpdateInfoFreq() 
	{
		if (mInitRefCount <= 0) {
			mLog.error("Calling updateInfoFreq before Init HubBackagent.");
			return false;
		}

		return updateInfoFreq(mLocalInfoCollector.getMsgUpdateInfoFrequently());
	}
	
	private boolean updateInfoFreq(TelvoDorP2sCommands.CMsgUpdateInfoFrequently updateInfoFrequently) {
		TransferLayerInterface.ICommandHeader cmdupdateInfoFreqHeader = mCommandHeaderFactory
				.createCommandHeader();
		cmdupdateInfoFreqHeader.setBodyLen(updateInfoFrequently.getSerializedSize());
		// Answered by 1010.
		cmdupdateInfoFreqHeader.setCommandID(1009);
		cmdupdateInfoFreqHeader.setSequenceNum(generateSequencyNum());
		cmdupdateInfoFreqHeader.setReserved(0);

		mNetTransfer.send(mHubServerIp,
				9801,
				cmdupdateInfoFreqHeader,
				ByteBuffer.wrap(updateInfoFrequently.toByteArray()), this);
		return true;
	}

	public boolean sendLogout() {
		if (mInitRefCount <= 0) {
			mLog.error("Calling logOut before Init HubBackagent.");
			return false;
		}
		return logOut(mLocalInfoCollector.getMsgLogOut());
	}

	private boolean logOut(TelvoDorP2sCommands.CMsgLogOut logOut) {
		TransferLayerInterface.ICommandHeader cmdlogOutHeader = mCommandHeaderFactory
				.createCommandHeader();
		cmdlogOutHeader.setBodyLen(logOut.getSerializedSize());
		// Gets a send-outcome callback but no reply handler.
		cmdlogOutHeader.setCommandID(1003);
		cmdlogOutHeader.setSequenceNum(generateSequencyNum());
		cmdlogOutHeader.setReserved(0);

		mNetTransfer.send(mHubServerIp,
				9801,
				cmdlogOutHeader, ByteBuffer.wrap(logOut.toByteArray()), this);
		return true;

	}

	/**
	 * Unlike the other senders, it passes the caller's listener to the transport and returns the
	 * transport's result instead of always true.
	 */
	public boolean sendData(TelvoDorP2sCommands.CMsgP2sSendData sendData,
			SNAgent.SendDataListenerImp listener) {

		if (mInitRefCount <= 0) {
			mLog.error("Calling sendData before Init HubBackagent.");
			return false;
		}

		TransferLayerInterface.ICommandHeader cmdSendDataHeader = mCommandHeaderFactory
				.createCommandHeader();
		// Generated once and stored both in the header and on the listener. The 1016 reply's
		// sequence number can then be matched, for example 42 in both places.
		int sequenceNum = generateSequencyNum();
		cmdSendDataHeader.setBodyLen(sendData.getSerializedSize());
		cmdSendDataHeader.setCommandID(1015);
		cmdSendDataHeader.setSequenceNum(sequenceNum);
		cmdSendDataHeader.setReserved(0);
		
		// Set before the send, so the listener already knows its number if the transport reports
		// back at once.
		listener.setmSequenceNum(sequenceNum);
		
		return mNetTransfer.send(mHubServerIp, 9801,
				cmdSendDataHeader, ByteBuffer.wrap(sendData.toByteArray()), listener);

	}

	/**
	 * Echoes the sequence number of the 1017 being answered instead of generating a new one.
	 */
	private boolean sendRecvDataResponse(
			TelvoDorP2sCommands.CMsgP2sRecvDataResponse recvDataResponse, int recvSeqNum) {
		if (mInitRefCount <= 0) {
			mLog.error("Calling sendData before Init HubBackagent.");
			return false;
		}

		TransferLayerInterface.ICommandHeader cmdRecvDataResponseHeader = mCommandHeaderFactory
				.createCommandHeader();
		cmdRecvDataResponseHeader.setBodyLen(recvDataResponse
				.getSerializedSize());
		cmdRecvDataResponseHeader
				.setCommandID(1018);
		cmdRecvDataResponseHeader.setSequenceNum(recvSeqNum);
		cmdRecvDataResponseHeader.setReserved(0);

		mLog.debug("\u53d1\u9001RecvDataResp\u7684\u5185\u5bb9\u662f\uff1a"
				+ recvDataResponse.toString());
		mNetTransfer.send(mHubServerIp,
				9801,
				cmdRecvDataResponseHeader,
				ByteBuffer.wrap(recvDataResponse.toByteArray()), this);
		return true;

	}
	
	public boolean reportGroupInfo(TelvoDorP2sCommands.tagGroupBasicInfo groupBasicInfo,
			TelvoDorP2sCommands.tagStationInfo localStationInfo,
			boolean isLocalOwner) {
		
		if (mInitRefCount <= 0) {
			mLog.error("Calling reportGroupInfo before Init HubBackagent.");
			return false;
		}
		
		// Not logged in means an early false without a log line. The report listener is not called
		// in that case.
		if (!mIsLogin) {
			return false;
		}
		
		TelvoDorP2sCommands.CMsgReportGroupInfo.Builder builder = TelvoDorP2sCommands.CMsgReportGroupInfo
				.newBuilder();
		builder.setGroupBasicInfo(groupBasicInfo);
		builder.setStationInfo(localStationInfo);
		// Body and header are built here rather than by the collector, from the caller's group and
		// station info.
		builder.setIsGroupOwner(isLocalOwner);
		
		TelvoDorP2sCommands.CMsgReportGroupInfo cmdReportGroupInfo = builder.build();
		TransferLayerInterface.ICommandHeader cmdReportGroupInfoHeader = mCommandHeaderFactory
				.createCommandHeader();
		cmdReportGroupInfoHeader.setBodyLen(cmdReportGroupInfo.getSerializedSize());
		cmdReportGroupInfoHeader.setCommandID(1013);
		cmdReportGroupInfoHeader.setSequenceNum(generateSequencyNum());
		cmdReportGroupInfoHeader.setReserved(0);
		
		mNetTransfer.send(mHubServerIp,
						9801,
						cmdReportGroupInfoHeader, ByteBuffer.wrap(cmdReportGroupInfo.toByteArray()), this);
		return true;
	}

	public boolean reportCancelGroup(String ownerId, String localStationId, byte[] reason) {
		if (mInitRefCount <= 0) {
			mLog.error("Calling reportCancelGroup before Init HubBackagent.");
			return false;
		}
		
		if (!mIsLogin) {
			return false;
		}
		TelvoDorP2sCommands.CMsgCancelGroup.Builder builder = TelvoDorP2sCommands.CMsgCancelGroup
				.newBuilder();
		builder.setOwnerId(ownerId);
		builder.setStationId(localStationId);
		// A null or empty reason leaves the protobuf field unset rather than set to empty bytes.
		if (null != reason && 0 != reason.length) {
			builder.setReason(ByteString.copyFrom(reason));
		}
		TelvoDorP2sCommands.CMsgCancelGroup cmdCancelGroup = builder.build();
		
		TransferLayerInterface.ICommandHeader cmdCancelGroupHeader = mCommandHeaderFactory
				.createCommandHeader();
		cmdCancelGroupHeader.setBodyLen(cmdCancelGroup.getSerializedSize());
		// 1019 has no reply handler and no send-outcome callback, so the caller learns only
		// whether the preconditions passed.
		cmdCancelGroupHeader.setCommandID(1019);
		cmdCancelGroupHeader.setSequenceNum(generateSequencyNum());
		cmdCancelGroupHeader.setReserved(0);
		
		mNetTransfer.send(mHubServerIp,
						9801,
						cmdCancelGroupHeader, ByteBuffer.wrap(cmdCancelGroup.toByteArray()), this);
		return true;
	}
	
	private int generateSequencyNum() {
		// Locks on the class because the counter is static. After Integer.MAX_VALUE the increment
		// wraps to Integer.MIN_VALUE.
		synchronized (HubBackagent.class) {
			mInitSeqNum += 1;
			return mInitSeqNum;
		}
	}

	public void attachLocalInfoListener(LocalInfoCollector.LocalInfoListener listener) 
	{
		// Uses the set's own lock, the same one the event-forwarding loops hold.
		synchronized (mLocalInfoListenerSet) 
		{
			mLocalInfoListenerSet.add(listener);
		}
	}


	public void detachLocalInfoListener(LocalInfoCollector.LocalInfoListener listener) 
	{
		synchronized (mLocalInfoListenerSet) 
		{
			// Removing a listener that was never attached has no effect.
			mLocalInfoListenerSet.remove(listener);
		}
		
	}

	@Override
	public void onLocationChanged() {
		// Holding the set lock while iterating keeps attach and detach from changing the set
		// mid-loop.
		synchronized (mLocalInfoListenerSet) 
		{
			for(LocalInfoCollector.LocalInfoListener listener : mLocalInfoListenerSet)
			{
				listener.onLocationChanged();
			}
		}
		
	}

	@Override
	public void onWifiConnected() {
		// Listeners are called in HashSet order, with the set locked.
		synchronized (mLocalInfoListenerSet) 
		{
			for(LocalInfoCollector.LocalInfoListener listener : mLocalInfoListenerSet)
			{
				listener.onWifiConnected();
			}
		}
		
	}

	@Override
	public void onGetWifiScanList() {
		// Forwards the scan-list event to each attached listener.
		for(LocalInfoCollector.LocalInfoListener listener : mLocalInfoListenerSet)
		{
			listener.onGetWifiScanList();
		}
		
	}

}
