package telvodor.transferlayer;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * The requests that the transfer wrappers post to their worker thread, one holder a kind.
 */
public class NetTransferInfoSet {

	public class SendDataMessageInfo {
		private final String ip;
		private final int port;
		private final TransferLayerInterface.ICommandHeader header;
		private final ByteBuffer data;
		private final TransferLayerInterface.TransferLayerSendDataListener listener;
		private final boolean forceCreateNewChannel;

		public SendDataMessageInfo(String ip, int port, TransferLayerInterface.ICommandHeader header, ByteBuffer data,
				TransferLayerInterface.TransferLayerSendDataListener listener, boolean forceCreateNewChannel) {
			this.ip = ip;
			this.port = port;
			this.header = header;
			this.data = data;
			this.listener = listener;
			this.forceCreateNewChannel = forceCreateNewChannel;
		}

		public String getIp() {
			return ip;
		}

		public int getPort() {
			return port;
		}

		public TransferLayerInterface.ICommandHeader getCommandHeader() {
			return header;
		}

		public ByteBuffer getByteBuffer() {
			return data;
		}

		public TransferLayerInterface.TransferLayerSendDataListener getTransferLayerSendDataListener() {
			return listener;
		}

		public boolean getForceCreateNewChannel() {
			return forceCreateNewChannel;
		}
	}

	public class SendStreamMessageInfo {
		private final String ip;
		private final int port;
		private final TransferLayerInterface.ICommandHeader header;
		private final ByteBuffer data;
		private final InputStream stream;
		private final TransferLayerInterface.TransferLayerSendStreamListener listener;

		public SendStreamMessageInfo(String ip, int port, TransferLayerInterface.ICommandHeader header, ByteBuffer data,
				InputStream stream, TransferLayerInterface.TransferLayerSendStreamListener listener) {
			this.ip = ip;
			this.port = port;
			this.header = header;
			this.data = data;
			this.stream = stream;
			this.listener = listener;
		}

		public String getIp() {
			return ip;
		}

		public int getPort() {
			return port;
		}

		public TransferLayerInterface.ICommandHeader getCommandHeader() {
			return header;
		}

		public ByteBuffer getByteBuffer() {
			return data;
		}

		public InputStream getStream() {
			return stream;
		}

		public TransferLayerInterface.TransferLayerSendStreamListener getTransferLayerSendStreamListener() {
			return listener;
		}
	}

	public class P2pServiceInfo {
		private final int listenPort;
		private final int acceptType;
		private final TransferLayerInterface.TransferLayerP2pServListener listener;

		public P2pServiceInfo(int listenPort, int acceptType, TransferLayerInterface.TransferLayerP2pServListener listener) {
			this.listenPort = listenPort;
			this.acceptType = acceptType;
			this.listener = listener;
		}

		public int getListenPort() {
			return listenPort;
		}

		public int getAcceptType() {
			return acceptType;
		}

		public TransferLayerInterface.TransferLayerP2pServListener getTransferLayerP2pServLintener() {
			return listener;
		}
	}
}
