/*
 * Sends one input stream to a peer over a stream channel and relays the outcome. The constructor
 * copies address, stream, header, buffer and send listener out of the message info. init asks the
 * transfer logic to create a channel with this object as its listener, and the creation callback
 * stores the channel and starts the send. Progress, success, cancel and failure go to the
 * per-stream send listener. The owner's onStreamSendError is called both when creation fails and
 * when the send ends.
 */
package telvodor.transferlayer.p2pwrapper;

import java.io.InputStream;
import java.nio.ByteBuffer;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.NetTransferInfoSet;
import telvodor.transferlayer.NetTransferLogicInterface;
import telvodor.transferlayer.TransferLayerInterface;
import telvodor.transferlayer.kernel.NetTransferLogic;
import telvodor.transferlayer.kernel.StreamChannel;

public class P2pStreamChannelHandler implements NetTransferLogicInterface.StreamChannelListener {
    private XL_Log mLog = new XL_Log(P2pStreamChannelHandler.class);
    private NetTransferLogic netTransferLogic = null;
    private StreamHandlerListener listener = null;
    private StreamChannel streamChannel = null;
    
    private String ip = null;
    private int port = 0;
    private InputStream stream = null;


    private ByteBuffer dataBuffer = null;
    private TransferLayerInterface.ICommandHeader commandHeader = null;
    private TransferLayerInterface.TransferLayerSendStreamListener sendListener = null;

    public P2pStreamChannelHandler(NetTransferLogic netTransferLogic, StreamHandlerListener listener, NetTransferInfoSet.SendStreamMessageInfo info) {
        this.netTransferLogic = netTransferLogic;
        this.listener = listener;
        
        this.ip = info.getIp();
        this.port = info.getPort();
        this.stream = info.getStream();
        this.commandHeader = info.getCommandHeader();
        this.dataBuffer = info.getByteBuffer();
        this.sendListener = info.getTransferLayerSendStreamListener(); 
    }

    boolean init() {
        mLog.debug("P2pStreamChannelHandler");
        // Returns false when there is no transfer logic; otherwise returns whatever
        // createStreamChannel reports. The channel itself arrives later through
        // onStreamChannelCreatedSuccess.
        return netTransferLogic == null ? false : netTransferLogic.createStreamChannel(ip, port, P2pStreamChannelHandler.this, commandHeader, dataBuffer, stream);
    }

    /**
     * Does nothing until the channel has been created, so a cancel issued before
     * onStreamChannelCreatedSuccess is not forwarded.
     */
    void cancel() {
        if (streamChannel != null) {
            streamChannel.cancel();
        }
    }

    @Override
    public void onStreamChannelCreatedSuccess(StreamChannel streamChannel) {
        // The channel is stored before sending so that cancel and removeStreamChannelEx can reach
        // it.
        this.streamChannel = streamChannel;
        if (this.streamChannel != null) {
            this.streamChannel.send();
        }
    }

    @Override
    public void onStreamChannelCreatedFailed(int errorCode) {
        if (sendListener != null) {
            // The channel's errorCode is not passed on; the send listener always gets the fixed
            // code 11.
            sendListener.onSendStreamFailed(stream, 11);
        }

        if (listener != null) {
            listener.onStreamSendError(ip, stream);
        }
    }

    @Override
    public void onStreamSendFinished(int reasonCode) {
        if (sendListener != null) {
            // reasonCode 0 reports success and 1 reports a cancel. Any other value is a failure
            // with code 12; for example, reasonCode 5 yields onSendStreamFailed(stream, 12).
            if (reasonCode == 0) {
                sendListener.onSendStreamSuccess(stream);
            } else if (reasonCode == 1) {
                sendListener.onSendStreamCanceled(stream);
            } else {
                sendListener.onSendStreamFailed(stream, 12);
            }
        }

        if (netTransferLogic != null) {
            // The channel is removed after the send listener has been told, whatever the reason
            // code.
            netTransferLogic.removeStreamChannelEx(streamChannel);
        }
        
        if (listener != null) {
            listener.onStreamSendError(ip, stream);
        }
    }

    @Override
    public void onStreamSendProgress(long sendBytes) {
        if (sendListener != null) {
            sendListener.onSendStreamProgress(sendBytes);
        }
    }
}
