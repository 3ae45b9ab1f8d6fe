/*
 * Callbacks from a P2sTransChannelHandler to its owner, identifying the channel by its remote ip
 * and port.
 */
package telvodor.hubbackagent;

import java.nio.ByteBuffer;

import telvodor.transferlayer.TransferLayerInterface;

interface P2sTransferHandlerListener {
	
	void onTransferError(String ip, int port, int errorCode);
	
	void onRecvData(String ip, int port, TransferLayerInterface.ICommandHeader cmdHeader, ByteBuffer data); 
}
