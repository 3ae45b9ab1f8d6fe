/*
 * Owner callbacks of P2pTransChannelHandler: it forwards received data and incoming streams, with
 * their socket, here, and calls onTransferError after the channel has failed and been
 * uninitialised.
 */
package telvodor.transferlayer.p2pwrapper;

import java.net.Socket;
import java.nio.ByteBuffer;

import telvodor.transferlayer.TransferLayerInterface;

interface TransferHandlerListener {
    public void onRecvData(String ip, int port, TransferLayerInterface.ICommandHeader cmdHeader, ByteBuffer buffer);
    public void onRecvStream(String ip, int port, TransferLayerInterface.ICommandHeader cmdHeader, ByteBuffer buffer, Socket socket);
    public void onTransferError(String ip, int port, int errorCode);
}
