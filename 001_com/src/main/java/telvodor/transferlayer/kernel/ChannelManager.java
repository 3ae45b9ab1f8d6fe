/*
 * Keeps the registry of live channels for the transfer kernel. Transfer and accept channels are
 * keyed by their SelectionKey, so selector events can be routed back to the owning object, and
 * stream channels are keyed by peer IP and input stream. init must run before any other method,
 * because every map is created there. uninit shuts down each stored channel and drops the maps, so
 * any later call throws NullPointerException. Notifications for a key that is not stored are
 * ignored.
 */
package telvodor.transferlayer.kernel;

import android.util.Pair;

import java.io.InputStream;
import java.nio.channels.SelectionKey;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import telvodor.tools.XL_Log;

/**
 * 连接管理器
 * 
 * */
public class ChannelManager {
	private XL_Log mLog = new XL_Log(ChannelManager.class); // log
	private HashMap<SelectionKey, TransferChannel> sKey2TransChannelMap = null; // 以SelectionKey为key的映射表
	private HashMap<SelectionKey, AcceptChannel> sKey2AcceptChannelMap = null;
	/**
	 * android.util.Pair compares both elements with equals, so removal needs an equal IP string
	 * and an equal stream object to those used when putting.
	 */
	private HashMap<Pair<String, InputStream>, StreamChannel> ipAndStream2ChannelMap = null;

	public void init() {
		mLog.debug("init");
		sKey2TransChannelMap = new HashMap<SelectionKey, TransferChannel>();
		sKey2AcceptChannelMap = new HashMap<SelectionKey, AcceptChannel>();
		ipAndStream2ChannelMap = new HashMap<Pair<String, InputStream>, StreamChannel>();
	}

	public void uninit() {
		mLog.debug("uninit");
		if (!sKey2TransChannelMap.isEmpty()) {
			Iterator<Map.Entry<SelectionKey, TransferChannel>> iter = sKey2TransChannelMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<SelectionKey, TransferChannel> entry = iter.next();
				TransferChannel channel = entry.getValue();
				// Entries are left in place while iterating, and the whole maps are dropped
				// afterwards instead of being emptied one by one.
				channel.uninit(true);
			}
		}

		if (!sKey2AcceptChannelMap.isEmpty()) {
			Iterator<Map.Entry<SelectionKey, AcceptChannel>> iter = sKey2AcceptChannelMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<SelectionKey, AcceptChannel> entry = iter.next();
				AcceptChannel channel = entry.getValue();
				channel.uninit();
			}
		}

		if (!ipAndStream2ChannelMap.isEmpty()) {
			Iterator<Map.Entry<Pair<String, InputStream>, StreamChannel>> iter = ipAndStream2ChannelMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Pair<String, InputStream>, StreamChannel> entry = iter.next();
				StreamChannel channel = entry.getValue();
				channel.uninit();
			}
		}

		sKey2TransChannelMap = null;
		sKey2AcceptChannelMap = null;
		ipAndStream2ChannelMap = null;
	}

	// 添加StreamChannel
	public void putStreamChannel(String ip, InputStream stream, StreamChannel channel) {
		ipAndStream2ChannelMap.put(new Pair<String, InputStream>(ip, stream), channel);
	}

	// 移除StreamChannel
	public void removeStreamChannel(String ip, InputStream stream) {
		ipAndStream2ChannelMap.remove(new Pair<String, InputStream>(ip, stream));
	}

	// 通知创建被动通道
	public void notifyPassiveChannelCreated(SelectionKey selectionKey, String ip, int port, TransferChannel transChannel) {
		// A listening key that is not stored drops the accepted channel without any callback.
		if (sKey2AcceptChannelMap.containsKey(selectionKey)) {
			AcceptChannel acceptChannel = sKey2AcceptChannelMap.get(selectionKey);
			acceptChannel.notifyPassiveChannelCreated(ip, port, transChannel);
		}
	}

	// 添加AcceptChannel
	public void putAcceptChannel(SelectionKey selectionKey, AcceptChannel transChannel) {
		sKey2AcceptChannelMap.put(selectionKey, transChannel);
	}

	// 根据SelectionKey获取AcceptChannel
	public AcceptChannel getAcceptChannelBySkey(SelectionKey selectionKey) {
		return sKey2AcceptChannelMap.get(selectionKey);
	}

	// 根据SelectionKey移除AcceptChannel
	public void removeAcceptChannelBySkey(SelectionKey selectionKey) {
		sKey2AcceptChannelMap.remove(selectionKey);
	}

	// 通知通道创建失败
	public void notifyTransChannelCreatedFailed(SelectionKey selectionKey) {
		// The channel's listener hears of the failure first, then the channel is shut down and its
		// entry removed, so later events on this key find no channel.
		if (sKey2TransChannelMap.containsKey(selectionKey)) {
			TransferChannel channel = sKey2TransChannelMap.get(selectionKey);
			if (channel != null) {
				channel.notifyChannelCreatedFailed(0);
				channel.uninit(true);
				sKey2TransChannelMap.remove(selectionKey);
			}
		}
	}

	// 通知通道创建成功
	public void notifyTransChannelCreatedSucc(SelectionKey selectionKey) {
		// On success the entry is kept, because the same key goes on carrying read and write
		// events for this channel.
		if (sKey2TransChannelMap.containsKey(selectionKey)) {
			TransferChannel channel = sKey2TransChannelMap.get(selectionKey);
			if (channel != null) {
				channel.notifyChannelCreatedSuccess();
			}
		}
	}

	// 添加TransferChannel
	public void putTransferChannel(SelectionKey selectionKey, TransferChannel transChannel) {
		sKey2TransChannelMap.put(selectionKey, transChannel);
	}

	// 根据SelectionKey获取TransferChannel
	public TransferChannel getTransferChannelBySkey(SelectionKey selectionKey) {
		return sKey2TransChannelMap.get(selectionKey);
	}

	// 根据SelectionKey移除TransferChannel
	public void removeTransferChannelBySkey(SelectionKey selectionKey) {
		sKey2TransChannelMap.remove(selectionKey);
	}

}
