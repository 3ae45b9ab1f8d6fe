package telvodor.transferlayer;

import java.net.Socket;
import java.nio.ByteBuffer;

import telvodor.transferlayer.kernel.AcceptChannel;
import telvodor.transferlayer.kernel.StreamChannel;
import telvodor.transferlayer.kernel.TransferChannel;

/**
 * What the kernel's channels (kernel.NetTransferLogic) report to the wrappers above them.
 */
public interface NetTransferLogicInterface {

	interface TransferChannelListener {
		void onChannelCreatedSuccess(String ip, int port, TransferChannel channel);

		void onChannelCreatedFailed(String ip, int port, int errorCode);

		void onChannelRecvDataSuccess(String ip, int port, TransferLayerInterface.ICommandHeader cmdHeader,
				ByteBuffer data);

		void onChannelRecvStreamSuccess(String ip, int port, TransferLayerInterface.ICommandHeader cmdHeader,
				ByteBuffer data, Socket socket);

		void onChannelSendDataSuccess(Object signObject);

		void onChannelSendDataFailed(Object signObject, int errorCode);

		void onChannelRecvFailed(String ip, int port, int errorCode);

		void onChannelFailed(String ip, int port, int errorCode);
	}

	interface StreamChannelListener {
		void onStreamChannelCreatedSuccess(StreamChannel streamChannel);

		void onStreamChannelCreatedFailed(int errorCode);

		void onStreamSendFinished(int reasonCode);

		void onStreamSendProgress(long sendBytes);
	}

	interface AcceptChannelListener {
		void onAcceptChannelCreatedSuccess(int listenPort, AcceptChannel channel);

		void onAcceptChannelCreatedFailed(int listenPort, int errorCode);

		void onPassiveChannelCreated(String ip, int port, TransferChannel channel);
	}
}
