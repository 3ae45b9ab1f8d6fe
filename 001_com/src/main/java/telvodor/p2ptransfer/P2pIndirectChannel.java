/*
 * Carries one peer's data across the internet through a shared SNAgent instead of a socket. The
 * channel registers itself as an SNAgent listener to get a channel number, sends through
 * sendDataBySN under that number, and receives the agent's callbacks. Sent packets are counted
 * from doSend until their result callback, which also forwards the result to the channel listener.
 * Arrivals and reads are matched through a small queue and a pending-read count, both guarded by
 * the queue's lock. Either init must run before sending, and uninit detaches from the agent.
 */
package telvodor.p2ptransfer;

import java.util.LinkedList;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.TransferLayerInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;

/**
 * 适用于跨互联网间的数据传输，底层通过SNAgent收发数据
 * 
 */
public class P2pIndirectChannel implements IAdhocNetworkChannelInterface.IAdhocChannel, SNAgent.SNAgentListener {
	/**
	 * When an arrival pushes the cache past this count, the oldest cached packet is discarded.
	 */
	private static final int	MAX_RECV_QUEUE_LENGTH	= 10;										//最大接收包数量

	private XL_Log				mLog					= new XL_Log(P2pIndirectChannel.class);

	/**
	 * 创建channel的监听者接口
	 */
	private IAdhocNetworkChannelInterface.ICreateAdhocChannelListener	mCreateListener			= null;
	/**
	 * 资源调用回调对象
	 */
	private IAdhocNetworkChannelInterface.IAdhocChannelListener		mChannelListener		= null;
	/**
	 * Lock held while setting, clearing or invoking mChannelListener, so a callback never runs
	 * against a listener that is being swapped.
	 */
	private Object						mObject4ChannelListener	= new Object();
	/**
	 * 对端station ID
	 */
	private String						mRemoteStationId		= null;
	private String						mRemoteUserName			= null;
	/**
	 * 通讯指令头工厂
	 */
	private TransferLayerInterface.ICommandHeaderFactory		mCommandHeaderFactory	= null;
	
	private SNAgent						mSNAgent				= null;
	/**
	 * Assigned by the SNAgent at registration, passed with every send and used again to
	 * unregister; INVALID_CHANNEL_NUMBER means not registered.
	 */
	private int							mChannelNum				= SNAgent.INVALID_CHANNEL_NUMBER;
	
	/**
	 * 当前正在发送的数据包数
	 */
	private int							mSendingPacketNum = 0;
	
	/**
	 * The 1024 here is always replaced by the value passed to init.
	 */
	private int							mSendDataMaxLength	= 1024;
	/**
	 * 接收数据缓存队列，读调用到来之前暂存收到的数据
	 */
	private LinkedList<RecvCachedDataNode>	mRecvCachedDataQueue	= null;
	/**
	 * Number of doRecv calls that found the cache empty, each still owed one packet by
	 * onRecvDataBySN.
	 */
	private int								mIsReadingNum	= 0;

	P2pIndirectChannel(String remoteStationId, String remoteUserName, TransferLayerInterface.ICommandHeaderFactory commandHeaderFactory,
			IAdhocNetworkChannelInterface.ICreateAdhocChannelListener createListener, SNAgent snAgent) {
		mCreateListener = createListener;
		mRemoteStationId = remoteStationId;
		mRemoteUserName = remoteUserName;
		mCommandHeaderFactory = commandHeaderFactory;
		mSNAgent = snAgent;
		mRecvCachedDataQueue = new LinkedList<RecvCachedDataNode>();
	}

	/**
	 * Active-side setup. A failed parameter check reports code 3 and a failed registration reports
	 * -1 through the create listener. On success, onCreateAdhocChannelSuccess runs synchronously,
	 * before init returns true.
	 */
	boolean init(P2pTransferInterfaceImp.P2pTransferHandler handler, int sendDataMaxLength) {
		boolean result = false;

		if (null == handler || null == mRemoteStationId || null == mRemoteUserName || sendDataMaxLength <= 0
				|| null == mSNAgent || null == mCommandHeaderFactory) {
			notifyChannelCreatedFailed(3);// 参数检查错误
			return result;
		}
		mSendDataMaxLength = sendDataMaxLength;

		//注册SNAgent回调监听者,无需主动发起连接
		mChannelNum = mSNAgent.registerListener(this);
		if (SNAgent.INVALID_CHANNEL_NUMBER != mChannelNum) {
			notifyChannelCreatedSuccess();
			result = true;
		}
		else {
			assert (false);
			notifyChannelCreatedFailed(-1);//未知错误
		}
		
		return result;
	}
	
	/**
	 * Passive-side setup for a peer that already used channelNum. It registers under that existing
	 * number and caches the first payload, so the first doRecv delivers it at once. Success makes
	 * no create callback.
	 */
	boolean init(P2pTransferInterfaceImp.P2pTransferHandler handler, int channelNum, byte[] data, int sendDataMaxLength) {
		boolean result = false;

		if (null == handler || null == mRemoteStationId || null == mRemoteUserName || null == mSNAgent || null == mCommandHeaderFactory) {
			notifyChannelCreatedFailed(3);// 参数检查错误
			return result;
		}
		mSendDataMaxLength = sendDataMaxLength;
		mLog.debug("\u88ab\u52a8channel\u521d\u59cb\u5316");
		//注册SNAgent回调监听者,无需主动发起连接
		mChannelNum = mSNAgent.registerListener(channelNum, this);
		if (SNAgent.INVALID_CHANNEL_NUMBER != mChannelNum) {
			synchronized (mRecvCachedDataQueue) {
				mRecvCachedDataQueue.addLast(new RecvCachedDataNode(data));
			}
			result = true;
		}
		
		return result;
	}
	/**
	 * Acts only while a valid channel is held, so a second call does nothing. Clearing mSNAgent
	 * makes later doSend calls return 4.
	 */
	void uninit() {
		if (null != mSNAgent && SNAgent.INVALID_CHANNEL_NUMBER != mChannelNum) {
			mSNAgent.unregisterListener(mChannelNum);
			mSNAgent = null;
			mChannelNum = SNAgent.INVALID_CHANNEL_NUMBER;
			synchronized (mRecvCachedDataQueue) {
				mRecvCachedDataQueue.clear();
			}
		}
	}
	/**
	 * Returns 3 for null or empty data, 1 above mSendDataMaxLength, 2 when more than 20 packets
	 * await results, 4 when there is no agent or it refuses, and 0 when accepted. The count is
	 * checked before the increment, so up to 21 packets can be in flight. For example, with a
	 * limit of 1024, a 1025-byte array returns 1 without reaching the agent.
	 */
	@Override
	public int doSend(byte[] data, Object signObject) {
		int result = 0;

		// 检查数据是否有效
		if (data == null || data.length == 0) {
			result = 3;
		}
		else {
			//检查数据长度
			if (data.length > mSendDataMaxLength) {
				result = 1;
			}
			else if (mSendingPacketNum > 20) {
				result = 2;
			}
			else {
				//发送数据
				if(null != mSNAgent && mSNAgent.sendDataBySN(mRemoteStationId, mRemoteUserName, mChannelNum, signObject, data)){
					mSendingPacketNum++;
					result = 0;
				}
				else {
					result = 4;
				}
			}
		}

		return result;
	}

	/**
	 * Hands the oldest cached packet to the listener at once, or records a pending read for the
	 * next arrival; with no listener set, a dequeued packet is not delivered.
	 */
	@Override
	public boolean doRecv() {
		
		synchronized (mRecvCachedDataQueue) {
			if(false == mRecvCachedDataQueue.isEmpty()){
				RecvCachedDataNode recvNode = mRecvCachedDataQueue.removeFirst();
				notifyRecvData(recvNode.mData);
			}
			else {
				mIsReadingNum ++;
			}
		}
		
		return true;
	}

	@Override
	public boolean registerListener(IAdhocNetworkChannelInterface.IAdhocChannelListener listener) {

		boolean result = false;

		synchronized (mObject4ChannelListener) {

			mChannelListener = listener;
			result = (listener != null);
		}

		return result;
	}

	@Override
	public void unregisterListener() {
		synchronized (mObject4ChannelListener) {

			mChannelListener = null;
		}
	}

	@Override
	public String getRemoteStationId() {
		return mRemoteStationId;
	}

	@Override
	public String getRemoteUserName() {
		return mRemoteUserName;
	}
	
	@Override
	public IAdhocNetworkChannelInterface.IAdhocChannelListener getChannelListener() {
		return mChannelListener;
	}

	private void notifyChannelCreatedSuccess() {
		if (mCreateListener != null) {
			mCreateListener.onCreateAdhocChannelSuccess(this);
		}
	}

	private void notifyChannelCreatedFailed(int errorCode) {
		if (mCreateListener != null) {
			mCreateListener.onCreateAdhocChannelFailed(errorCode);
		}
	}

	private void notifySendDataSuccess(Object signObject) {
		synchronized (mObject4ChannelListener) {
			if (mChannelListener != null) {
				mChannelListener.onAdhocChannelSendResult(0, signObject);
			}
		}
	}

	private void notifySendDataFailed(int errorCode, Object signObject) {
		synchronized (mObject4ChannelListener) {
			if (mChannelListener != null) {
				mChannelListener.onAdhocChannelSendResult(errorCode, signObject);
			}
		}
	}

	private void notifyRecvData(byte[] data) {
		synchronized (mObject4ChannelListener) {
			if (mChannelListener != null) {
				mChannelListener.onAdhocChannelRecvResult(data);
			}
		}
	}

	/**
	 * Each SNAgent result balances one accepted doSend, freeing an in-flight slot before the
	 * listener hears the outcome.
	 */
	@Override
	public void onSendDataBySNSuccess(Object signObject) {
		mSendingPacketNum--;
		notifySendDataSuccess(signObject);
	}

	@Override
	public void onSendDataBySNFailed(int errorCode, Object signObject) {
		mSendingPacketNum--;
		notifySendDataFailed(errorCode, signObject);
	}
	/**
	 * Drains the new arrival and older cached packets into pending reads in arrival order, and
	 * only then applies the cap. For example, with 10 packets cached and no pending reads, an 11th
	 * makes the size 11 and the oldest is removed, leaving 10.
	 */
	@Override
	public void onRecvDataBySN(byte[] data) {
		synchronized (mRecvCachedDataQueue) {
			mRecvCachedDataQueue.addLast(new RecvCachedDataNode(data));
			while(mIsReadingNum > 0 && false == mRecvCachedDataQueue.isEmpty()){
				RecvCachedDataNode recvNode = mRecvCachedDataQueue.removeFirst();
				notifyRecvData(recvNode.mData);
				mIsReadingNum --;
			}
			if(mRecvCachedDataQueue.size() > MAX_RECV_QUEUE_LENGTH){
				mRecvCachedDataQueue.removeFirst();
			}
		}		
	}
	
	@Override
	public void onFatalError() {
	}
	/**
	 * 缓存接收包数据
	 *
	 */
	class RecvCachedDataNode{
		private byte[] mData = null;
		
		RecvCachedDataNode(byte[] data){
			mData = data;
		}
	}
}
