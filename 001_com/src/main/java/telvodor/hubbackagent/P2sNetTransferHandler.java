/*
 * Runs the P2s network layer on the thread of the given looper: after init succeeds, callers post
 * messages whose what value picks blocking selector polling, sending one SendDataMessageInfo, or
 * shutdown. Sends go to one P2sTransChannelHandler per ip and port, held in
 * P2sChannelHandlerManager and created on first use. Channel handlers call back into this class
 * for received data and channel errors; an error drops that channel from the manager, and both
 * kinds of event are passed on to the upper-layer listener.
 */
package telvodor.hubbackagent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;

import telvodor.transferlayer.NetTransferInfoSet.SendDataMessageInfo;
import telvodor.transferlayer.TransferLayerInterface.ICommandHeader;
import telvodor.transferlayer.TransferLayerInterface.ICommandHeaderFactory;
import telvodor.transferlayer.TransferLayerInterface.P2sTransferLayerListener;
import telvodor.transferlayer.kernel.NetTransferLogic;

public class P2sNetTransferHandler extends Handler 
		implements P2sTransferHandlerListener{
	
	// constants
	public static final int MSG_TYPE_SELECT = 0;
	public static final int MSG_TYPE_SEND_DATA = 1;
	public static final int MSG_TYPE_QUIT = 2;
	
	private NetTransferLogic netTransferLogic = null;
	private P2sTransferLayerListener p2sTransListener = null;
	private P2sChannelHandlerManager channHandlerManager = null;
	
	public P2sNetTransferHandler(Looper looper){
		super(looper);
	}
	
	/**
	 * Returns false if NetTransferLogic.init fails, and then the manager and upper listener stay
	 * null, so send messages must not be posted after a false result.
	 */
	public boolean init(ICommandHeaderFactory headerFactory, P2sTransferLayerListener netTransferListener){
		netTransferLogic = new NetTransferLogic();
		if( netTransferLogic.init(headerFactory, this) ){
			channHandlerManager = new P2sChannelHandlerManager();
			channHandlerManager.init();
			p2sTransListener = netTransferListener;

			return true;
		}
		return false;
	}
	
	public void unint(){
		if( netTransferLogic != null ){
			netTransferLogic.uninit();
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_TYPE_SELECT:
			handleSelectMessage();
			break;
			
		case MSG_TYPE_SEND_DATA:
			handleSendDataMessage(msg);
			break;
			
		case MSG_TYPE_QUIT:
			handleQuitMessage();
			break;

		default:
			break;
		}
		
		super.handleMessage(msg);
	}
	
	private void handleQuitMessage(){
		if( netTransferLogic != null ){
			netTransferLogic.quit();
			netTransferLogic = null;
		}
		
		if( channHandlerManager != null ){
			channHandlerManager.uninit();
			channHandlerManager = null;
		}
		
		// Called last, so the logic and all channels are torn down before the looper stops
		// delivering messages on this thread.
		getLooper().quit();
	}
	
	/**
	 *  selector的轮询监听，需要一直执行,这个方法是个阻塞方法，会一直阻塞，
	 *  所以，收到退出消息的时候，需要使用NetTransferLogic.quit()
	 *  唤醒阻塞的方法
	 */
	private void handleSelectMessage(){
		netTransferLogic.processSelector();
	}
	
	private void handleSendDataMessage(Message msg){
		// msg.obj must be a SendDataMessageInfo, and its ip and port pair is the key used to find
		// an existing channel handler.
		SendDataMessageInfo data = (SendDataMessageInfo)msg.obj;
		final String ip = data.getIp();
		final int port = data.getPort();
		P2sTransChannelHandler channelHandler  = channHandlerManager.getTransChannelHandler(ip, port);
		
		/* 强制创建新的链路，则需要先关闭原来的链路 */
		if( data.getForceCreateNewChannel() && channelHandler != null ){
			channelHandler.uninit(true);
			channHandlerManager.removeTransChannHandler(ip, port);
			channelHandler = null;
		}
		
		if( channelHandler != null ){
			channelHandler.sendData(data);
			
		}else{
			channelHandler = new P2sTransChannelHandler(netTransferLogic, this);
			// If init fails the new handler is not registered, so the next message for this
			// address builds another one.
			if( channelHandler.init(ip, port, data) ){
				channHandlerManager.addTransChannHandler(ip, port, channelHandler);
			}
		}
	}

	@Override
	public void onTransferError(String ip, int port, int errorCode) {
		// Removing the entry means the next send to this ip and port creates a fresh channel; the
		// upper listener receives only the error code, not the address.
		channHandlerManager.removeTransChannHandler(ip, port);
		// 通知上层
		if( p2sTransListener != null ){
			p2sTransListener.onTransferError(errorCode);
		}
	}

	@Override
	public void onRecvData(String ip, int port, ICommandHeader cmdHeader,
			ByteBuffer data) {
		if( p2sTransListener != null ){
			p2sTransListener.onRecvData(ip, port, cmdHeader, data);
		}
		
	}
}
