package telvodor.p2ptransfer;

import com.google.protobuf.ByteString;

import java.util.HashMap;
import java.util.Map;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.hubbackagent.HubBackagent;
import telvodor.tools.XL_Log;
import telvodor.transferlayer.TransferLayerInterface;

/**
 * Carries the indirect channels' data through the hub (the super node): each channel registers
 * under a number, its data goes out as CMsgP2sSendData and comes back as the hub's answer; data
 * the hub relays to this station reaches the channel of its number, and data for a number nobody
 * holds opens a passive channel.
 */
public class SNAgent implements HubBackagent.SNAgentNetMessageListener {
	public static final int INVALID_CHANNEL_NUMBER = -1;
	/** The hub's status of a relayed packet that arrived. */
	private static final int HUB_STATUS_SUCCESS = 1000;

	private XL_Log mLog = new XL_Log(SNAgent.class);

	/** What an indirect channel hears from the agent. */
	public interface SNAgentListener {
		void onSendDataBySNSuccess(Object signObject);

		void onSendDataBySNFailed(int errorCode, Object signObject);

		void onRecvDataBySN(byte[] data);

		void onFatalError();
	}

	/** One packet on its way to the hub: its answer (by sequence number) settles it. */
	public class SendDataListenerImp implements TransferLayerInterface.TransferLayerSendDataListener {
		private final SNAgentListener mListener;
		private final Object mSignObject;
		private int mSequenceNum;

		SendDataListenerImp(SNAgentListener listener, Object signObject) {
			mListener = listener;
			mSignObject = signObject;
		}

		public void setmSequenceNum(int sequenceNum) {
			mSequenceNum = sequenceNum;
			synchronized (mSending) {
				mSending.put(sequenceNum, this);
			}
		}

		@Override
		public void onSendDataSuccess(TransferLayerInterface.ICommandHeader cmdHeader) {
			// the hub's answer tells whether the packet reached the other station
		}

		@Override
		public void onSendDataFailed(TransferLayerInterface.ICommandHeader cmdHeader, int reasonCode) {
			synchronized (mSending) {
				mSending.remove(mSequenceNum);
			}
			mListener.onSendDataBySNFailed(reasonCode, mSignObject);
		}
	}

	private final String mLocalStationId;
	private final String mLocalUserName;
	private HubBackagent mHubBackagent;
	private SNAgentPassiveListener mPassiveListener;
	private final Map<Integer, SNAgentListener> mChannels = new HashMap<Integer, SNAgentListener>();
	private final Map<Integer, SendDataListenerImp> mSending = new HashMap<Integer, SendDataListenerImp>();
	private int mNextChannelNum = 1;

	public SNAgent(String localStationId, String localUserName, HubBackagent hubBackagent) {
		mLocalStationId = localStationId;
		mLocalUserName = localUserName;
		mHubBackagent = hubBackagent;
	}

	public boolean init(SNAgentPassiveListener passiveListener) {
		if (mHubBackagent == null || passiveListener == null) {
			return false;
		}
		mPassiveListener = passiveListener;
		mHubBackagent.registerSnAgentNetMessageHandler(this);
		return true;
	}

	public void uninit() {
		if (mHubBackagent != null) {
			mHubBackagent.unregisterSnAgentNetMessageHandler();
			mHubBackagent = null;
		}
		synchronized (mChannels) {
			for (SNAgentListener l : mChannels.values()) {
				l.onFatalError();
			}
			mChannels.clear();
		}
	}

	/** A new channel of this station; its number goes with every packet it sends. */
	public int registerListener(SNAgentListener listener) {
		synchronized (mChannels) {
			while (mChannels.containsKey(mNextChannelNum)) {
				mNextChannelNum++;
			}
			int num = mNextChannelNum++;
			mChannels.put(num, listener);
			return num;
		}
	}

	/** The channel that answers a number the other station opened. */
	public int registerListener(int channelNum, SNAgentListener listener) {
		synchronized (mChannels) {
			if (channelNum == INVALID_CHANNEL_NUMBER || mChannels.containsKey(channelNum)) {
				return INVALID_CHANNEL_NUMBER;
			}
			mChannels.put(channelNum, listener);
			return channelNum;
		}
	}

	public void unregisterListener(int channelNum) {
		synchronized (mChannels) {
			mChannels.remove(channelNum);
		}
	}

	public boolean sendDataBySN(String remoteStationId, String remoteUserName, int channelNum, Object signObject,
			byte[] data) {
		HubBackagent hub = mHubBackagent;
		SNAgentListener listener;
		synchronized (mChannels) {
			listener = mChannels.get(channelNum);
		}
		if (hub == null || listener == null) {
			return false;
		}
		TelvoDorP2sCommands.tagTransitData transit = TelvoDorP2sCommands.tagTransitData.newBuilder()
				.setSrcStationId(mLocalStationId).setSrcUserName(mLocalUserName)
				.setDstStationId(remoteStationId).setDstUserName(remoteUserName)
				.setChannelNum(channelNum).setData(ByteString.copyFrom(data)).build();
		TelvoDorP2sCommands.CMsgP2sSendData sendData = TelvoDorP2sCommands.CMsgP2sSendData.newBuilder()
				.setTransitData(transit).build();
		return hub.sendData(sendData, new SendDataListenerImp(listener, signObject));
	}

	@Override
	public void onRecvSnHubSendDataResponse(int reasonCode, int recvSeqNum) {
		SendDataListenerImp sending;
		synchronized (mSending) {
			sending = mSending.remove(recvSeqNum);
		}
		if (sending == null) {
			return;
		}
		if (reasonCode == HUB_STATUS_SUCCESS) {
			sending.mListener.onSendDataBySNSuccess(sending.mSignObject);
		} else {
			sending.mListener.onSendDataBySNFailed(reasonCode, sending.mSignObject);
		}
	}

	@Override
	public void onRecvSnHubData(TelvoDorP2sCommands.tagTransitData transitData, int recvSeqNum) {
		HubBackagent hub = mHubBackagent;
		if (hub != null) {
			hub.sendRecvDataResponse(HUB_STATUS_SUCCESS, recvSeqNum);
		}
		int channelNum = transitData.getChannelNum();
		byte[] data = transitData.getData().toByteArray();
		SNAgentListener listener;
		synchronized (mChannels) {
			listener = mChannels.get(channelNum);
		}
		mLog.debug("onRecvSnHubData channel=" + channelNum + " from " + transitData.getSrcStationId());
		if (listener != null) {
			listener.onRecvDataBySN(data);
		} else if (mPassiveListener != null) {
			mPassiveListener.onPassiveConnection(transitData.getSrcStationId(), transitData.getSrcUserName(), channelNum,
					data);
		}
	}
}
