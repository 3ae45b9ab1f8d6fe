package telvodor.transferlayer;

import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * The transfer layer's contract: command headers and their factories, the peer-to-peer transfer
 * (data, streams and the listening service) and the transfer to the hub (P2S), with the listeners
 * through which each reports back.
 */
public interface TransferLayerInterface {

	/** The fixed-size header in front of every command body on the wire. */
	interface ICommandHeader {
		void setBodyLen(int bodyLen);

		void setCommandID(int commandID);

		void setSequenceNum(int sequenceNum);

		void setReserved(int reserved);

		ByteBuffer encodeHeader();

		boolean decodeHeader(ByteBuffer buf);

		int getBodyLen();

		int getCommandID();

		int getSequenceNum();

		int getReservedNum();
	}

	/** Makes the empty headers that received bytes are decoded into. */
	interface ICommandHeaderFactory {
		int getHeaderLength();

		ICommandHeader createCommandHeader();
	}

	interface TransferLayerSendDataListener {
		void onSendDataSuccess(ICommandHeader cmdHeader);

		void onSendDataFailed(ICommandHeader cmdHeader, int reasonCode);
	}

	interface TransferLayerSendStreamListener {
		void onSendStreamSuccess(InputStream stream);

		void onSendStreamFailed(InputStream stream, int reasonCode);

		void onSendStreamProgress(long sendBytes);

		void onSendStreamCanceled(InputStream stream);
	}

	interface P2pTransferLayerListener {
		void onRecvData(String ip, int port, ICommandHeader cmd, ByteBuffer data);

		void onRecvStream(String ip, int port, ICommandHeader cmd, ByteBuffer data, Socket socket);
	}

	interface P2sTransferLayerListener {
		void onRecvData(String ip, int port, ICommandHeader cmd, ByteBuffer data);

		void onTransferError(int errorCode);
	}

	interface TransferLayerP2pServListener {
		void onP2pServiceStartSuccess(int listenPort);

		void onP2pServiceStartFailed(int listenPort, int errorCode);
	}

	interface P2pNetTransferLayerInterface {
		boolean init(P2pTransferLayerListener listener, ICommandHeaderFactory factory);

		void uninit();

		boolean send(String ip, int port, ICommandHeader cmd, ByteBuffer data,
				TransferLayerSendDataListener sendListener);

		boolean send(String ip, int port, ICommandHeader cmd, ByteBuffer data, InputStream stream,
				TransferLayerSendStreamListener listener);

		boolean cancel(String ip, InputStream stream);

		boolean startP2pService(int listenPort, int acceptType, TransferLayerP2pServListener listener);

		boolean stopP2pService(int listenPort);
	}

	interface P2sNetTransferLayerInterface {
		boolean init(P2sTransferLayerListener recvListener, ICommandHeaderFactory factory);

		void uninit();

		boolean send(String host, int port, ICommandHeader cmd, ByteBuffer data,
				TransferLayerSendDataListener listener);

		boolean sendForceUseNewSocket(String host, int port, ICommandHeader cmd, ByteBuffer data,
				TransferLayerSendDataListener listener);
	}
}
