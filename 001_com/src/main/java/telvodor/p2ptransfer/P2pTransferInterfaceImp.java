/*
 * Runs the peer-to-peer layer on its own HandlerThread, whose P2pTransferHandler polls a NIO
 * selector and dispatches socket events to the channel attached to each key. init starts the
 * thread, opens the selector, brings up the SNAgent and a default accept channel; uninit tears
 * these down in reverse. createAdhocChannel looks the peer up in the station list and picks a
 * socket P2pDirectChannel for same-WLAN stations, otherwise an SNAgent-relayed P2pIndirectChannel;
 * group channels are always direct. Peers that reach this node through the SNAgent arrive in
 * onPassiveConnection and become indirect channels handed to the accept listener.
 */
package telvodor.p2ptransfer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Set;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.groupcontrol.command.GroupCommandHeaderFactory;
import telvodor.hubbackagent.HubBackagent;
import telvodor.tools.XL_Log;
import telvodor.transferlayer.TransferLayerInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;
import telvodor.wirelessadhocnetwork.InternalStationInfo;
import telvodor.wirelessadhocnetwork.StationInfoListStorage;

/**
 * p2p数据传输层对外接口(Peer to Peer)
 */
public class P2pTransferInterfaceImp extends HandlerThread implements P2pTransferInterface, SNAgentPassiveListener {

	private XL_Log						mLog										= new XL_Log(P2pTransferInterfaceImp.class);
	/**
	 * Non-null only after a successful init and before uninit, so each create method treats null
	 * as not initialised.
	 */
	private P2pTransferHandler			mP2pTransferHandler							= null;
	private TransferLayerInterface.ICommandHeaderFactory		commandHeaderFactory		= null;
	private IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener	mAcceptChannelListener							= null;
	private SNAgent							mSnAgent 						= null;
	private String	 mLocalStationId = null;
	private String	 mLocalUserName = null;
	/**
	 * 站点信息列表存储对象
	 */
	private StationInfoListStorage mStationInfoListStorage = null;
	/**
	 * 本地被动侦听对象
	 */
	private P2pAcceptChannel	mP2pAcceptChannel			= null;

	public P2pTransferInterfaceImp(IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener acceptChannelListener) {
		super("P2pTransferInterfaceImp");
		mAcceptChannelListener = acceptChannelListener;
	}

	@Override
	public boolean init(final String localStationId, final String localUserName, HubBackagent hubBackagent, final StationInfoListStorage stationInfoListStorage) {
		mLog.debug("init");
		boolean result = false;

		if (localStationId == null || hubBackagent == null || localUserName==null || mAcceptChannelListener == null || stationInfoListStorage == null) {
			return false;
		}

		// A HandlerThread can be started only once, so a second init while running is a no-op
		// that reports success, and an init after uninit or a failed init fails.
		if (mP2pTransferHandler == null && getState() != Thread.State.NEW) {
			mLog.debug("init P2pTransferInterfaceImp after its thread was stopped");
			result = false;
		}
		else if (mP2pTransferHandler == null) {
			// The thread must be started first, because getLooper waits for the started thread to
			// prepare its looper.
			super.start();

			mP2pTransferHandler = new P2pTransferHandler(getLooper());
			if (mP2pTransferHandler.init() == false) {
				mLog.debug("init P2pTransferHandler failed ");
				result = false;
			}
			else {
				mLocalStationId = localStationId;
				mLocalUserName = localUserName;
				mStationInfoListStorage = stationInfoListStorage;
				commandHeaderFactory = new GroupCommandHeaderFactory();
				
				mSnAgent = new SNAgent(localStationId, localUserName, hubBackagent);

				result = mSnAgent.init(this);

				if (result) {
					// Listens on 6453, the same port createAdhocChannel dials for same-WLAN peers;
					// mAcceptChannelListener is attached only if init succeeds.
					mP2pAcceptChannel = new P2pAcceptChannel(6453, mLocalStationId, mLocalUserName, commandHeaderFactory, null);
					result = mP2pAcceptChannel.init(mP2pTransferHandler);
					if(result){
						mP2pAcceptChannel.registerListener(mAcceptChannelListener);
					}
				}
			}
		}
		else {
			mLog.debug("init P2pTransferInterfaceImp more than once");
			result = true;
		}

		// A failure rolls back whatever was built, including the handler, whose uninit ends the
		// thread.
		if (result == false) {
			uninit();
		}
		
		mLog.debug("init end");

		return result;
	}

	@Override
	public void uninit() {
		mLog.debug("uninit");
		if (mP2pAcceptChannel != null) {
			mP2pAcceptChannel.uninit();
			mP2pAcceptChannel = null;
		}

		if (mSnAgent != null) {
			mSnAgent.uninit();
			mSnAgent = null;
		}

		if (mP2pTransferHandler != null) {
			mP2pTransferHandler.uninit();
			mP2pTransferHandler = null;
		}
	}

	@Override
	public boolean createAdhocChannel(String remoteStationId, IAdhocNetworkChannelInterface.ICreateAdhocChannelListener listener) {
		boolean result = false;
		mLog.debug("createAdhocChannel");

		if (mP2pTransferHandler == null || remoteStationId == null || listener == null) {
			mLog.error("createAdhocChannel invalid paras");

			if (listener != null) {
				listener.onCreateAdhocChannelFailed(3);
			}
		}
		else {
			TelvoDorP2sCommands.tagStationInfo stationInfo = mStationInfoListStorage.getDeviceInfoByStationId(remoteStationId);
			if (stationInfo == null) {
				mLog.error("createAdhocChannel station id is not exist");
				listener.onCreateAdhocChannelFailed(2);
			}
			else {
				String remoteUserName = stationInfo.getExternalId();
				// Same-WLAN stations are dialled at the address from getInnatIp on port 6453;
				// others are relayed through the shared SNAgent by station ID and external ID.
				// Both paths cap one send at 1024 bytes.
				if(stationInfo.getIsSamewlan()){
					//直连
					mLog.debug("create P2pDirectChannel");
					P2pDirectChannel p2pDirectChannel = new P2pDirectChannel(mLocalStationId,mLocalUserName,remoteStationId, remoteUserName,
							stationInfo.getInnatIp(), 6453, commandHeaderFactory, listener);
					result = p2pDirectChannel.init(mP2pTransferHandler, 1024);

					if (result == false) {
						mLog.error("create P2pDirectChannel channel init failed");
						listener.onCreateAdhocChannelFailed(5);
					}
				}
				else{
					// 间连
					mLog.debug("create P2pIndirectChannel");
					P2pIndirectChannel p2pIndirectChannel = new P2pIndirectChannel(remoteStationId, remoteUserName,
							commandHeaderFactory, listener, mSnAgent);
					result = p2pIndirectChannel.init(mP2pTransferHandler, 1024);

					if (result == false) {
						mLog.error("create p2pIndirectChannel channel init failed");
						listener.onCreateAdhocChannelFailed(5);
					}
				}
			}
		}

		return result;
	}

	@Override
	public boolean destroyAdhocChannel(IAdhocNetworkChannelInterface.IAdhocChannel channel) {
		// Null or any other implementation returns false and nothing is released.
		boolean result = true;

		if (channel instanceof P2pDirectChannel) {
			P2pDirectChannel p2pDirectChannel = (P2pDirectChannel) channel;
			p2pDirectChannel.uninit();
		}
		else if(channel instanceof P2pIndirectChannel){
			P2pIndirectChannel p2pIndirectChannel = (P2pIndirectChannel)channel;
			p2pIndirectChannel.uninit();
		}
		else {
			result = false;
		}

		return result;
	}

	@Override
	public boolean createAdhocChannelInGroup(String remoteStationId, int remotePort, IAdhocNetworkChannelInterface.ICreateAdhocChannelListener listener) {
		boolean result = false;
		mLog.debug("createAdhocChannelInGroup");

		if (mP2pTransferHandler == null || remoteStationId == null || listener == null || remotePort == 0) {
			mLog.error("createAdhocChannelInGroup invalid paras");

			if (listener != null) {
				listener.onCreateAdhocChannelFailed(3);
			}
		}
		else {
			InternalStationInfo stationInfo = mStationInfoListStorage.getInternalStationInfoByStationId(remoteStationId);
			if (stationInfo == null) {
				mLog.error("createAdhocChannelInGroup station id is not exist");
				listener.onCreateAdhocChannelFailed(2);
			}
			else{
				P2pDirectChannel p2pDirectChannel = new P2pDirectChannel(mLocalStationId,mLocalUserName,remoteStationId, stationInfo.getUserName(),
						stationInfo.getIp(), remotePort, commandHeaderFactory, listener);
				result = p2pDirectChannel.init(mP2pTransferHandler, 2097152);

				if (result == false) {
					mLog.error("create P2pDirectChannel in group channel init failed");
					listener.onCreateAdhocChannelFailed(5);
				}
			}
			
		}
		return result;
	}

	@Override
	public boolean destroyAdhocChannelInGroup(IAdhocNetworkChannelInterface.IAdhocChannel channel) {
		return destroyAdhocChannel(channel);
	}

	@Override
	public boolean createAdhocAcceptChannelInGroup(int listenPort, IAdhocNetworkChannelInterface.ICreateAdhocAcceptChannelListener acceptChannelListener) {
		boolean result = false;
		mLog.debug("createAdhocAcceptChannelInGroup");

		if (mP2pTransferHandler == null
				|| acceptChannelListener == null
				|| listenPort == 0) {
			mLog.error("createAdhocAcceptChannelInGroup invalid paras");

			if (acceptChannelListener != null) {
				acceptChannelListener.onCreateAdhocAcceptChannelFailed(listenPort, 2);
			}
		}
		else {
			P2pAcceptChannel p2pAcceptChannel = new P2pAcceptChannel(listenPort, mLocalStationId, mLocalUserName, commandHeaderFactory, acceptChannelListener);
			result = p2pAcceptChannel.init(mP2pTransferHandler);
		}
		return result;
	}

	@Override
	public boolean destroyAdhocAcceptChannelInGroup(IAdhocNetworkChannelInterface.IAdhocAcceptChannel acceptChannel) {
		boolean result = true;

		if (acceptChannel instanceof P2pAcceptChannel) {
			P2pAcceptChannel p2pAcceptChannel = (P2pAcceptChannel) acceptChannel;
			p2pAcceptChannel.uninit();
		}
		else {
			result = false;
		}

		return result;
	}

	@Override
	public void onPassiveConnection(String remoteStationId, String remoteUserName,int channelNum, byte[] data) {
		mLog.debug("onPassiveConnection, remoteStationId = "+remoteStationId);
		P2pIndirectChannel p2pIndirectChannel = new P2pIndirectChannel(remoteStationId, remoteUserName, commandHeaderFactory, null,mSnAgent);
		if (mAcceptChannelListener != null) {
			if(p2pIndirectChannel.init(mP2pTransferHandler, channelNum, data, 1024)){
				mAcceptChannelListener.onPassiveAdhocChannelCreated(p2pIndirectChannel);
			}
		}
	}

	/**
	 * SELECT messages poll the selector, QUIT closes it and ends the looper, and CONNECT_TIMEOUT
	 * messages carry the P2pDirectChannel whose connect ran too long.
	 */
	class P2pTransferHandler extends Handler {
		public static final int	MSG_TYPE_SELECT			= 1;
		public static final int	MSG_TYPE_QUIT			= 2;
		public static final int	MSG_TYPE_CONNECT_TIMEOUT= 3;
		private static final int SELECTION_TIMEOUT   	= 50;      // selector会阻塞直到第一个socket事件发生，SELECTION_TIMEOUT毫秒后返回
		private static final int SELECTION_INTERVAL    	= 50;      // 每次selector调用之后的间隔时间（毫秒）
		private static final int CONNECT_TIMEOUT    	= 30000;   // 连接超时

		private Selector        mSelector             			= null;
		/**
		 * Checked after each select and before rescheduling, so clearing it stops polling within
		 * the current round.
		 */
		private boolean         mIsCirculing        			= false;

		P2pTransferHandler(Looper looper) {
			super(looper);
		}

		boolean init() {
			boolean result = true;
			mLog.info("P2pTransferHandler init");

			try {
				mSelector = Selector.open();
			} catch (IOException e) {
				mLog.error("\u542f\u52a8\u9009\u62e9\u5668\u5f02\u5e38");
				e.printStackTrace();
				return false;
			}

			// 主动启动select循环
			mIsCirculing = true;
			Message msg = Message.obtain(this, MSG_TYPE_SELECT);
			msg.sendToTarget();

			return result;
		}

		/**
		 * Clearing the flag and removing queued SELECTs stop further rounds, and wakeup makes a
		 * select in progress return at once. QUIT is queued behind the current round, so the
		 * selector closes on the looper thread only after that round ends.
		 */
		void uninit() {

			mLog.info("P2pTransferHandler uninit");

			stopAllConnectTimer();

			// 关闭选择器线程
			mIsCirculing = false;
			removeMessages(MSG_TYPE_SELECT);

			// 中断Select线程。
			if (mSelector != null) {
				mSelector.wakeup();
			}

			Message msg = Message.obtain(this, MSG_TYPE_QUIT);
			msg.sendToTarget();
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TYPE_SELECT:
				handleSelectMessage();
				break;
			case MSG_TYPE_QUIT:
				handleQuitMessage();
				break;
			case MSG_TYPE_CONNECT_TIMEOUT:
				handleConnectTimeoutMessage(msg.obj);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
		private void handleConnectTimeoutMessage(Object obj){
			if(	obj instanceof P2pDirectChannel){
				P2pDirectChannel channel = (P2pDirectChannel) obj;
				channel.handleConnectTimeout();
			}
		}

		/**
		 * The channel is the message object, so stopConnectTimer removes only this channel's
		 * timeout; if it is not stopped within 30000 ms, handleConnectTimeout runs.
		 */
		void startConnectTimer(P2pDirectChannel channel) {
			Message msg = Message.obtain(this, MSG_TYPE_CONNECT_TIMEOUT, channel);
			sendMessageDelayed(msg, CONNECT_TIMEOUT);
		}

		void stopConnectTimer(P2pDirectChannel channel) {
			removeMessages(MSG_TYPE_CONNECT_TIMEOUT, channel);
		}

		private void stopAllConnectTimer() {
			removeMessages(MSG_TYPE_CONNECT_TIMEOUT);
		}

		private void handleQuitMessage() {
			if (mSelector != null) {
				try {
					mSelector.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				mSelector = null;
			}

			getLooper().quit();
		}

		/**
		 * One round selects repeatedly with a 50 ms timeout until a select returns nothing or the
		 * flag is cleared, then reposts itself 50 ms later. An idle round thus blocks about 50 ms
		 * and waits another 50 ms, which leaves the looper free for timeout and quit messages. A
		 * select exception ends the round without reposting.
		 */
		private void handleSelectMessage() {
			if (mSelector == null) {
				return;
			}

			if(mSelector.isOpen() == false){
				return;
			}

			while (true) {
				int selected;

				try {
					selected = mSelector.select(SELECTION_TIMEOUT);
				} catch (IOException e) {
					mLog.error("select\u8fc7\u7a0b\u5f02\u5e38"+e.toString());
					e.printStackTrace();
					assert (false);
					return;
				}
				catch(CancelledKeyException e){
					mLog.error("select\u8fc7\u7a0b\u5f02\u5e38  CancelledKeyException"+e.toString());
					e.printStackTrace();
					assert (false);
					return;
				}

				if (selected < 1 || mIsCirculing == false) {
					break;
				}

				Set<SelectionKey> set = mSelector.selectedKeys();
				Iterator<SelectionKey> it = set.iterator();

				while (it.hasNext()) {
					SelectionKey key = it.next();
					// The selector never clears its selected set, so a key left in it would be
					// handled again after the next select.
					it.remove();
					try {
						// isValid is rechecked before each step because a channel callback may
						// cancel the key. Reads run before writes, and accept and connect are
						// exclusive because only listening sockets accept and only client sockets
						// connect.
						if(key.isValid() && key.isReadable()){
							doRead(key);
						}
	
						if(key.isValid() && key.isWritable()){
							doWrite(key);
						}
						
						if(key.isValid()){
							if(key.isAcceptable()){
								doAccept(key);
							}
							else if(key.isConnectable()){
								doConnect(key);
							}
						}
					} catch (CancelledKeyException e) {
						mLog.warn("handleSelectMessage " + e.toString()+e.getCause());
					}
				}
			}

			if (mIsCirculing) {
				// 延时后进行下一轮select
				Message msg = Message.obtain(this, MSG_TYPE_SELECT);
				sendMessageDelayed(msg, SELECTION_INTERVAL);
			}
		}

		/**
		 * This dispatcher and the three below act only on keys whose attachment is the expected
		 * channel type and ignore all others.
		 */
		private void doAccept(SelectionKey key) {
			mLog.debug("doAccept");
			if (key.attachment() instanceof P2pAcceptChannel) {
				P2pAcceptChannel channel = (P2pAcceptChannel) key.attachment();
				if (channel != null) {
					channel.doAccept();
				}
			}
		}

		private void doConnect(SelectionKey key) {
			mLog.debug("doConnect");
			if (key.attachment() instanceof P2pDirectChannel) {
				P2pDirectChannel channel = (P2pDirectChannel) key.attachment();
				if (channel != null) {
					channel.doConnect();
				}
			}
		}

		private void doWrite(SelectionKey key) {
			if (key.attachment() instanceof P2pDirectChannel) {
				P2pDirectChannel channel = (P2pDirectChannel) key.attachment();
				if (channel != null) {
					channel.doWrite();
				}
			}
		}

		private void doRead(SelectionKey key) {
			if (key.attachment() instanceof P2pDirectChannel) {
				P2pDirectChannel channel = (P2pDirectChannel) key.attachment();
				if (channel != null) {
					channel.doRead();
				}
			}
		}

		/**
		 * Null before init opens the selector and after QUIT closes it.
		 */
		public Selector getSelector() {
			return mSelector;
		}
	}


}
