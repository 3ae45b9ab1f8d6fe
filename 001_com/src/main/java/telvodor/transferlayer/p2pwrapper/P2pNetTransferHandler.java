/*
 * Runs on the transfer thread and carries out every request posted by the public entry point. It
 * owns the transfer logic and a manager of channel handlers, creates a handler the first time an
 * address, stream or listen port is used, and reuses it afterwards. It also listens to those
 * handlers, forwarding received data and streams to the upper listener and dropping entries when
 * transfers fail or finish. The quit message tears everything down and stops the looper.
 */
package telvodor.transferlayer.p2pwrapper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.NetTransferInfoSet;
import telvodor.transferlayer.TransferLayerInterface;
import telvodor.transferlayer.kernel.NetTransferLogic;
import telvodor.transferlayer.kernel.StreamChannel;
import telvodor.transferlayer.kernel.TransferChannel;

public class P2pNetTransferHandler extends Handler implements
		TransferHandlerListener, AcceptHandlerListener,
		StreamHandlerListener {

	private XL_Log mLog = new XL_Log(P2pNetTransferHandler.class);

	public static final int MSG_TYPE_SELECT = 0;
	public static final int MSG_TYPE_SEND_DATA = 1;
	public static final int MSG_TYPE_SEND_STREAM = 2;
	public static final int MSG_TYPE_CANCEL_STREAM = 3;
	public static final int MSG_TYPE_QUIT = 4;
	public static final int MSG_TYPE_START_P2PSERVICE = 5;
	public static final int MSG_TYPE_STOP_P2PSERVICE = 6;
	/**
	 * Message types 7 and 8 carry a StreamChannel and a StreamChannelIdParameter in obj.
	 */
	public static final int MSG_TYPE_REMOVE_STREAM_CHENNEL = 7;
	public static final int MSG_TYPE_REMOVE_STREAM_CHENNEL_HANDLER = 8;
	public static final String LISTEN_PORT = "LISTEN_PORT";

	private NetTransferLogic netTransferLogic = null;
	private TransferLayerInterface.P2pTransferLayerListener netRecvListener = null;
	private P2pChannelHandlerManager channHandlerManager = null;

	public P2pNetTransferHandler(Looper looper) {
		super(looper);
	}

	public boolean init(TransferLayerInterface.ICommandHeaderFactory factory,
			TransferLayerInterface.P2pTransferLayerListener listener) {
		boolean ret = true;
		netTransferLogic = new NetTransferLogic();
		// The logic receives this handler at init; the manager and listener are set only when that
		// succeeds, so a failed init leaves them null.
		ret = netTransferLogic.init(factory, this);
		if (ret) {
			channHandlerManager = new P2pChannelHandlerManager();
			channHandlerManager.init();
			netRecvListener = listener;
		}
		return ret;
	}

	public void unint() {
		if (netTransferLogic != null) {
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
		case MSG_TYPE_SEND_STREAM:
			handleSendStreamMessage(msg);
			break;
		case MSG_TYPE_CANCEL_STREAM:
			handleCancelStreamMessage(msg);
			break;
		case MSG_TYPE_QUIT:
			handleQuitMessage();
			break;
		case MSG_TYPE_START_P2PSERVICE:
			handleStartP2pServiceMessage(msg);
			break;
		case MSG_TYPE_STOP_P2PSERVICE:
			handleStopP2pServiceMessage(msg);
			break;
		case MSG_TYPE_REMOVE_STREAM_CHENNEL:
			handleRemoveStreamChannel(msg);
			break;
		case MSG_TYPE_REMOVE_STREAM_CHENNEL_HANDLER:
			handleRemoveStreamChannelHandler(msg);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

	private void handleRemoveStreamChannel(Message msg) {
		if(netTransferLogic != null){
			netTransferLogic.removeStreamChannel((StreamChannel)msg.obj);
		}
	}
	
	private void handleRemoveStreamChannelHandler(Message msg) {
		if(channHandlerManager != null){
			StreamChannelIdParameter param = (StreamChannelIdParameter)msg.obj;
			channHandlerManager.removeStreamChannelHandler(param.ip, param.stream);
		}
	}

	private void handleQuitMessage() {
		// Order matters: stop the logic, drop every table, then quit the looper, which discards
		// any messages still queued.
		if (netTransferLogic != null) {
			netTransferLogic.quit();
			netTransferLogic = null;
		}
		if(channHandlerManager != null){
			channHandlerManager.uninit();
			channHandlerManager = null;
		}
		getLooper().quit();
	}

	private void handleSelectMessage() {
		netTransferLogic.processSelector();
	}

	private void handleSendDataMessage(Message msg) {
		NetTransferInfoSet.SendDataMessageInfo info = (NetTransferInfoSet.SendDataMessageInfo) msg.obj;
		String ip = info.getIp();
		int port = info.getPort();
		// The lookup tries the exact address first, then a passive data handler registered for the
		// same ip.
		P2pTransChannelHandler handler = channHandlerManager.getTransChannelHandler(ip, port);
		if(handler != null){
			handler.sendData(info);
		}else{
			// The first message goes to init instead of sendData. The handler is stored only when
			// init succeeds, so a failed attempt is retried on the next send.
			handler = new P2pTransChannelHandler(netTransferLogic, this);
			boolean ret = handler.init(ip, port, info);
			if(ret){
				channHandlerManager.addTransChannHandler(ip, port, handler);
			}
		}
	}

	private void handleSendStreamMessage(Message msg) {
		NetTransferInfoSet.SendStreamMessageInfo info = (NetTransferInfoSet.SendStreamMessageInfo) msg.obj;
		String ip =info.getIp();
		InputStream stream = info.getStream();
		P2pStreamChannelHandler handler = channHandlerManager.getStreamChannelHandler(ip, stream);
		// There is one handler per ip and stream instance; a repeated send with the same stream is
		// ignored while that handler is registered.
		if(handler == null){
			handler = new P2pStreamChannelHandler(netTransferLogic, this, info);
			handler.init();
			channHandlerManager.addStreamChannelHandler(ip, stream, handler);
		}
	}

	private void handleCancelStreamMessage(Message msg) {
		NetTransferInfoSet.SendStreamMessageInfo info = (NetTransferInfoSet.SendStreamMessageInfo) msg.obj;
		String ip = info.getIp();
		InputStream stream =info.getStream();
		P2pStreamChannelHandler handler = channHandlerManager.getStreamChannelHandler(ip, stream);
		// An unknown ip and stream pair is ignored.
		if(handler != null){
			handler.cancel();
		}
	}

	private void handleStopP2pServiceMessage(Message msg) {
		Bundle bundle = msg.getData();
		int port = bundle.getInt(LISTEN_PORT);
		P2pAcceptChannelHandler handler = channHandlerManager.getAcceptChannelHandler(port);
		if(handler != null){
			// Closes the accept channel if its creation had succeeded, then forgets the port; a
			// stop for an unknown port does nothing.
			handler.uninit();
			channHandlerManager.removeAcceptChannelHandler(port);
		}
	}

	private void handleStartP2pServiceMessage(Message msg) {
		mLog.debug("handleStartP2pServiceMessage");
		NetTransferInfoSet.P2pServiceInfo info = (NetTransferInfoSet.P2pServiceInfo) msg.obj;
		int port = info.getListenPort();
		P2pAcceptChannelHandler handler = channHandlerManager.getAcceptChannelHandler(port);
		if(handler == null){
			// With acceptType 0, incoming channels become data handlers; any other value makes
			// them stream handlers. This object is passed as the accept listener, so a creation
			// failure removes the port entry again.
			handler = new P2pAcceptChannelHandler(netTransferLogic, port, info.getAcceptType(), info.getTransferLayerP2pServLintener(), this);
			handler.init();
			channHandlerManager.addAcceptChannelHandler(port, handler);
		}else{
			mLog.debug("重复提交创建p2p服务请求");
		}
	}

	@Override
	public void onTransferError(String ip, int port, int errCode) {
		// Removes only the exact address entry; a handler stored by ip alone for a passive data
		// channel stays.
		channHandlerManager.removeTransChannHandler(ip, port);
	}

	@Override
	public void onRecvData(String ip, int port, TransferLayerInterface.ICommandHeader cmd,
			ByteBuffer byteBuffer) {
		if(netRecvListener != null){
			netRecvListener.onRecvData(ip, port, cmd, byteBuffer);
		}
	}

	@Override
	public void onRecvStream(String ip, int port, TransferLayerInterface.ICommandHeader cmd,
			ByteBuffer byteBuffer, Socket socket) {
		if(netRecvListener != null){
			netRecvListener.onRecvStream(ip, port, cmd, byteBuffer, socket);
		}
		// A passive stream handler serves one stream. Once the stream is handed up, the handler
		// for that ip and port is uninited with false and removed.
		P2pTransChannelHandler handler = channHandlerManager.getPassiveHandler(ip, port);
		if(handler != null){
			handler.uninit(false);
			channHandlerManager.removePassiveHandler(ip, port);
		}
	}

	@Override
	public void onAcceptError(int listenPort) {
		channHandlerManager.removeAcceptChannelHandler(listenPort);
	}

	@Override
	public void onPassiveDataChannelCreated(String ip, int port,
			TransferChannel channel) {
		// Stored by ip only, so later sends to any port of that peer reuse this accepted channel
		// when no exact address entry exists.
		P2pTransChannelHandler handler = new P2pTransChannelHandler(netTransferLogic, this);
		handler.init(channel);
		channHandlerManager.addTransChannHandler(ip, handler);
	}

	@Override
	public void onPassiveStreamChannelCreated(String ip, int port,
			TransferChannel channel) {
		P2pTransChannelHandler handler = new P2pTransChannelHandler(netTransferLogic, this);
		handler.init(channel);
		// Kept in the passive table until onRecvStream for the same ip and port releases it.
		channHandlerManager.addPassiveHandler(ip, port, handler);
	}

	/**
	 * Key for a deferred stream handler removal; the enclosing class reads its private fields
	 * directly.
	 */
	public class StreamChannelIdParameter{
		private String ip;
		private InputStream stream;
		
		public StreamChannelIdParameter(String ip, InputStream stream){
			this.ip = ip;
			this.stream = stream;
		}
	}
	
	@Override
	public void onStreamSendError(String ip, InputStream stream) {
		// The removal is posted rather than done here, so the entry is dropped in a later message,
		// after the calling code has returned.
		Message msg = Message.obtain(this, MSG_TYPE_REMOVE_STREAM_CHENNEL_HANDLER, new StreamChannelIdParameter(ip, stream));
		msg.sendToTarget();
	}

	@Override
	public void onStreamSendFinished(String ip, InputStream stream) {
		Message msg = Message.obtain(this, MSG_TYPE_REMOVE_STREAM_CHENNEL_HANDLER, new StreamChannelIdParameter(ip, stream));
		msg.sendToTarget();
	}

}
