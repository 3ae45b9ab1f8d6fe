/*
 * Public entry point of the p2p transfer layer, running its own looper thread. init starts the
 * thread and builds the handler on its looper. Each later call checks its arguments on the
 * caller's thread, packs them into a message for that handler and returns at once. The send,
 * cancel and start calls therefore report only whether the request was queued. uninit shuts the
 * logic down and posts a quit message, after which this thread cannot be reused.
 */
package telvodor.transferlayer.p2pwrapper;

import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.io.InputStream;
import java.nio.ByteBuffer;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.NetTransferInfoSet;
import telvodor.transferlayer.TransferLayerInterface;
import telvodor.transferlayer.kernel.NetTransferLogic;

public class P2pNetTransfer extends HandlerThread implements
		TransferLayerInterface.P2pNetTransferLayerInterface {

	private XL_Log mLog = new XL_Log(P2pNetTransfer.class);

	TransferLayerInterface.P2pTransferLayerListener netRecvListener = null;
	private P2pNetTransferHandler localThreadHandler = null;
	NetTransferLogic netTransferLogic = null;

	/**
	 * Creates the message payload objects; its payload classes are inner classes, so each is built
	 * with netTransferInfoSet.new.
	 */
	NetTransferInfoSet netTransferInfoSet = null;

	public P2pNetTransfer() {
		super("P2pNetTransfer", Process.THREAD_PRIORITY_FOREGROUND);
	}

	@Override
	public boolean init(TransferLayerInterface.P2pTransferLayerListener listener,
			TransferLayerInterface.ICommandHeaderFactory factory) {
		boolean ret = true;
		mLog.info("Init");
		if (listener == null || factory == null) {
			mLog.error("invalid params");
			ret = false;
		} else {
			netRecvListener = listener;

			// A HandlerThread can be started only once, so a thread that is no longer NEW is
			// reused only while its handler still exists.
			if (getState() == Thread.State.NEW) {
				super.start();
			} else if (localThreadHandler == null) {
				// A thread that has already run cannot be started again.
				mLog.error("thread cannot be restarted");
				return false;
			}

			if (localThreadHandler == null) {
				// getLooper waits until the started thread has prepared its looper, so the handler
				// is bound to that thread.
				localThreadHandler = new P2pNetTransferHandler(getLooper());
				ret = localThreadHandler.init(factory, netRecvListener);
				if (ret) {
					netTransferInfoSet = new NetTransferInfoSet();
				} else {
					// A failed init still posts quit through uninit, which ends the thread; a
					// later init then finds it neither NEW nor holding a handler and returns
					// false.
					uninit();
				}
			} else {
				// A second init keeps ret true and only logs; the thread is not started again.
				mLog.error("already inited");
			}
		}
		return ret;
	}

	@Override
	public void uninit() {
		mLog.debug("uninit");
		if (localThreadHandler != null) {
			// The logic is shut down here on the caller's thread; the quit message then runs after
			// any messages already queued.
			localThreadHandler.unint();
			Message msg = Message.obtain(localThreadHandler,
					P2pNetTransferHandler.MSG_TYPE_QUIT);
			msg.sendToTarget();
			// Clearing the handler makes every later call fail its not-inited check.
			netRecvListener = null;
			localThreadHandler = null;
			netTransferInfoSet = null;
		}
	}

	@Override
	public boolean send(String ip, int port, TransferLayerInterface.ICommandHeader cmd,
			ByteBuffer data, TransferLayerInterface.TransferLayerSendDataListener sendListener) {
		boolean result = true;
		if (localThreadHandler == null) {
			mLog.error("send, there is not inited");
			result = false;
		} else if (cmd == null || sendListener == null || checkIpFormat(ip) == false) {
			mLog.error("send invalid params");
			result = false;
		} else {
			Message msg = Message.obtain(
					localThreadHandler,
					P2pNetTransferHandler.MSG_TYPE_SEND_DATA,
					netTransferInfoSet.new SendDataMessageInfo(ip, port, cmd,
							data, sendListener, false));
			msg.sendToTarget();
		}
		return result;
	}

	@Override
	public boolean send(String ip, int port, TransferLayerInterface.ICommandHeader cmd,
			ByteBuffer data, InputStream stream,
			TransferLayerInterface.TransferLayerSendStreamListener listener) {
		boolean result = true;
		if (localThreadHandler == null) {
			mLog.error("send stream, there is not inited");
			result = false;
		} else if (cmd == null || listener == null || checkIpFormat(ip) == false) {
			mLog.error("send stream, invalid params");
			result = false;
		} else {
			Message msg = Message.obtain(
					localThreadHandler,
					P2pNetTransferHandler.MSG_TYPE_SEND_STREAM,
					netTransferInfoSet.new SendStreamMessageInfo(ip, port, cmd,
							data, stream, listener));
			msg.sendToTarget();
		}
		return result;
	}

	@Override
	public boolean cancel(String ip, InputStream stream) {
		boolean result = true;
		if (localThreadHandler == null) {
			mLog.error("cancel stream, there is not inited");
			result = false;
		} else if (ip == null || stream == null || checkIpFormat(ip) == false) {
			mLog.error("cancel stream, invalid params");
			result = false;
		} else {
			Message msg = Message.obtain(
					localThreadHandler,
					P2pNetTransferHandler.MSG_TYPE_CANCEL_STREAM,
					netTransferInfoSet.new SendStreamMessageInfo(ip, 0, null,
							null, stream, null));
			msg.sendToTarget();

		}
		return result;
	}

	@Override
	public boolean startP2pService(int listenPort, int acceptType,
			TransferLayerInterface.TransferLayerP2pServListener listener) {
		boolean ret = true;
		if (localThreadHandler == null) {
			mLog.error("startP2pService, there is not inited");
			ret = false;
		} else if (listenPort == 0 || listener == null) {
			mLog.error("startP2pService invalid params");
			ret = false;
		} else {
			Message msg = Message.obtain(localThreadHandler,
					P2pNetTransferHandler.MSG_TYPE_START_P2PSERVICE,
					netTransferInfoSet.new P2pServiceInfo(listenPort,
							acceptType, listener));
			msg.sendToTarget();
		}
		return ret;
	}

	@Override
	public boolean stopP2pService(int listenPort) {
		boolean ret = false;
		if (localThreadHandler == null) {
			mLog.error("stopP2pService, there is not inited");
		} else if (listenPort == 0) {
			mLog.error("stopP2pService invalid params");
		} else {
			Message msg = Message.obtain(localThreadHandler,
					P2pNetTransferHandler.MSG_TYPE_STOP_P2PSERVICE);
			// The port travels in the message Bundle under LISTEN_PORT rather than in obj.
			Bundle bundle = new Bundle();
			bundle.putInt(P2pNetTransferHandler.LISTEN_PORT, listenPort);
			msg.setData(bundle);
			msg.sendToTarget();
		}
		return ret;
	}

	private boolean checkIpFormat(String ip) {
		boolean ret = false;
		if (ip != null) {
			String regularExpression = new String(
					"([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3})");
			if (ip.matches(regularExpression)) {
				ret = true;
			}
		}
		return ret;
	}
}
