/*
 * Runs a foreground-priority HandlerThread whose looper drives a P2sNetTransferHandler. init
 * starts the thread and builds the handler. Both send methods post a MSG_TYPE_SEND_DATA message
 * and return true once it is queued, leaving the outcome to the handler thread. uninit posts
 * MSG_TYPE_QUIT and drops the handler, after which every send returns false.
 */
package telvodor.hubbackagent;

import android.os.HandlerThread;
import android.os.Message;

import java.nio.ByteBuffer;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.NetTransferInfoSet;
import telvodor.transferlayer.TransferLayerInterface;
import telvodor.transferlayer.kernel.NetTransferLogic;

public class P2sNetTransfer extends HandlerThread implements TransferLayerInterface.P2sNetTransferLayerInterface {
	private XL_Log mLog = new XL_Log( P2sNetTransfer.class );
	TransferLayerInterface.P2sTransferLayerListener netRecvListener = null;
	private P2sNetTransferHandler localThreadHandler = null;
	NetTransferLogic netTransferLogic = null;
	NetTransferInfoSet netTransferInfoSet = null;
	
	public P2sNetTransfer() {
		super("P2sNetTransfer", android.os.Process.THREAD_PRIORITY_FOREGROUND);	
	}

	@Override
	public boolean init(TransferLayerInterface.P2sTransferLayerListener recvListener,
			TransferLayerInterface.ICommandHeaderFactory cmdHeaderFatory) {
		mLog.info("Init");
		boolean ret = false;
		if (recvListener == null || cmdHeaderFatory == null) {
			mLog.error("invalid params");
		} else {
			netRecvListener = recvListener;
			// A thread in state NEW is started only here; getLooper on the next steps blocks until
			// the started thread has prepared its looper.
			if (getState() == Thread.State.NEW) {
				super.start();
			} else if (null == localThreadHandler) {
				// A thread that has already run, as after a failed init, cannot be started again.
				mLog.error("thread cannot be restarted");
				return false;
			}
			
			// Calling init a second time still succeeds; the thread is only started once.
			if (null == localThreadHandler) {
				localThreadHandler = new P2sNetTransferHandler(getLooper());
				// On failure, uninit posts the quit message, so the thread ends; a later init then
				// finds no handler and a used thread, and returns false.
				if (!localThreadHandler.init(cmdHeaderFatory, recvListener)) {
					uninit();
				} else {
					netTransferInfoSet = new NetTransferInfoSet();
					ret = true;
				}
			} else {
				mLog.error("already inited");
				ret = true;
			}
		}
		return ret;
	}
	
	@Override
	public void uninit() {
		mLog.debug("uninit");
		// With no handler, nothing happens, so calling uninit twice or before init is harmless.
		if (localThreadHandler != null) {
			// The handler is uninitialised before the quit message is posted, so that message is
			// still delivered through it.
			localThreadHandler.unint();
			// message 2: quit the handler thread and remove its channels
			Message msg = Message.obtain(localThreadHandler, P2sNetTransferHandler.MSG_TYPE_QUIT);
			msg.sendToTarget();
			netRecvListener = null;
			localThreadHandler = null;
			netTransferInfoSet = null;
		}
	}

	@Override
	public boolean send(String host, int port, final TransferLayerInterface.ICommandHeader cmd, final ByteBuffer data,
			final TransferLayerInterface.TransferLayerSendDataListener listener) {
		boolean ret = false;
		if (null == localThreadHandler) {
			mLog.error("send, there is not inited");
		} else if (cmd == null || listener == null) {
			mLog.error("send invalid params");
		} else {
			// message 1: send data
			Message msg = Message.obtain(localThreadHandler, P2sNetTransferHandler.MSG_TYPE_SEND_DATA,
					netTransferInfoSet.new SendDataMessageInfo(host, port, cmd, data, listener, false));
			// The final false lets the handler reuse an existing socket; sendForceUseNewSocket
			// passes true instead.
			msg.sendToTarget();
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean sendForceUseNewSocket(String host, int port, final TransferLayerInterface.ICommandHeader cmd,
			final ByteBuffer data, final TransferLayerInterface.TransferLayerSendDataListener listener) {
		// Starts true and is cleared on each error path, so it reports the same results as send.
		boolean ret = true;
		if (null == localThreadHandler) {
			mLog.error("send, there is not inited");
			ret = false;
		} else if (cmd == null || listener == null) {
			mLog.error("send invalid params");
			ret = false;
		} else {
			// message 1: send data
			Message msg = Message.obtain(localThreadHandler, P2sNetTransferHandler.MSG_TYPE_SEND_DATA,
					netTransferInfoSet.new SendDataMessageInfo(host, port, cmd, data, listener, true));
			msg.sendToTarget();
		}
		return ret;
	}
}
