/*
 * Drives non-blocking socket I/O from an Android Handler. init opens one Selector and posts
 * message 0. processSelector polls that selector, dispatches read, write, accept and connect
 * events, and while isRunning holds posts message 0 again after SELECTION_INTERVAL ms. Every
 * channel is created against the single selector and recorded in a ChannelManager, which maps each
 * SelectionKey back to its channel object. uninit only clears isRunning and wakes the selector;
 * channels and the selector are released by quit.
 */
package telvodor.transferlayer.kernel;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.NetTransferLogicInterface;
import telvodor.transferlayer.TransferLayerInterface;

/**
 * 传输层内核
 * 
 * */
public class NetTransferLogic {

	private static final int SELECTION_INTERVAL = 50; // 定时发消息给自己的消息间隔, 50 ms
	private static final int SELECTION_TIMEOUT = 50; // 底层Select的超时时间，50 ms

	private XL_Log mLog = new XL_Log(NetTransferLogic.class); // log

	/**
	 * Gates every create, register and remove call; while false they do nothing or return false,
	 * and processSelector stops rescheduling itself.
	 */
	private boolean isRunning = false; // 是否正在运行
	private Selector selector = null; // 选择器
	private Handler threadHandler = null; // 线程处理器
	private TransferLayerInterface.ICommandHeaderFactory headerFactory = null; // 解析命令头的工厂
	private ChannelManager channelManager = null; // 通道管理器，包括AcceptChannel和TransferChannel

	//***************************************************************************************************************
	// Public Interface
	//***************************************************************************************************************

	// 初始化
	public boolean init(TransferLayerInterface.ICommandHeaderFactory factory, Handler handler) {
		boolean ret = true;
		this.threadHandler = handler;
		this.headerFactory = factory;
		// 创建管理器
		channelManager = new ChannelManager();
		channelManager.init();

		// 打开选择器
		try {
			selector = Selector.open();
		} catch (IOException e) {
			mLog.error("启动选择器异常");
			e.printStackTrace();
			// On a failed open, quit releases the channel manager already created, and isRunning
			// stays false so no polling message is posted.
			quit();
			return false;
		}
		isRunning = true;

		// 发送 处理Channel的消息
		Message msg = Message.obtain(threadHandler, 0);
		// Message 0 starts the polling cycle, and processSelector keeps it going by posting the
		// same message again.
		msg.sendToTarget();

		return ret;
	}

	// 回收资源
	public void uninit() {
		isRunning = false;
		threadHandler.removeMessages(1);
		if (selector != null) {
			// Waking the selector makes a select blocked in processSelector return at once with no
			// keys, so the loop ends and nothing is rescheduled.
			selector.wakeup();
		}

	}

	public void quit() {
		mLog.debug("handleQuitMessage");

		// 先清理Channel
		if (channelManager != null) {
			// Channels are shut down before the selector is closed, while their keys still belong
			// to an open selector.
			channelManager.uninit();
			channelManager = null;
		}

		// 关闭选择器
		try {
			if (selector != null) {
				selector.close();
				selector = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// 创建传输通道
	public boolean createTransferChannel(String ip, int port, NetTransferLogicInterface.TransferChannelListener channelListener) {
		if (isRunning) {
			TransferChannel channel = new TransferChannel(ip, port, channelListener);
			// The channel is stored under its SelectionKey only when init returns true, and that
			// entry is how later selector events find it.
			if (channel.init(selector)) {
				channelManager.putTransferChannel(channel.getSelectionKey(), channel);
				return true;
			}
		}
		return false;
	}

	// 移除传输通道
	public void removeTransferChannel(TransferChannel channel, boolean isClose) {
		if (!isRunning) {
			return;
		}
		if (channel != null) {
			SelectionKey sKey = channel.getSelectionKey();
			if (sKey != null) {
				channel.uninit(isClose);
				channelManager.removeTransferChannelBySkey(sKey);
			}
		}
	}

	// 创建服务端通道
	public boolean createAcceptChannel(int listenPort, NetTransferLogicInterface.AcceptChannelListener listener) {
		if (isRunning) {
			AcceptChannel channel = new AcceptChannel(listenPort, listener);
			if (channel.init(selector)) {
				channelManager.putAcceptChannel(channel.getSelectionKey(), channel);
				return true;
			}
		}
		return false;
	}

	// 移除服务端通道
	public void removeAcceptChannel(AcceptChannel channel) {
		if (!isRunning) {
			return;
		}
		if (channel != null) {
			SelectionKey sKey = channel.getSelectionKey();
			if (sKey != null) {
				channel.uninit();
				channelManager.removeAcceptChannelBySkey(sKey);
			}
		}
	}

	// 注册被动传输通道
	public boolean registerPassiveTransferChannel(TransferChannel channel, NetTransferLogicInterface.TransferChannelListener channelListener) {
		boolean ret = false;
		if (isRunning) {
			// Channels accepted in doAccept arrive here unregistered; init puts the channel on the
			// selector, and storing it in the manager is what lets doRead and doWrite find it.
			if (channel.init(selector)) {
				channel.setChannelListener(channelListener);
				channelManager.putTransferChannel(channel.getSelectionKey(), channel);
				ret = true;
			}
		}
		return ret;
	}

	// 创建StreamChannel
	public boolean createStreamChannel(String ip, int port, NetTransferLogicInterface.StreamChannelListener channelListener, TransferLayerInterface.ICommandHeader header, ByteBuffer data, InputStream stream) {
		boolean ret = false;

		if (isRunning) {
			StreamChannel streamChannel = new StreamChannel(ip, port, channelListener, header, data, stream);
			// Unlike the other channels, init is given no selector, and the channel is stored
			// under its IP and input stream rather than a SelectionKey.
			streamChannel.init();
			channelManager.putStreamChannel(ip, stream, streamChannel);
			ret = true;
		}

		return ret;
	}

	// 通知移除流式通道，发送消息给自己处理
	public void removeStreamChannelEx(StreamChannel channel) {
		// Removal is posted as message 7 with the channel as payload, so it runs when the handler
		// processes that message rather than inside this call.
		Message msg = Message.obtain(threadHandler, 7, channel);
		msg.sendToTarget();
	}

	// 移除流式通道
	public void removeStreamChannel(StreamChannel channel) {
		if (!isRunning) {
			return;
		}
		if (channel != null) {
			channel.uninit();
			channelManager.removeStreamChannel(channel.getIp(), channel.getStream());
		}
	}

	//***************************************************************************************************************
	// Select Event Handler
	//***************************************************************************************************************

	// 处理选择器上的事件
	public void processSelector() {
		int select = 0;

		// Each pass waits up to SELECTION_TIMEOUT ms; the loop keeps draining while events arrive
		// and ends on the first pass that finds none, or once isRunning is false, so one call can
		// handle several batches.
		while (true) {
			try {
				// 获取当前可操作的通道, 带超时 SELECTION_TIMEOUT
				select = selector.select(SELECTION_TIMEOUT);
			} catch (IOException e) {
				mLog.error("select过程异常" + e.toString());
				e.printStackTrace();
				assert (false);
				return;
			} catch (CancelledKeyException e) {
				mLog.error("select过程异常  CancelledKeyException" + e.toString());
				e.printStackTrace();
				assert (false);
				return;
			}

			if (select < 1)
				break;

			// 再次检测是否退出，不处理事件
			if (!isRunning)
				break;


			// 被触发连接事件的SelectionKey的集合
			Set<SelectionKey> set = selector.selectedKeys();
			Iterator<SelectionKey> it = set.iterator();

			while (it.hasNext()) {
				// A key cancelled by an earlier handler would make the readiness checks throw
				// CancelledKeyException, so validity is tested before each one.
				SelectionKey key = it.next();
				// The selector never clears its selected set itself, so each key is removed here
				// or it would be reported again on the next select.
				it.remove();
				// 读取数据
				if (key.isValid() && key.isReadable()) {
					doRead(key);
				}

				// 写入数据
				if (key.isValid() && key.isWritable()) {
					doWrite(key);
				}

				// Only server sockets report acceptable and only connecting client sockets report
				// connectable, so the two branches exclude each other.
				if (key.isValid()) {
					// 接受连接
					if (key.isAcceptable()) {
						doAccept(key);
					}

					// 连接建立
					else if (key.isConnectable()) {
						doConnect(key);
					}
				}
			}
		}

		// 如果处于运行状态，则发送处理消息
		long daleyTime = SELECTION_INTERVAL;
		if (isRunning) {
			// Posting with a delay instead of looping here hands control back to the handler
			// between passes; when isRunning is false nothing is posted and polling stops.
			Message msgNext = Message.obtain(threadHandler, 0);
			threadHandler.sendMessageDelayed(msgNext, daleyTime);
		}
	}

	// 设置Socket参数
	private void setSocketOption(Socket socket) {
		// disable Nagle
		try {
			// Disabling Nagle's algorithm sends small writes at once instead of holding them back
			// to merge; a failure is only logged and the connection is still used.
			socket.setTcpNoDelay(true);
		} catch (Exception e) {
			e.printStackTrace();
			mLog.error("setTcpNoDelay error=" + e.toString());
		}
		mLog.info("setSocketOption socket=" + socket.toString());
	}

	// 处理建立连接时发生的事件
	private void doConnect(SelectionKey key) {
		SocketChannel sc = (SocketChannel) key.channel();
		try {
			// 完成连接
			if (!sc.finishConnect()) {
				mLog.error("connect失败");
				channelManager.notifyTransChannelCreatedFailed(key);
				return;
			}

			// 设置连接属性
			setSocketOption(sc.socket());

			key.interestOps(SelectionKey.OP_READ);
		} catch (IOException e) {
			mLog.error("connect失败" + e.toString());
			channelManager.notifyTransChannelCreatedFailed(key);
			e.printStackTrace();
			return;
		}

		channelManager.notifyTransChannelCreatedSucc(key);
	}

	// 接受新的连接
	private void doAccept(SelectionKey key) {
		mLog.debug("被动连接");
		ServerSocketChannel ssc = (ServerSocketChannel) key.channel();

		// 接受用户的连接
		SocketChannel socketChannel;
		try {
			socketChannel = ssc.accept();
		} catch (IOException e) {
			mLog.error("accept失败" + e.toString());
			e.printStackTrace();
			return;
		}
		// With no pending connection a non-blocking accept returns null, so an acceptable event
		// with nothing to accept is ignored.
		if (socketChannel == null) {
			return;
		}

		// 设置连接属性
		setSocketOption(socketChannel.socket());
		InetSocketAddress address = (InetSocketAddress) socketChannel.socket().getRemoteSocketAddress();
		String ip = address.getAddress().getHostAddress();
		int port = address.getPort();
		// The accepted channel is only handed to the listening channel's listener here; it is
		// stored and registered later through registerPassiveTransferChannel.
		TransferChannel transferChannel = new TransferChannel(ip, port, socketChannel);
		channelManager.notifyPassiveChannelCreated(key, ip, port, transferChannel);
	}

	// 写入处理
	private void doWrite(SelectionKey key) {
		// Without a header factory the event is dropped, and the key stays registered, so it is
		// reported again while still ready.
		if (headerFactory == null) {
			mLog.error("doWrite, but headerFactory == null!");
			return;
		}

		TransferChannel transChannel = channelManager.getTransferChannelBySkey(key);
		if (transChannel != null) {
			// 处理写数据
			transChannel.write(headerFactory);
		} else {
			mLog.error("不存在此SelectionKey对应的TransferChannel");
			assert (false);
		}
	}

	// 读数据处理
	private void doRead(SelectionKey key) {
		if (headerFactory == null) {
			mLog.error("doRead, but headerFactory == null!");
			return;
		}

		// 获取对应的通道
		TransferChannel transferChannel = channelManager.getTransferChannelBySkey(key);
		if (transferChannel != null) {
			// 读取当前数据
			transferChannel.read(headerFactory);
		} else {
			mLog.error("SelectionKey无对应TransferChannel");
			assert (false);
		}
	}

}
