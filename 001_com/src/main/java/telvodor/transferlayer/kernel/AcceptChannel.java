/*
 * Opens a non-blocking listening socket on a given port, registers it with a caller-supplied
 * selector for accept events, and reports the outcome and each accepted connection to a listener.
 * The SelectionKey obtained in init is how other code finds this channel and tears it down, so
 * getSelectionKey returns null until init registers the socket, and again after uninit.
 */
package telvodor.transferlayer.kernel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;

import telvodor.deviceutility.TelvoDorUtility;
import telvodor.tools.XL_Log;
import telvodor.transferlayer.NetTransferLogicInterface;

/**
 * 服务端通道
 * 
 * */
public class AcceptChannel {
	private XL_Log mLog = new XL_Log(AcceptChannel.class); // log
	private int listenPort = 0; // 监听的端口
	private NetTransferLogicInterface.AcceptChannelListener listener = null; // 通道监听器
	/**
	 * Holds the only reference kept to the server socket channel, which uninit reaches through
	 * channel() in order to close it.
	 */
	private SelectionKey selectionKey = null; // 通道注册到选择器后得到的selectionKey

	public AcceptChannel(int listenPort, NetTransferLogicInterface.AcceptChannelListener listener) {
		this.listener = listener;
		this.listenPort = listenPort;
	}

	boolean init(Selector selector) {
		mLog.debug("init");

		boolean ret = true;
		
		// ServerSocketChannel管理
		ServerSocketChannel ssChannel = null;
		// Blocking mode must be off before register, or register throws; SO_REUSEADDR has to be
		// set before bind to let the port be bound again while an old connection on it is still in
		// TIME_WAIT.
		try {
			// 1、创建 ServerSocketChannel
			ssChannel = ServerSocketChannel.open();
			// 2、配置ServerSocketChannel非阻塞
			ssChannel.configureBlocking(false);
			// 设置ServerSocketChannel的SO_REUSEADDR选项
			ssChannel.socket().setReuseAddress(true);
			// 3、绑定监听端口
			ssChannel.socket().bind(TelvoDorUtility.getBindAddress(listenPort));
			// 4、向selector注册该通道并指定该操作为 接收
			selectionKey = ssChannel.register(selector, SelectionKey.OP_ACCEPT);
		} catch (Exception e) {
			mLog.error("bind port " + listenPort + " failed" + e.toString() + " " + e.getCause());
			e.printStackTrace();
			ret = false; // 异常则绑定不成功
		}
		if (listener != null) {
			if (ret) {
				listener.onAcceptChannelCreatedSuccess(listenPort, this);
			} else {
				// Failure reaches the listener with code 0, and selectionKey stays null in that
				// case.
				listener.onAcceptChannelCreatedFailed(listenPort, 0);
			}
		}

		return true;
	}

	void uninit() {
		mLog.debug("uninit");

		if (selectionKey != null) {
			// Cancelling removes the key from the selector at its next select, and closing the
			// channel frees the port; nulling the key makes a second call do nothing.
			selectionKey.cancel();
			try {
				selectionKey.channel().close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			selectionKey = null;
		}
	}

	// 通知创建被动传输通道
	void notifyPassiveChannelCreated(String ip, int port, TransferChannel channel) {
		if (listener != null) {
			listener.onPassiveChannelCreated(ip, port, channel);
		}
	}

	SelectionKey getSelectionKey() {
		return selectionKey;
	}

}
