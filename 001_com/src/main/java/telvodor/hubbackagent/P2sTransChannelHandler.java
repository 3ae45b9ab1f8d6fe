/*
 * Manages one channel to a single ip and port: data sent before the channel exists is queued, then
 * sent in order when NetTransferLogic reports the channel created. Each send is tagged with a new
 * SignObj whose listener is stored in a map, so the success or failure callback for that tag
 * reaches the right sender. A failure to create the channel, a receive failure, or too many
 * consecutive send failures tears the handler down through onChannelFailed, which notifies every
 * waiting sender and then P2sTransferHandlerListener.
 */
package telvodor.hubbackagent;

import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.NetTransferInfoSet.SendDataMessageInfo;
import telvodor.transferlayer.NetTransferLogicInterface.TransferChannelListener;
import telvodor.transferlayer.TransferLayerInterface.ICommandHeader;
import telvodor.transferlayer.TransferLayerInterface.TransferLayerSendDataListener;
import telvodor.transferlayer.kernel.NetTransferLogic;
import telvodor.transferlayer.kernel.TransferChannel;

/**
 * 点到点的链路的数据管理,以及链路错误的处理：
 * 创建链路成功后，开始发送缓存的数据，每个包发送成功或失败都通过监听回调通知
 */
public class P2sTransChannelHandler implements TransferChannelListener{
	
	// constants
	private static final int MAX_SEND_FAILED_TIMES = 3;	// 连续发送失败的次数上限
	
	// fields
	private XL_Log mLog = new XL_Log(P2sTransChannelHandler.class);
	
	NetTransferLogic netTransferLogic = null;
	private TransferChannel transferChannel = null;
	private LinkedList<SendDataMessageInfo> cachedDataQueue = null;
	private HashMap<SignObj, TransferLayerSendDataListener> signObj2SendListenerMap = null;	
	P2sTransferHandlerListener p2sListener = null;
	/**
	 * Counts consecutive send failures; any successful send resets it to 0.
	 */
	private int sendFailedTimes = 0;
	/**
	 * Source of increasing SignObj sequence numbers; wrapping on int overflow does not affect
	 * lookups, because SignObj keys compare by identity.
	 */
	private int sendSeq = 0;
	
	public P2sTransChannelHandler(NetTransferLogic netTransferLogic, P2sTransferHandlerListener p2sListener){
		this.netTransferLogic = netTransferLogic;
		this.p2sListener = p2sListener;
		cachedDataQueue = new LinkedList<SendDataMessageInfo>();
		signObj2SendListenerMap = new HashMap<P2sTransChannelHandler.SignObj, TransferLayerSendDataListener>();
	}
	
	public boolean init(String remoteIp, int remotePort, SendDataMessageInfo data){
		if( netTransferLogic == null ){
			mLog.error("netTransferLogic == null");
			return false;
		}
		
		if( data != null ){
			cachedDataQueue.addLast(data);
		}
		
		// Returns the result of createTransferChannel; the queued data waits until
		// onChannelCreatedSuccess runs.
		return netTransferLogic.createTransferChannel(remoteIp, remotePort, this);
	}
	
	public void uninit(boolean isDestroySockets){
		signObj2SendListenerMap.clear();
		
		if( transferChannel != null && netTransferLogic != null ){
			netTransferLogic.removeTransferChannel(transferChannel, isDestroySockets);
		}
		cachedDataQueue.clear();
		// Nulling the logic makes later sendData calls discard their data while still returning
		// true.
		netTransferLogic = null;
	}
	
	public SignObj generateSignObj(ICommandHeader signData){
		// SignObj defines no equals or hashCode, so each instance is a distinct map key matched by
		// identity, and the channel must hand the same object back in its send callbacks.
		return new SignObj(sendSeq++, signData);
	}
	
	/**
	 * 链路未创建时先缓存数据，否则直接发送
	 */
	public boolean sendData(SendDataMessageInfo data){
		if( netTransferLogic == null ){
			return true;
		}
		
		if( transferChannel == null ){
			cachedDataQueue.addLast(data);
		}else{
			SignObj signObj = generateSignObj( data.getCommandHeader() );
			send( signObj, data);
		}
		
		return true;
	}
	
	/**
	 * 记录发送监听，并通过链路发送数据
	 */
	private void send(SignObj signObj, SendDataMessageInfo data){
		signObj2SendListenerMap.put(signObj, data.getTransferLayerSendDataListener());
		transferChannel.send(data.getCommandHeader(), data.getByteBuffer(), signObj);
	}

	@Override
	public void onChannelCreatedSuccess(String ip, int port, TransferChannel channel) {
		mLog.debug("创建P2sTransferChannel成功, address为 " + ip + "：" + port);
		
		transferChannel = channel;
		
		if( !cachedDataQueue.isEmpty() ){
			
			// The queue is not cleared after this loop, which is why onChannelFailed treats cached
			// data as unsent only while transferChannel is still null.
			for (SendDataMessageInfo cachedInfo : cachedDataQueue) {
				SignObj signObj = generateSignObj( cachedInfo.getCommandHeader() );
				send(signObj, cachedInfo);
			}
		}
	}

	@Override
	public void onChannelCreatedFailed(String ip, int port, int errorCode) {
		onChannelFailed(ip, port, errorCode);
	}

	@Override
	public void onChannelRecvDataSuccess(String ip, int port, ICommandHeader cmdHeader, ByteBuffer data) {
		if( p2sListener != null ){
			p2sListener.onRecvData(ip, port, cmdHeader, data);
		}
	}

	@Override
	public void onChannelRecvStreamSuccess(String ip, int port, ICommandHeader cmdHeader, ByteBuffer cmdData,
			Socket inputSocket) {
		// p2s的链路没有输入流
		mLog.error("onChannelRecvStreamSuccess ");
	}

	@Override
	public void onChannelSendDataSuccess(Object signData) {
		SignObj signObj = (SignObj)signData;
		// Unknown tags, for example after uninit has cleared the map, are ignored but still reset
		// the failure count.
		if( signObj2SendListenerMap.containsKey(signObj) ){
			TransferLayerSendDataListener listener = signObj2SendListenerMap.get(signObj);
			signObj2SendListenerMap.remove(signObj);
			if( listener != null ){
				listener.onSendDataSuccess(signObj.cmdHeader);
			}
		}
		
		clearSendFailedTimes();
	}

	@Override
	public void onChannelSendDataFailed(Object signData, int errorCode) {
		SignObj signObj = (SignObj)signData;
		if( signObj2SendListenerMap.containsKey(signObj) ){
			TransferLayerSendDataListener listener = signObj2SendListenerMap.get(signObj);
			signObj2SendListenerMap.remove(signObj);
			if( listener != null ){
				listener.onSendDataFailed(signObj.cmdHeader, errorCode);
			}
		}
		
		processSendFailed();
	}

	@Override
	public void onChannelRecvFailed(String ip, int port, int errorCode) {
		onChannelFailed(ip, port, errorCode);
	}
	
	@Override
	public void onChannelFailed(String ip, int port, int errorCode) {
		// All pending send listeners, and those of cached data never sent, are told the send failed.
		HashMap<SignObj, TransferLayerSendDataListener> pending = new HashMap<SignObj, TransferLayerSendDataListener>(signObj2SendListenerMap);
		LinkedList<SendDataMessageInfo> unsent = new LinkedList<SendDataMessageInfo>();
		// Once the channel exists the cached items were already sent and have map entries, so
		// copying them as well would report each one twice.
		if( transferChannel == null ){
			unsent.addAll(cachedDataQueue);
		}
		signObj2SendListenerMap.clear();
		uninit(true);
		for (Map.Entry<SignObj, TransferLayerSendDataListener> entry : pending.entrySet()) {
			if( entry.getValue() != null ){
				entry.getValue().onSendDataFailed(entry.getKey().cmdHeader, errorCode);
			}
		}
		for (SendDataMessageInfo unsentInfo : unsent) {
			if( unsentInfo.getTransferLayerSendDataListener() != null ){
				unsentInfo.getTransferLayerSendDataListener().onSendDataFailed(unsentInfo.getCommandHeader(), errorCode);
			}
		}
		if( this.p2sListener != null ){
			// Reported last, after uninit, so the owner removes this handler from its manager.
			this.p2sListener.onTransferError(ip, port, errorCode);
		}
	}
	
	private void clearSendFailedTimes(){
		this.sendFailedTimes = 0; 
	}
	
	/**
	 * 连续发送失败达到上限后，关闭链路并上报错误
	 */
	private void processSendFailed(){
		// Example: failures one to three raise the count from 0 to 3; a fourth consecutive failure
		// finds 3 >= 3 and closes the channel with error code 0.
		if( sendFailedTimes >= MAX_SEND_FAILED_TIMES ){
			onChannelFailed(this.transferChannel.getRemoteIp(), this.transferChannel.getRemotePort(), 0);
		}else{
			sendFailedTimes++;
		}
	}
	
	/**
	 * 发送数据的标签对象
	 * 发送端标签对象唯一识别每个传输包，用于发送端的监听管理
	 *
	 */
	class SignObj{
		private int sendSeq;
		private ICommandHeader cmdHeader;
		
		public SignObj(int sendSeq, ICommandHeader cmdHeader){
			this.sendSeq = sendSeq;
			this.cmdHeader = cmdHeader;
		}
	}
}
