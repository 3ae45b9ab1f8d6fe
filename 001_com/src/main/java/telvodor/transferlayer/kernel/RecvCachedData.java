/*
 * Holds the state of one incoming message on a connection: the command header, a body buffer sized
 * from it, a header buffer and a count of receive attempts, plus the peer address taken at
 * construction. Callers set a command, decode the header into it, then call initCachedBuffer for
 * the body buffer; resetCachedData clears these so the next message starts fresh.
 */
package telvodor.transferlayer.kernel;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.TransferLayerInterface;

/**
 * 接收缓存数据
 * 
 * */
public class RecvCachedData {
	public static final int MAX_RECV_TIMES = 3; // 最大接收次数
	
	private XL_Log mLog = new XL_Log(RecvCachedData.class); // log
	private TransferLayerInterface.ICommandHeader cmd = null; // 命令头封装类
	private ByteBuffer buffer = null; // 消息主体缓冲区
	private ByteBuffer headerBuffer = null; // 头部缓冲区
	private String ip = null; // 对端IP
	private int port = 0; // 对端端口
	private int recvTimes = 0; // 接收次数
	private boolean isDecode = false; // 表示是否进行过解析

	/**
	 * address must be resolved, since getAddress returns null for an unresolved InetSocketAddress.
	 */
	public RecvCachedData(InetSocketAddress address) {
		ip = address.getAddress().getHostAddress();
		port = address.getPort();
		mLog.info("构造函数， 对端地址： " + ip + ":" + port);
	}

	// 重置接收数据
	public void resetCachedData() {
		mLog.info("resetCachedData");
		cmd = null;
		buffer = null;
		headerBuffer = null;
		recvTimes = 0;
	}

	// 分配一块缓冲区
	public void initCachedBuffer() {
		// Allocates once per message: an existing buffer or a missing command leaves things
		// unchanged. A body length of 0 gives an empty buffer, and a negative one makes allocate
		// throw.
		if (buffer == null && cmd != null) {
			this.buffer = ByteBuffer.allocate(cmd.getBodyLen());
			this.buffer.limit(cmd.getBodyLen());
		}
	}

	// 解析消息头
	public boolean decodeCommandHeader(ByteBuffer data) {
		// Without a command, the result of the previous decode is returned, or false if none has
		// run.
		if (cmd != null) {
			isDecode = cmd.decodeHeader(data);
		}
		return isDecode;
	}

	public boolean isStreamCommand() {
		return false;
	}

	// 获取缓冲区
	public ByteBuffer getCachedBuffer() {
		return buffer;
	}

	public void setBuffer(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	public ByteBuffer getHeaderBuffer() {
		return headerBuffer;
	}

	public void setHeaderBuffer(ByteBuffer headerBuffer) {
		this.headerBuffer = headerBuffer;
	}

	// 设置当前Command
	public void setCmd(TransferLayerInterface.ICommandHeader cmd) {
		this.cmd = cmd;
	}

	// 增加接收次数
	public void addRecvTime() {
		++recvTimes;
	}

	// 获取接收次数
	public int getRecvTimes() {
		return recvTimes;
	}

	// 获取Command头部
	public final TransferLayerInterface.ICommandHeader getCommandHeader() {
		return cmd;
	}
}
