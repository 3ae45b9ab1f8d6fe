/*
 * A background thread that announces the local station on a Wi-Fi multicast group and tracks the
 * other stations heard there. init builds the local station info and starts the thread. run joins
 * the group, then loops: at a growing interval it builds an alive message and sends it one or more
 * times, expires timed-out peers, then waits up to one second for a packet. Received alive
 * messages add station and group entries to a MulticastGroupInfoManager and byebye messages remove
 * them, with each change pushed to the registered listeners. Listener fields and group-owner state
 * are shared between caller threads and the loop under this object's monitor; unInit sets the stop
 * flag that ends the loop and triggers the shutdown steps.
 */
package telvodor.multicast;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.tools.XL_Log;

public class MulticastExcutorThread extends Thread {
	private XL_Log mLog = new XL_Log(MulticastExcutorThread.class);

	/**
	 * Tag passed to createMulticastLock in joinGroup.
	 */
	private static final String MULTICAST_LOCK_STRING = "adhoc.multicast"; // WifiManager.MulticastLock的标记
	private Context mContext = null;
	private String mUserId = null;
	/**
	 * Captured once in init; its station id is compared with incoming alive and byebye messages so
	 * this station's own packets are ignored.
	 */
	private TelvoDorP2sCommands.tagStationInfo mLocalStationInfo = null;
	private LocalPartInfoCollector mLocalPartInfoCollector = null;

	private MulticastInterface.MulticastKeepAliveListener mKeepAliveListener = null;
	private MulticastInterface.MulticastGroupInfoListener mGroupInfoListener = null;

	/**
	 * Stays null until joinGroup succeeds; every send and receive path checks it before use.
	 */
	private MulticastSocket mMulticastSocket = null;
	private WifiManager.MulticastLock mMulticastLock = null;
	private InetAddress mMulticastAddress = null;
	/**
	 * Allocated on first receive with 512 bytes and reused for every incoming packet, which is why
	 * the body size check in recvMulticast uses 512.
	 */
	private byte[] mRecvBuffer = null;
	/**
	 * Reused by every send; header and body are copied in before each packet, and all sends happen
	 * on this thread.
	 */
	private byte[] mSendBuffer = new byte[512];

	private MulticastGroupInfoManager mManager = new MulticastGroupInfoManager();

	/**
	 * Polled at the top of each loop iteration in run; set by unInit from another thread.
	 */
	private boolean mIsRecvThreadOver = false;
	/**
	 * Body sequence number for alive messages; starting at 1 means a station's first alive carries
	 * 1, which receivers answer at once in processRecvAlive.
	 */
	private int mSequenceNumber = 1;
	
	// 组播信息
	private Boolean mIsGroupOwner = false;
	private TelvoDorP2sCommands.tagGroupBasicInfo mTagGroupBasicInfo = null;
	private int mGroupMembersNumber = 0;

	/**
	 * Seconds between alive rounds; grows by one each round up to 2 for an owner or 5 for a
	 * member, and startGroupMultcastLogic puts it back to 1.
	 */
	private int mSendInterval = 1;
	/**
	 * Static, so the header counter is shared by all instances; incremented in
	 * generateSequencyNum.
	 */
	private static int mInitSeqNum = 0;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public MulticastExcutorThread(Context context, String userId) {
		// Only stores the arguments; nothing runs until init is called.
		mContext = context;
		mUserId = userId;
	}

	/**
	 * 初始化多播处理线程
	 * 
	 * @return 是否成功
	 */
	public boolean init() {
		// Returns false without starting the thread when the context or user id is null; because
		// it calls start, it may only succeed once per instance.
		boolean result = true;

		if (null == mContext || null == mUserId) {
			result = false;
		}

		if (result) {
			// 本地信息收集初始化
			mLocalPartInfoCollector = new LocalPartInfoCollector(mContext,
					mUserId);
			// The collector must be initialised before its station info is read on the next line.
			mLocalPartInfoCollector.init();
			mLocalStationInfo = mLocalPartInfoCollector.getLocalStationInfo();

			// 启动发送、接收数据包的线程
			this.start();
		}

		return result;
	}

	/**
	 * UnInit()
	 * 
	 * @return: 是否成功
	 */
	public boolean unInit() {
		// Clears the listener under the monitor so a report in progress either finishes or sees
		// null; the stop flag then ends the loop after the current receive wait of up to one
		// second.
		synchronized (this) {
			mKeepAliveListener = null;
		}

		// 终止线程
		mIsRecvThreadOver = true;

		return true;
	}

	/**
	 * registerKeepAliveListener()
	 * 
	 * @param keepAliveListener
	 *            : 接收设备信息的回调接口
	 * @return: 是否成功
	 */
	public boolean registerKeepAliveListener(
			MulticastInterface.MulticastKeepAliveListener keepAliveListener) {
		boolean result = true;

		if (null != keepAliveListener) {
			synchronized (this) {
				mKeepAliveListener = keepAliveListener;
			}
		} else {
			mLog.debug("registerKeepAliveListener keepAliveListener == null");
			result = false;
		}

		return result;
	}

	/**
	 * unregisterKeepAliveListener()
	 * 
	 * @param keepAliveListener
	 *            : 接收设备信息的回调接口
	 * @return: 是否成功
	 */
	public boolean unregisterKeepAliveListener(
			MulticastInterface.MulticastKeepAliveListener keepAliveListener) {
		boolean result = true;

		if (null != keepAliveListener) {
			synchronized (this) {
				// The argument is only checked for null; the stored listener is cleared whichever
				// one is passed.
				mKeepAliveListener = null;
			}
		} else {
			mLog.debug("unregisterKeepAliveListener keepAliveListener == null");
			result = false;
		}

		return result;
	}

	/**
	 * registerGroupInfoListener()
	 * 
	 * @param groupInfoListener
	 *            : 接收同Wi-Fi其它组信息的回调接口
	 * @return: 是否成功
	 */
	public boolean registerGroupInfoListener(
			MulticastInterface.MulticastGroupInfoListener groupInfoListener) {
		boolean result = true;

		if (null != groupInfoListener) {
			synchronized (this) {
				mGroupInfoListener = groupInfoListener;
			}
		} else {
			mLog.debug("registerGroupInfoListener groupInfoListener == null");
			result = false;
		}

		return result;
	}

	/**
	 * unregisterGroupInfoListener()
	 * 
	 * @param groupInfoListener
	 *            : 接收同Wi-Fi其它组信息的回调接口
	 * @return: 是否成功
	 */
	public boolean unregisterGroupInfoListener(
			MulticastInterface.MulticastGroupInfoListener groupInfoListener) {
		boolean result = true;

		if (null != groupInfoListener) {
			synchronized (this) {
				// As with the keep-alive listener, any non-null argument clears the stored group
				// listener.
				mGroupInfoListener = null;
			}
		} else {
			mLog.debug("unregisterGroupInfoListener groupInfoListener == null");
			result = false;
		}

		return result;
	}

	@Override
	public void run() {
		mLog.debug("进入接收线程（主）！");
		// If joining fails the socket stays null, and each loop iteration then sleeps one second
		// in recvMulticast and sends nothing.
		joinGroup(); // 启动注册组播消息

		// Starts at 0 so the first alive round is sent as soon as the loop begins.
		int interval = 0;
		long beginLoopTime = System.currentTimeMillis();

		while (!mIsRecvThreadOver) {
			if (!mIsRecvThreadOver) {
				long currentTime = System.currentTimeMillis();
				if ((currentTime - beginLoopTime) >= interval) {
					beginLoopTime = System.currentTimeMillis();

					int sendNum = 0;
					XLMulticastCommands.CMsgAlive msgAlive = null;
					synchronized (this) {
						// Each round raises mSendInterval toward its cap and sends more copies
						// while it is still low, so a reset to 1 gives a short burst.
						if (mIsGroupOwner) // 如果本地用户是组拥有者
						{
							if (mSendInterval < 2) {
								mSendInterval++;
							}
							// Owner example: mSendInterval 1 becomes 2, sendNum = 2 - 2 + 1 = 1,
							// and the next round comes 2000 ms later.
							sendNum = 2 - mSendInterval + 1;
						} else {
							if (mSendInterval < 5) {
								mSendInterval++;
							}
							// Member example after a reset: 2 gives 4 copies and then 2 s, 3 gives
							// 3 copies and then 3 s, up to 5, which gives 1 copy every 5 s.
							sendNum = 5 - mSendInterval + 1;
						}

						msgAlive = buildMsgAlive();
						interval = mSendInterval * 1000;
					}

					// Sending happens outside the monitor; msgAlive was already built from a
					// consistent snapshot.
					sendMulticAlive(sendNum, msgAlive);

					// 更新设备信息列表
					updateEquipmentInfoList();
				}
			}

			// The receive waits at most one second, so the interval check above runs at roughly
			// one-second granularity.
			recvMulticast();
		}

		// 发送退出消息
		sendMultiExit();
		// 退出多播
		leaveGroup();

		// Reached after the stop flag ends the loop: byebye messages have been sent and the group
		// left before the collector is released.
		mLocalPartInfoCollector.uninit();

		mLog.debug("退出接收线程");
	}

	/**
	 * sendMultiExit
	 * 
	 * @return: void
	 */
	private void sendMultiExit() {

		// Byebye is sent ten times; each datagram may be lost, so repetition raises the chance
		// that peers see one and drop this station.
		for (int i = 0; i < 10; i++) {
			sendMultiByebye();
		}
	}

	/**
	 * buildMsgAlive()
	 * 
	 * @return 待发送的alive消息
	 */
	private XLMulticastCommands.CMsgAlive buildMsgAlive() {
		// Refreshes the collector's station data before it is packed into the message.
		mLocalPartInfoCollector.updateLocalStationInfo();

		XLMulticastCommands.CMsgAlive.Builder builder = XLMulticastCommands.CMsgAlive.newBuilder();
		synchronized (this) {
			// Only an owner that has group info advertises the owner id and attaches the group
			// info; otherwise the owner id is empty and no group info is set.
			if (mIsGroupOwner && null != mTagGroupBasicInfo) {
				// 本地用户是组拥有者，除本地站点信息外还带有组信息、组员数量
				builder.setLocalStationInfo(mLocalPartInfoCollector
						.generateLocalStationInfo(
								20.0,
								true, mTagGroupBasicInfo.getOwnerId(),
								mTagGroupBasicInfo));
				builder.setGroupBasicInfo(mTagGroupBasicInfo);
			} else {
				// 本地用户不是组拥有者或没组，仅带有本地站点信息
				builder.setLocalStationInfo(mLocalPartInfoCollector
						.generateLocalStationInfo(
								20.0,
								true, "", mTagGroupBasicInfo));
			}

			// Always set: 1 or a later update for an owner, 0 after stopGroupMultcastLogic.
			builder.setGroupMembersNumber(mGroupMembersNumber);
		}
		builder.setSequenceNumber(generateSequenceNumber());

		return builder.build();
	}

	/**
	 * sendMulticAlive()
	 * 
	 * @param sendNum
	 *            : 发送次数
	 * @param msgAlive
	 *            : 待发送的alive消息
	 */
	private void sendMulticAlive(int sendNum, XLMulticastCommands.CMsgAlive msgAlive) {
		if (null != mMulticastSocket) {

			// getSerializedSize matches the length of toByteArray, so the header's body length
			// fits the bytes copied after it.
			byte[] tmpData = msgAlive.toByteArray();
			// 3003 is the alive command id, the same one recvMulticast dispatches to
			// processRecvAlive.
			ByteBuffer tmpHeader = buildMulticastProtocolHeader(
					msgAlive.getSerializedSize(), 3003);

			// 动态控制发送个数
			for (int i = 0; i < sendNum; i++) {
				sendMulticastData(tmpHeader, tmpData);
			}
		}
	}

	/**
	 * sendMultiByebye()
	 * 
	 * @param void
	 */
	private void sendMultiByebye() {
		if (null != mMulticastSocket) {
			XLMulticastCommands.CMsgByeBye.Builder builder = XLMulticastCommands.CMsgByeBye.newBuilder();
			builder.setLocalStationId(TelvoDorUtility
					.getDeviceId(mContext));
			XLMulticastCommands.CMsgByeBye msgByebye = builder.build();

			byte[] tmpData = msgByebye.toByteArray();
			// 3004 is the byebye id, handled by the second case in recvMulticast.
			ByteBuffer tmpHeader = buildMulticastProtocolHeader(
					msgByebye.getSerializedSize(), 3004);
			sendMulticastData(tmpHeader, tmpData);
		}
	}

	/**
	 * buildMulticastProtocolHeader()
	 * 
	 * @param bdLen
	 *            : 发送的包中包体大小
	 * @param id
	 *            : 发送的包中命令ID
	 * @return: 包头ByteBuffer
	 */
	private ByteBuffer buildMulticastProtocolHeader(int bdLen, int id) {
		// Each packet gets a fresh header sequence number, so repeated copies of one body still
		// differ in their headers.
		MulticastCommandHeader header = new MulticastCommandHeader();
		header.setBodyLen(bdLen);
		header.setCommandID(id);
		header.setSequenceNum(generateSequencyNum());
		header.setReserved(0);

		// The encoded buffer's capacity is used as the header length in sendMulticastData;
		// receivers expect the body at offset 20.
		return header.encodeHeader();
	}

	/**
	 * sendMulticastData()
	 * 
	 * @param tmpHeader
	 *            : 将包中的包头
	 * @param tmpData
	 *            ：将包中的包体
	 */
	private void sendMulticastData(ByteBuffer tmpHeader, byte[] tmpData) {
		// Header goes at offset 0 and body right after it; header plus body must fit in 512 bytes,
		// or arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(tmpHeader.array(), 0, mSendBuffer, 0,
				tmpHeader.capacity());
		System.arraycopy(tmpData, 0, mSendBuffer, tmpHeader.capacity(),
				tmpData.length);
		if (null != mMulticastSocket) {
			try {
				// The whole 512-byte buffer is sent to the same group address and port that
				// joinGroup binds; receivers find the body end from the header's body length.
				DatagramPacket packet = new DatagramPacket(mSendBuffer,
						mSendBuffer.length,
						InetAddress
								.getByName("239.0.0.10"),
						5111);
				mMulticastSocket.send(packet);
			} catch (IOException e) {
				// Send failures are logged and the packet is dropped; the loop carries on.
				e.printStackTrace();
				mLog.error("sendMulticastData error" + e.toString() + ", "
						+ e.getCause());
			}
		}
	}

	/**
	 * generateSequencyNum()
	 * 
	 * @param
	 * @return: 序列号
	 */
	private int generateSequencyNum() {
		mInitSeqNum++;

		return mInitSeqNum;
	}

	/**
	 * updateEquipmentInfoList()
	 * 
	 * @param
	 * @return void
	 */
	private void updateEquipmentInfoList() {

		// Timed-out ids are removed from both tables, and each listener is notified at most once
		// per call, however many entries went.
		if (null != mManager) {
			ArrayList<String> userIdList = mManager.checkEquipmentTimeout();

			boolean isStationInfoChanged = false;
			boolean isGroupInfoChanged = false;

			for (String stationId : userIdList) {
				if (mManager.removeEquipmentInfo(stationId)) {
					mLog.debug("超时：删除设备信息:" + stationId);
					isStationInfoChanged = true;
				}

				if (mManager.removeGroupInfo(stationId)) {
					mLog.debug("超时：删除组信息:" + stationId);
					isGroupInfoChanged = true;
				}
			}

			if (isStationInfoChanged) {
				reportUplayerStationInfoChanged();
			}

			if (isGroupInfoChanged) {
				reportUplayerGroupInfoChanged();
			}
		}
	}

	/**
	 * recvMulticast()
	 * 
	 * @param void
	 */
	private void recvMulticast() {
		if (null == mRecvBuffer) {
			mRecvBuffer = new byte[512];
		}

		DatagramPacket packet = new DatagramPacket(mRecvBuffer,
				mRecvBuffer.length);

		// Without a socket, sleeping one second keeps the loop from spinning; an interrupt only
		// shortens that wait.
		if (null == mMulticastSocket) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
			}
			return;
		}

		try {
			/*
			 * 设置等待时长，防止阻塞线程影响逻辑的执行。 当 DatagramSocket 上调用 receive 方法时， 它将阻塞直到收到数据
			 * 包，在此方法返回前，此控制权不返回到应用程序，以及发生特殊事件。如果工作任务不应繁多，且存在阻塞的可能性存在， 则
			 * setSoTimeout 设置阻塞上限值以防止接收方线程等待 较长时间。
			 */

			mMulticastSocket
					.setSoTimeout(1000);

			// Fills mRecvBuffer; on timeout a SocketTimeoutException is caught below and the
			// method returns quietly, so the loop goes back to its timing check.
			mMulticastSocket.receive(packet);

			// A datagram shorter than 20 bytes cannot hold the header.
			if (packet.getLength() < 20) {
				mLog.error("收到无效的数据包！");
			} else {
				byte[] tmpData = packet.getData();

				MulticastCommandHeader cmdHeader = new MulticastCommandHeader();
				// Decodes from the start of the receive buffer, since packet.getData returns
				// mRecvBuffer itself.
				boolean isDecodeHeaderSuccess = cmdHeader.decodeHeader(ByteBuffer
						.wrap(tmpData));
				if (false == isDecodeHeaderSuccess) {
					mLog.error("解析数据包头错误！");
				} else {
					mLog.debug("收到来自：" + packet.getAddress().toString() + " 端口："
							+ packet.getPort() + "收到的信息是，" + "命令ID："
							+ cmdHeader.getCommandID() + " " + "命令长度："
							+ cmdHeader.getBodyLen());

					// The body must fit after the 20-byte header in the 512-byte buffer; for
					// example, bodyLen 500 gives 520 and is rejected.
					if ((cmdHeader.getBodyLen() + 20) > 512) {
						mLog.debug("命令长度过长");
					} else {
						// The body is copied out from offset 20 so protobuf parses exactly bodyLen
						// bytes and not trailing buffer content.
						byte[] tmpCmdBody = new byte[cmdHeader.getBodyLen()];
						System.arraycopy(mRecvBuffer,
								20,
								tmpCmdBody, 0, cmdHeader.getBodyLen());

						try {
							switch (cmdHeader.getCommandID()) {
							case 3003:
								XLMulticastCommands.CMsgAlive msgAlive = XLMulticastCommands.CMsgAlive
										.parseFrom(tmpCmdBody);

								processRecvAlive(msgAlive);

								break;

							case 3004:
								XLMulticastCommands.CMsgByeBye msgByebye = XLMulticastCommands.CMsgByeBye
										.parseFrom(tmpCmdBody);

								mLog.debug("收到byebye信息");
								processRecvByebye(msgByebye);

								break;

							default:
								mLog.error("收到未知消息！");
							}
						} catch (InvalidProtocolBufferException pe) {
							pe.printStackTrace();
						} catch (Exception e) {
							mLog.error("解析包异常 ");
						}
					}
				}
			}

		} catch (SocketTimeoutException ste) {
			// SocketTimeoutException继承自InterruptedIOException
			// Signals that a timeout has occurred on a socket read or accept.
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// //////////////////////////消息处理接口 start///////////////////////////

	/**
	 * processRecvAlive()
	 * 
	 * @param msgAlive
	 *            : 收到的alive消息体
	 * @return void
	 */
	private void processRecvAlive(XLMulticastCommands.CMsgAlive msgAlive) {
		if (null != msgAlive) {
			// Skips messages whose station id equals this station's own.
			TelvoDorP2sCommands.tagStationInfo stationInfo = msgAlive.getLocalStationInfo();
			if (!stationInfo.getStationId().equals(
					mLocalStationInfo.getStationId())) {

				// 插入多播收到的存活用户信息
				TelvoDorP2sCommands.tagGroupBasicInfo groupBasicInfo = null;
				int groupMembersNumber = 0;
				// Group info is used only when both fields are present; otherwise null and 0 are
				// passed, which insertEquipInfoIntoList treats as the peer having no group.
				if (msgAlive.hasGroupBasicInfo()
						&& msgAlive.hasGroupMembersNumber()) {
					groupBasicInfo = msgAlive.getGroupBasicInfo();
					groupMembersNumber = msgAlive.getGroupMembersNumber();
				}

				insertEquipInfoIntoList(stationInfo, groupBasicInfo,
						groupMembersNumber);

				// 收到多播存活信息 Sequence Number 为 1，则自动回复alive消息
				if (msgAlive.getSequenceNumber() == 1) {
					XLMulticastCommands.CMsgAlive myMsgAlive = null;
					synchronized (this) {
						// The monitor is re-entrant, so buildMsgAlive's own synchronized block
						// still works; this also advances this station's sequence number.
						myMsgAlive = buildMsgAlive();
					}

					sendMulticAlive(1, myMsgAlive);
				}
			}
		}
	}

	/**
	 * processRecvByebye()
	 * 
	 * @param msgByebye
	 *            : 收到的byebye消息体
	 * @return void
	 */
	private void processRecvByebye(XLMulticastCommands.CMsgByeBye msgByebye) {
		if ((msgByebye != null)
				&& !msgByebye.getLocalStationId().equals(
						mLocalStationInfo.getStationId())) {
			// 移除多播收到的某个用户的信息
			removeEquipInfoFromList(msgByebye.getLocalStationId());
		}
	}

	/**
	 * insertEquipInfoIntoList()
	 * 
	 * @param stationInfo
	 *            : 插入设备信息
	 * @param groupBasicInfo
	 *            : 插入组信息
	 * @param groupMembersNumber
	 *            : 插入组成员数量
	 * @return void
	 */
	private void insertEquipInfoIntoList(TelvoDorP2sCommands.tagStationInfo stationInfo,
			TelvoDorP2sCommands.tagGroupBasicInfo groupBasicInfo, int groupMembersNumber) {
		// A station-table change notifies the keep-alive listener; a group-table change with null
		// group info deletes that station's group entry before the group listener is notified.
		if ((null != stationInfo) && (null != mManager)) {
			// 插入
			if (mManager.insertNewStationInfo(stationInfo.getStationId(),
					stationInfo)) {
				mLog.debug("multicast插入新设备：" + stationInfo.toString());
				reportUplayerStationInfoChanged();
			}

			if (mManager.insertNewGroupInfo(stationInfo.getStationId(),
					groupBasicInfo, groupMembersNumber)) {
				if (null != groupBasicInfo) {
					mLog.debug("multicast插入新组信息：" + groupBasicInfo.toString()
							+ ", " + "组成员个数：" + groupMembersNumber);
				} else {
					// 如果组信息为null，删除原来的组信息
					mLog.debug("multicast删除组信息："
							+ stationInfo.getStationId());
					mManager.removeGroupInfo(stationInfo.getStationId());
				}

				reportUplayerGroupInfoChanged();
			}
		}
	}

	/**
	 * removeEquipInfoFromList()
	 * 
	 * @param stationId
	 *            : 待移除设备的ID
	 * @return void
	 */
	private void removeEquipInfoFromList(String stationId) {
		mLog.debug("移除设备ID：" + stationId);
		// Both tables are cleared for the id, and each listener is notified only if its table
		// actually changed.
		if ((null != stationId) && (null != mManager)) {
			if (mManager.removeEquipmentInfo(stationId)) {
				mLog.debug("multicast删除设备：" + stationId);
				reportUplayerStationInfoChanged();
			}

			if (mManager.removeGroupInfo(stationId)) {
				mLog.debug("multicast删除组信息：" +  stationId);
				reportUplayerGroupInfoChanged();
			}
		}
	}

	// //////////////////////////消息处理接口 end//////////////////////////

	// //////////////////////////用于多播回调 start//////////////////////////

	/**
	 * reportUplayerStationInfoChanged()
	 * 
	 * @return void
	 */
	private void reportUplayerStationInfoChanged() {
		mLog.debug("reportUplayerStationInfoChanged");

		// The list is fetched before taking the monitor; the callback then runs on this thread
		// while the monitor is held.
		MulticastInterface.StationInfoListFromMulticast infoList = mManager
				.getEquipmentInfoList();

		synchronized (this) {
			if (null != mKeepAliveListener) {
				mLog.debug("通知上层设备列表更新！");
				mKeepAliveListener
						.onGroupMeberInfoFromMulticastChanged(
								0,
								infoList);
			}

		}
	}

	/**
	 * reportUplayerGroupInfoChanged()
	 * 
	 * @return void
	 */
	private void reportUplayerGroupInfoChanged() {
		mLog.debug("reportUplayerGroupInfoChanged");

		// Same pattern as the station report: fetch the list from the manager, then call the group
		// listener under the monitor.
		List<MulticastInterface.GroupInfoFromMulticast> infoList = mManager
				.getGroupInfoFromMulticasts();

		synchronized (this) {
			if (null != mGroupInfoListener) {
				mLog.debug("通知上层更新同wlan组列表");
				mGroupInfoListener.onGroupInfoListFromMulticastChanged(infoList);
			}

		}
	}

	// //////////////////////////用于多播回调 end////////////////////////////

	/**
	 * joinGroup()
	 * 
	 * @return void
	 */
	private void joinGroup() {
		// MulticastLock can be acquired and released repeatedly by a single app
		// with calls to acquire and release, but if multiple applications
		// acquire a MulticastLock only the first acquisition has any effect,
		// and only when the last application releases the lock
		// (or control its lifetime through setReferenceCounted()), will
		// multicast packet reception be disabled).

		mMulticastLock = ((WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE))
				.createMulticastLock(MULTICAST_LOCK_STRING);
		// Held for the thread's whole life so Wi-Fi keeps delivering multicast packets; released
		// in leaveGroup.
		mMulticastLock.acquire();

		try {
			// Bound to the same port that sendMulticastData targets, so peers sharing this code
			// hear each other.
			mMulticastSocket = new MulticastSocket(
					5111);
			mMulticastSocket.setLoopbackMode(true);
			mMulticastAddress = InetAddress
					.getByName("239.0.0.10");
			// If any step throws, mMulticastSocket may stay null. The send and receive paths check
			// for null.
			TelvoDorUtility.joinMulticastGroup(mMulticastSocket, mMulticastAddress);
		} catch (IOException e) {
			mLog.error("joinGroup error" + e.toString() + ", " + e.getCause());
		}

		// This debug line is logged even when the try block failed.
		mLog.debug("加入组播组成功！开启自己的发送线程！");
	}

	/**
	 * leaveGroup()
	 * 
	 * @return void
	 */
	private void leaveGroup() {
		// The socket is closed if it was created; the lock is released whenever it is held.
		if (null != mMulticastSocket) {
			try {
				mLog.debug("准备离开组播组！");
				mMulticastSocket.leaveGroup(mMulticastAddress);
				mMulticastSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The lock is released only if still held; otherwise an error is logged.
		if (null != mMulticastLock) {
			if (mMulticastLock.isHeld()) {
				mMulticastLock.release();
			} else {
				mLog.error("mMulticastLock.isHeld() == false");
			}
		}
	}

	/**
	 * generateSequenceNumber()
	 * 
	 * @return int
	 */
	private int generateSequenceNumber() {
		// Post-increment: the first call returns 1, then 2, and so on.
		return mSequenceNumber++;
	}

	/**
	 * startGroupMultcastLogic() / stopGroupMultcastLogic()
	 * 
	 * 作用：启动/停止多播组逻辑
	 * 
	 * @param isOwner
	 *            : true--组拥有者，false--组员
	 * @param groupInfo
	 *            : 当isOwner为ture时，该参数为带有效信息的组信息
	 * 
	 */
	public boolean startGroupMultcastLogic(boolean isOwner,
			TelvoDorP2sCommands.tagGroupBasicInfo groupInfo) {
		mLog.debug("startGroupMultcastLogic " + " isOwner=" + isOwner
				+ ", groupInfo=" + groupInfo);
		// Fields change only when isOwner is true; a false call leaves state untouched, and the
		// method always returns true.
		synchronized (this) {
			if (isOwner) {
				// 只有创建组（本地用户是拥有者）才要置这些参数
				mIsGroupOwner = isOwner;
				mTagGroupBasicInfo = groupInfo;
				mGroupMembersNumber = 1;
				// Resetting to 1 restarts the owner's interval growth from its shortest value.
				mSendInterval = 1; // 启动多播逻辑时，将多播发送间隔置回1秒
			}
			return true;
		}
	}

	/**
	 * 更新多播组信息中附带的本地组成员数量 update mGroupMembersNumber
	 * 
	 * @param groupMembersNum
	 */
	public void updateGroupMembersNumber(int groupMembersNum) {
		mLog.debug("updateGroupMembersNumber " + "groupMembersNum = "
				+ groupMembersNum);
		synchronized (this) {
			// Ignored unless this station is the group owner.
			if (mIsGroupOwner) {
				mGroupMembersNumber = groupMembersNum;
			}
		}
	}

	public boolean stopGroupMultcastLogic() {
		// Restores the defaults, and buildMsgAlive then omits group info; mSendInterval keeps its
		// current value.
		synchronized (this) {
			// 置为缺省值
			mIsGroupOwner = false;
			mTagGroupBasicInfo = null;
			mGroupMembersNumber = 0;
			return true;
		}
	}

}
