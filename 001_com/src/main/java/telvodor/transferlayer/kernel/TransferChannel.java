/*
 * Manages one non-blocking TCP SocketChannel registered with a Selector. It queues outgoing
 * commands and rebuilds incoming messages, made of a fixed-length header and an optional body, for
 * a listener. One constructor wraps an existing channel, which init registers for OP_READ. The
 * other opens a channel that init connects and registers for OP_CONNECT. init must succeed before
 * read or write, because it creates the selection key and the receive cache that both use. Each
 * call to write or read handles one readiness event, and partial transfers are kept in the queue
 * node or in RecvCachedData between events. When a decoded header marks a stream command, the key
 * is cancelled and the blocking socket is handed to the listener.
 */
package telvodor.transferlayer.kernel;

import telvodor.deviceutility.TelvoDorUtility;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.LinkedList;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.NetTransferLogicInterface;
import telvodor.transferlayer.TransferLayerInterface;

public class TransferChannel {
	private XL_Log mLog =  new XL_Log(TransferChannel.class);
	
	private String remoteIp = null;
	private int remotePort = 0;
	private NetTransferLogicInterface.TransferChannelListener channelListener = null;
	
	private SelectionKey selectionKey = null;
	private SocketChannel socketChannel = null;
	private LinkedList<SendDataQueueNode> sendDataQueue = null;
	private RecvCachedData recvCachedData = null;
	/**
	 * Set from each decoded header; it decides whether a completed message goes to the data
	 * callback or to the stream callback.
	 */
	private boolean isStream = false;  // 接收到的是否是流类型cmd
		
	/**
	 * Has no listener, so no callbacks fire until setChannelListener is called.
	 */
	public TransferChannel(String ip, int port, SocketChannel socketChannel) {
		remoteIp = ip;
		remotePort = port;
		this.socketChannel = socketChannel;
		sendDataQueue = new LinkedList<SendDataQueueNode>();
	}
	
	public TransferChannel(String ip, int port, NetTransferLogicInterface.TransferChannelListener channelListener) {
		mLog.debug("TransferChannel ip is " + ip);
		this.remoteIp = ip;
		this.remotePort = port;
		this.channelListener = channelListener;
		this.sendDataQueue = new LinkedList<SendDataQueueNode>();
	}
	
	public String getRemoteIp() {
		return remoteIp;
	}
	
	public int getRemotePort() {
		return remotePort;
	}
	
	/**
	 * Always returns true. The sign object is passed back in the send success or failure callback.
	 * Write interest is added only when the key exists and is valid; before init, the node just
	 * waits in the queue.
	 */
	public boolean send(TransferLayerInterface.ICommandHeader cmd, ByteBuffer data, Object signObject) {
		
		if (sendDataQueue != null) {
			// 新发送的命令通过入队列进行相关处理
			sendDataQueue.addLast(new SendDataQueueNode(cmd, data, signObject));
			// 修改selection key的特性
			if (selectionKey != null && selectionKey.isValid()) {
				selectionKey.interestOps(SelectionKey.OP_WRITE | SelectionKey.OP_READ);
			}
		}
		
		return true;
	}

	// 写事件在此处理，队列内Cmd全部发送完毕后，才切换为只读模式
	void write(TransferLayerInterface.ICommandHeaderFactory factory) {
		
		mLog.debug("write");
		
		// Sends at most the head node per call, and a node leaves the queue only when it is
		// finished or has failed.
		if (selectionKey != null) {
			SocketChannel sc = (SocketChannel) selectionKey.channel();
			
			// 发送队列Cmd
			
			if (!sendDataQueue.isEmpty()) {
				SendDataQueueNode queueNode = sendDataQueue.getFirst();
				boolean retSendCmd = false;
				
				if (!sc.isConnected() || !sc.socket().isConnected()) {
					mLog.error("write connection is closed");
					// The head node is dropped without a send failure callback, and the channel
					// failure code 3210 is reported instead.
					sendDataQueue.remove();
					// 通知上层通道已关闭
					notifyChannelFailed(3210);
				} else {
					// 执行数据发送
					try {
						retSendCmd = sendCommand(sc, queueNode);
						if (!retSendCmd) {
							// The node stays at the head, and its buffer positions let the next
							// write event continue where this one stopped.
							mLog.error("未发送完全,等待下次继续发送");
							// 未写完全,等待下次继续发送
							return;
						}
					} catch (IOException e) {
						mLog.error("write exception ：" + e.toString() + e.getCause());
						// 通知该数据发送失败
						sendDataQueue.remove();
						// On an IOException the node is dropped and its sign object is reported
						// with code 2200; the rest of the queue stays.
						notifySendFailed(queueNode.getSignObject(), 2200);
						e.printStackTrace();
						
						return ;
					}
					mLog.debug("send cmd success");
					sendDataQueue.remove();
					notifySendSuccess(queueNode.getSignObject());
				}
			} 
			
			// Interest falls back to read-only only once the queue is empty; otherwise OP_WRITE
			// stays set, so the next node is sent on the next write event.
			if (sendDataQueue.isEmpty()) {
				// 若队列内数据已发送完毕,恢复只读
				if (selectionKey.isValid()) {
					selectionKey.interestOps(SelectionKey.OP_READ);
				}
			} 
		} else {
			// Channel已被关闭
			notifyChannelFailed(3211);
		}
	}
	
	// 成功完全，返回真，否则返回假
	private boolean sendCommand(SocketChannel sc, SendDataQueueNode queueNode) throws IOException {
		// 发送一定长度的命令头
		ByteBuffer header = queueNode.getHeaderBuffer();
		// Encodes a header only when the node holds none yet. It returns true only when both the
		// header and the body have no bytes left, and the body is not written until the header is
		// complete.
		if (header == null) {
			header = queueNode.encodeHeader();
		}
		sc.write(header);
				
		if (!queueNode.isHeaderRemaining()) {
			// 命令头发送完毕, 接着发送命令
			ByteBuffer body = queueNode.getData();
			// 发送数据...
			sc.write(body);
	
			// 若包体仍有剩余,等待下次发送
			if (!queueNode.isBodyRemaining())
				return true;
		} 
		return false;
	}

	// 读Read变化通知在此处,此处处理为二态动作,但对于cmd包而言,其存在不能再分的含义,而stream包则不同
	void read(TransferLayerInterface.ICommandHeaderFactory factory) {
		
		mLog.debug("read");
		
		// Relies on init having set the key and the receive cache; a null command header in the
		// cache means the header is still being received.
		SocketChannel sc = (SocketChannel)selectionKey.channel();
		if (!sc.isConnected() || !sc.socket().isConnected()) {
			// Channel已被关闭
			mLog.error("read connection is closed");
			notifyChannelFailed(3111);
			return;
		}
		
		if (recvCachedData.getCommandHeader() == null) {
			
			mLog.debug("接收命令头");
			// 判断是否接收到一部分包头数据
			ByteBuffer headBuffer = recvCachedData.getHeaderBuffer();
			
			if (headBuffer == null) {
				// 开始分配该套接口对应的缓冲区	
				headBuffer = ByteBuffer.allocate(factory.getHeaderLength());
				headBuffer.limit(factory.getHeaderLength());
			}
			
			boolean retReadHeader = readToBuffer(sc, headBuffer);
			
			if (retReadHeader && (!headBuffer.hasRemaining())) {
				// flip() moves the limit to the bytes read and resets the position, so decoding
				// starts at the first header byte.
				headBuffer.flip();
				// 接收完成,构建命令头对象,并对其填充.
				recvCachedData.setCmd(factory.createCommandHeader());
				boolean ret = recvCachedData.decodeCommandHeader(headBuffer);
				if (ret) {
					// 解码成功
					// 设置该命令是否是流类型
					isStream = recvCachedData.isStreamCommand();					
					// 处理接收到的包头内容
					processRecvCmdBody();					
				} else {
					mLog.error("parse cmd header failed");
					recvCachedData.resetCachedData();
					notifyRecvDataFailed(1100);
				}
			} else if(headBuffer.position() == 0) {
				// 远端关闭连接
				mLog.debug("recv 0 byte， remote close the connection");
				// Reached when this read returned no bytes into a buffer that holds none, which
				// covers end of stream (-1), a zero-byte read and a read exception. All of these
				// are reported as a remote close with code 3110.
				recvCachedData.resetCachedData();
				notifyChannelFailed(3110);
				
				return;
			} else if (retReadHeader){
				// The buffer is saved with its position, so the next read event appends the rest
				// of the header.
				mLog.error("接收不完整包头, 接收长度： " +  headBuffer.remaining());
				// 接收到部分缓冲区数据,将该部分数据保留,等待下次数据的接收,累加接收次数.
				recvCachedData.setHeaderBuffer(headBuffer);
				
				// 累加接收次数
				processRecvUncompletedCmd();
			} else {
				// Reached when a read returns nothing after part of a header was saved, for
				// example end of stream in mid-header; the channel fails with code 3100.
				mLog.error("接收包头失败");
				assert(false);
				recvCachedData.resetCachedData();
				notifyChannelFailed(3100);
				return;
			}
		} else {
			// 包头已接收,继续接收包体
			mLog.debug("继续读取命令");
			processRecvCmdBody();
		}
	}
	
	private void notifyRecvSuccess(TransferLayerInterface.ICommandHeader header, ByteBuffer data) {
		// The flag comes from the header decoded most recently.
		if (isStream) {
			// 接收的是流命令
			notifyRecvStreamSuccess(header, data);
		} else {
			notifyRecvDataSuccess(header, data);
		}
	}
	
	private void notifyRecvDataSuccess(TransferLayerInterface.ICommandHeader header, ByteBuffer data) {
		if (channelListener != null) 
			channelListener.onChannelRecvDataSuccess(remoteIp, remotePort, header, data);
	}
	
	private void notifyRecvStreamSuccess(TransferLayerInterface.ICommandHeader header, ByteBuffer data) {
		if (channelListener != null) {
			// The key is cancelled so this selector no longer reports events for the socket, and
			// the socket is switched to blocking before the listener gets it. When no listener is
			// set, nothing here runs and the key stays registered.
			SocketChannel sc = (SocketChannel) selectionKey.channel();
			
			// cancelkey
			selectionKey.cancel();
			
			// set blocking
			try {
				sc.configureBlocking(true);
			} catch (IOException e) {
				mLog.error("notifyRecvStreamSuccess exception error=" + e.toString() + ", cause=" + e.getCause());
				//Process Failed
				channelListener.onChannelFailed(remoteIp, remotePort, 3300);
				e.printStackTrace();
				return;
			}
			
			// get read socket
			Socket inputSocket = sc.socket();
			channelListener.onChannelRecvStreamSuccess(remoteIp, remotePort, header, data, inputSocket);	
			
		}
	}
	
	private void notifyRecvDataFailed(int errorCode) {
		if (channelListener != null) 
			channelListener.onChannelRecvFailed(remoteIp, remotePort, errorCode);
	}
	
	private void notifyChannelFailed(int errorCode) {
		if (channelListener != null) 
			channelListener.onChannelFailed(remoteIp, remotePort, errorCode);
	}
	
	private void notifySendFailed(Object signObject, int errorCode) {
		if (channelListener != null) 
			channelListener.onChannelSendDataFailed(signObject, errorCode);
	}
	
	private void notifySendSuccess(Object signObject) {
		if (channelListener != null) 
			channelListener.onChannelSendDataSuccess(signObject);
	}
	
	void notifyChannelCreatedFailed(int errorCode) {
		if (channelListener != null) 
			channelListener.onChannelCreatedFailed(remoteIp, remotePort, errorCode);
	}
	
	void notifyChannelCreatedSuccess() {
		if (channelListener != null) 
			channelListener.onChannelCreatedSuccess(remoteIp, remotePort, this);
	}
	
	/**
	 * Returns false when registration failed; on the connecting path, the listener has already
	 * been told the cause. The receive cache exists only after success.
	 */
	boolean init(Selector selector) {
		boolean ret = false;
		
		if (socketChannel != null) {
			selectionKey = registerClientSelectionKey(selector, socketChannel);
		} else {
			selectionKey = createClientSelectionKey(new InetSocketAddress(remoteIp, remotePort), selector);
		}
		
		if (selectionKey != null) {
			recvCachedData = new RecvCachedData(new InetSocketAddress(remoteIp, remotePort));
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Closing is optional, so a caller can keep the socket open.
	 */
	void uninit(boolean isCloseKey) {
		if (isCloseKey) {
			closeChannelBySelectionKey(selectionKey);
		}
	}
	
	SelectionKey getSelectionKey() {
		return selectionKey;
	}
	
	void setChannelListener(NetTransferLogicInterface.TransferChannelListener channelListener) {
		this.channelListener = channelListener;
	}
	
	// 获取该通道关联的SocketAddress
	InetSocketAddress getInetSocketAddress() {
		// Builds a new address object on each call from the stored ip and port.
		return new InetSocketAddress(remoteIp, remotePort);
	}
	
	// 出现异常时返回null
	private SelectionKey registerClientSelectionKey(Selector selector, SocketChannel sChannel) {
		
		SelectionKey clientKey = null;
		
		try {
			sChannel.configureBlocking(false); 
			clientKey = sChannel.register(selector, SelectionKey.OP_READ);
		} catch (IOException e) {
			mLog.error("registerClientSelectionKey exception error=" + e.toString() + ", cause=" + e.getCause());
			e.printStackTrace();
		}
		
		return clientKey;
	}
	
	private SelectionKey createClientSelectionKey(InetSocketAddress address, Selector selector) {
		
		SelectionKey clientKey = null;
		SocketChannel sc = null;
		try {
			// The connect call below is non-blocking, so it usually only starts the connection,
			// and the outcome arrives later through OP_CONNECT.
			sc = SocketChannel.open(); 
			sc.configureBlocking(false);
		} catch (IOException e) {
			mLog.error("configureBlocking exception error=" + e.toString() + ", cause=" + e.getCause());
			// 生成Key异常,移除监听位置,关闭该链接,通知上层链接出错
			handleCreateKeyException(111, clientKey, sc);
			e.printStackTrace();			
		}
		
		// create key
		try {
			sc.socket().bind(TelvoDorUtility.getBindAddress(0));
			sc.connect(address);
			clientKey = sc.register(selector, SelectionKey.OP_CONNECT);
		} catch (UnresolvedAddressException e) {
			mLog.error("createClientSelectionKey UnresolvedAddressException error=" + e.toString() + ", cause=" + e.getCause());
			// 生成Key异常,移除监听位置,关闭该链接,通知上层链接出错
			handleCreateKeyException(1111, clientKey, sc);
			e.printStackTrace();
		} catch (IOException e) {
			mLog.error("createClientSelectionKey exception error=" + e.toString() + ", cause=" + e.getCause());
			// 生成Key异常,移除监听位置,关闭该链接,通知上层链接出错
			handleCreateKeyException(112, clientKey, sc);
			e.printStackTrace();
		}
		
		return clientKey;
	}
	
	/**
	 * Cancels the key and closes the channel when they exist, then reports the given code as a
	 * creation failure.
	 */
	private void handleCreateKeyException(int errorCode, SelectionKey clientKey, SocketChannel sc) {
		if (clientKey != null) {
			clientKey.cancel();
		}
		if (sc != null) {
			try {
				sc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// 通知上层连接出错
		notifyChannelCreatedFailed(errorCode);
	}
	
	private void closeChannelBySelectionKey(SelectionKey key) {
		mLog.debug("closeChannelBySelectionKey");
		
		try {
			// The key is cancelled before the channel is closed, so the selector stops tracking
			// it.
			key.cancel();
			key.channel().close();
		} catch (IOException e) {
			mLog.error("closeChannelBySelectionKey exception error=" + e.toString() + ", cause=" + e.getCause());
			e.printStackTrace();
		}
	}
		
	/**
	 * Returns true only when at least one byte was read; a zero-byte read, end of stream and an
	 * exception all give false.
	 */
	private boolean readToBuffer(SocketChannel sc, ByteBuffer buffer) {
		// 读取命令包头包体
		boolean retRead = false;
		
		if (buffer != null) {
			
			try {
				if (sc.read(buffer) > 0) 
					retRead = true;
			} catch (IOException e) {
				mLog.error("readToBuffer exception error=" + e.toString() + ", cause=" + e.getCause());
				e.printStackTrace();
			}
		}
		
		return retRead;
	}
	
	// 返回读取字节数,远端关闭或异常时返回-1
	private int readCountToBuffer(SocketChannel sc, ByteBuffer buffer) {
		try {
			return sc.read(buffer);
		} catch (IOException e) {
			mLog.error("readCountToBuffer exception error=" + e.toString() + ", cause=" + e.getCause());
			e.printStackTrace();
			return -1;
		}
	}
	
	private void processRecvCmdBody() {
		
		mLog.debug("processRecvCmdBody");
		// 包头已在外层方法中解析
		TransferLayerInterface.ICommandHeader cmd = recvCachedData.getCommandHeader();
		int bodyLen = cmd.getBodyLen();
		
		
		// Body length comes from the decoded header; 0 means the message is complete with its
		// header alone.
		if (bodyLen == 0) {
			// 无包体命令,直接通知上层接收事件处理完成,不需要再分配内存
			processNoCmdBody();
		} else {
			// 处理状态可能为是否已部分接收包体
			if (recvCachedData.getCachedBuffer() == null) {
				// 未接收到任何包体数据,分配缓冲区
				recvCachedData.initCachedBuffer();
			}		
			 
			 // 处理接收包体内容
			processCmdBody();
		}
	}
	
	private void processCmdBody() {
		mLog.debug("processCmdBody");
		
		SocketChannel sc = (SocketChannel) selectionKey.channel();
		ByteBuffer bodyBuffer = recvCachedData.getCachedBuffer();

		assert(bodyBuffer != null);
		// For example, with a 100-byte body, reads of 60 and then 40 bytes give one uncompleted
		// event and then a completed one.
		int readLen = readCountToBuffer(sc, bodyBuffer);
		boolean retReadBody = readLen > 0;
		
		if (retReadBody && (!bodyBuffer.hasRemaining())) {
			// 接收完成,将接收的包头包体通知网络传输底层用户
			mLog.info("recv completed command");
			bodyBuffer.flip();
			notifyRecvSuccess(recvCachedData.getCommandHeader(), bodyBuffer);
			
			// 重置状态
			recvCachedData.resetCachedData();
		} else if(readLen < 0 || (!retReadBody && (bodyBuffer.position() != 0))){
			// 接收包体失败,通知通道失败
			mLog.error("recv cmd failed");
			// Fails with code 3101 when the read returned -1 (closed or exception), or read
			// nothing after part of the body had arrived. A zero-byte read into an empty body
			// buffer falls through to the waiting branch.
			recvCachedData.resetCachedData();
			notifyChannelFailed(3101);
			return;
		} else {
			// 接收不完整,等待下次接收事件.
			processRecvUncompletedCmd();
		}
	}
	
	/**
	 * Only counts the read events a message has taken so far; the partial data itself stays in the
	 * cache.
	 */
	private void processRecvUncompletedCmd() {
		
		// 累加接收次数
		recvCachedData.addRecvTime();

	}
	
	/**
	 * Reports success with null data, then resets the cache for the next header.
	 */
	private void processNoCmdBody() {
		
		mLog.debug("processNoCmdBody");
		notifyRecvSuccess(recvCachedData.getCommandHeader(), null);
		recvCachedData.resetCachedData();
	}
}
