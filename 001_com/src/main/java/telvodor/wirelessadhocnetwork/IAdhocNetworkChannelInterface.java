/*
 * Declares the contract for point-to-point data channels between stations. An active side asks for
 * a channel to a station ID, either directly or inside a group, and the result arrives through
 * ICreateAdhocChannelListener. A passive side opens an accept channel in a group, and its
 * IAdhocAcceptChannelListener receives each incoming IAdhocChannel. An obtained channel gets an
 * IAdhocChannelListener registered, then uses doSend and doRecv. Send outcomes, received bytes and
 * channel failures come back through that listener. Each create method has a matching destroy
 * method.
 */
package telvodor.wirelessadhocnetwork;

public interface IAdhocNetworkChannelInterface {
	// 主动性创建与其他台站通信链接通道
	boolean createAdhocChannel(String stationID, ICreateAdhocChannelListener listener);

	
	/**
	 * Callback pair for createAdhocChannel and createAdhocChannelInGroup; the CREATE_CHANNEL_ERROR
	 * constants are its failure codes, with -1 for unknown.
	 */
	interface ICreateAdhocChannelListener {
		// 创建过程中的错误
		final static int CREATE_CHANNEL_ERROR_UNKNOWN = -1;  // 创建Adhoc通信通道时未知错误
		final static int CREATE_CHANNEL_ERROR_MODULE_UNINIT = 1;  // 创建Adhoc通信通道时Android WirelessAdhocNetwork模块未初始化
		final static int CREATE_CHANNEL_ERROR_STATIOINID_NOT_EXIST = 2;  // 创建Adhoc通信通道时台站ID不存在
		final static int CREATE_CHANNEL_ERROR_INVALID_PARAMETERS = 3;  // 创建Adhoc通信通道时台站传入参数错误
		final static int CREATE_CHANNEL_ERROR_CONNECT_FAILED = 4;  // 创建Adhoc通信通道时连接网络失败
		final static int CREATE_CHANNEL_ERROR_CHANNEL_INIT_FAILED = 5;  // 创建Adhoc通信通道时初始化通道失败
		
		void onCreateAdhocChannelSuccess(IAdhocChannel channel);
		
		void onCreateAdhocChannelFailed(int errorCode);
	}
	
	/**
	 * doSend returns an int, and this interface's constants include 0 for a successful send and
	 * positive values for refusals such as oversized data or a full queue.
	 */
	interface IAdhocChannel {
		// 未知错误
		final static int CHANNEL_ERROR_UNKNOWN = -1;  // Adhoc通信通道未知错误
		final static int CHANNEL_ERROR_SEND_SUCCESS = 0;  // 发送成功
		final static int CHANNEL_ERROR_SEND_DATA_OVERLENGTH = 1;  // 发送数据超过限制
		final static int CHANNEL_ERROR_SEND_QUEUE_EXCEED_LIMIT = 2;  // 发送中的队列已经超出阈值
		final static int CHANNEL_ERROR_SEND_INVALID_PARAMETERS = 3;  // 传入的参数无效
		final static int CHANNEL_ERROR_CHANNEL_CLOSED = 4;  // Adhoc通信通道已关闭
		
		// 注册通道事件监听
		boolean registerListener(IAdhocChannelListener listener);
		
		// 注销通道事件监听
		void unregisterListener();
		
		// 发送用户数据
		int doSend(byte[] sendBytes, Object extra);
		
		// 通知进行用户数据接收
		boolean doRecv();
		
		// 获取对方用户台站ID
		String getRemoteStationId();
		
		// 获取对方用户名
		String getRemoteUserName();
		
		// 获取通道事件监听
		IAdhocChannelListener getChannelListener();
	}
	
	/**
	 * These codes are separate from IAdhocChannel's, though both use -1 for unknown. The value 3
	 * is skipped between FATAL_ERROR and FARWARD_FAILED.
	 */
	interface IAdhocChannelListener {
		// 发送和接受过程中的错误
		final static int CHANNEL_ERROR_UNKNOWN = -1;  // Adhoc通信通道未知错误
		final static int CHANNEL_SEND_RESULT_SUCCESS = 0;  // 发送成功
		final static int CHANNEL_SEND_RESULT_IO_EXCEPTION = 1;  // 发送IO错误
		final static int CHANNEL_SEND_RESULT_FATAL_ERROR = 2;  // 发送严重错误关闭
		final static int CHANNEL_SEND_RESULT_FARWARD_FAILED = 4;  // 中转失败
		final static int CHANNEL_ERROR_RECV_IO_EXCEPTION = 5;  // IO错误
		
		final static int CHANNEL_ERROR_DISCONNECTTED = 6;  // Adhoc通信通道未正常断开
		final static int CHANNEL_ERROR_REMOTE_CLOSED = 7;  // 对方关闭链接
		void onAdhocChannelSendResult(int errorCode, Object extra);
		
		void onAdhocChannelRecvResult(byte[] recvBytes);
		
		void onAdhocChannelFailed(int errorCode);
	}
	
	// 主动性销毁与其他台站的通信通道
	boolean destroyAdhocChannel(IAdhocChannel channel);
	
	// 分组内创建与其他台站通信链接通道
	boolean createAdhocChannelInGroup(String stationId, int groupType, ICreateAdhocChannelListener listener);
	
	// 分组内销毁与其他台站的通信通道
	boolean destroyAdhocChannelInGroup(IAdhocChannel channel);
	
	// 分组内创建被动性接收其他台站通信链接通道
	boolean createAdhocAcceptChannelInGroup(int groupType, ICreateAdhocAcceptChannelListener listener);
	
	// 分组内销毁被动性接收其他台站通信链接通道
	boolean destroyAdhocAcceptChannelInGroup(IAdhocAcceptChannel channel);
	
	/**
	 * Besides the error code, the failure callback carries a detail int.
	 */
	interface ICreateAdhocAcceptChannelListener {
		// 创建过程中的错误
		final static int CREATE_ACCEPT_CHANNEL_ERROR_UNKNOWN = -1;  // 创建Adhoc通信通道时未知错误
		final static int CREATE_ACCEPT_CHANNEL_ERROR_MODULE_UNINIT = 1;  // 创建Adhoc通信通道时Android WirelessAdhocNetwork模块未初始化
		final static int CREATE_ACCEPT_CHANNEL_ERROR_INVALID_PARAMETERS = 2;  // 创建Adhoc通信通道时传入参数错误		
		
		void onCreateAdhocAcceptChannelSuccess(IAdhocAcceptChannel acceptChannel);
		
		void onCreateAdhocAcceptChannelFailed(int errorCode, int detail);
	}
	
	/**
	 * An accept channel exposes the port it listens on. Incoming channels reach the listener
	 * registered here.
	 */
	interface IAdhocAcceptChannel {
		// 注册被动接收通道事件监听
		boolean registerListener(IAdhocAcceptChannelListener listener);
		
		// 注销被动接收通道事件监听
		void unregisterListener();
		
		// 获取监听端口
		public int getListenPort();
	}
	
	interface IAdhocAcceptChannelListener {
		// 通知并创建被动接收数据
		void onPassiveAdhocChannelCreated(IAdhocChannel channel);
	}
}
