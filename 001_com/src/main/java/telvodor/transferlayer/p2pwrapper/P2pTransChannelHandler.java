/*
 * Keeps one transfer channel to a peer for data messages and maps each send back to the caller's
 * listener. A channel is either requested actively through init(ip, port, ...), with messages
 * queued until onChannelCreatedSuccess replays them, or adopted from an incoming connection
 * through init(TransferChannel). Every send is tagged with a fresh SignObj whose listener stays in
 * a map until the channel's success or failure callback removes it. Received data and streams go
 * to the TransferHandlerListener. Creation failure fails the queued messages; channel failure,
 * including too many consecutive send failures, fails every pending listener; both then uninit and
 * report onTransferError.
 */
package telvodor.transferlayer.p2pwrapper;

import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import telvodor.tools.XL_Log;
import telvodor.transferlayer.NetTransferInfoSet;
import telvodor.transferlayer.NetTransferLogicInterface;
import telvodor.transferlayer.TransferLayerInterface;
import telvodor.transferlayer.kernel.NetTransferLogic;
import telvodor.transferlayer.kernel.TransferChannel;

public class P2pTransChannelHandler implements NetTransferLogicInterface.TransferChannelListener {
    private XL_Log mLog = new XL_Log(P2pTransChannelHandler.class);
    /**
     * Consecutive send failures tolerated before processSendFailed treats the channel as failed;
     * with 3, the fourth failure in a row triggers onChannelFailed.
     */
    private static final int MAX_SEND_FAILED_TIMES = 3;
    
    private TransferHandlerListener handlerListener = null;
    private NetTransferLogic netTransferLogic = null;
    private TransferChannel transferChannel = null;
    /**
     * Holds messages submitted before a channel exists; onChannelCreatedSuccess sends them in
     * insertion order.
     */
    private LinkedList<NetTransferInfoSet.SendDataMessageInfo> cachedDataQueue = null;

    /**
     * Keyed by SignObj identity, because SignObj does not override equals or hashCode, so each
     * send gets its own entry even when headers are equal.
     */
    private HashMap<SignObj, TransferLayerInterface.TransferLayerSendDataListener> signObj2SendListenerMap = null; // 发送数据的时候给用户结果需要使用
    private int sendFailedTimes = 0; // 连续发送失败的次数
    /**
     * Incremented once per SignObj, so every send on this handler carries a distinct number.
     */
    private int sendSeq = 0; // 连接的发送序列号

    /**
     * 
     * init P2pTransChannelHandler
     */
    public P2pTransChannelHandler(NetTransferLogic netTransferLogic, TransferHandlerListener listener) {
        this.netTransferLogic = netTransferLogic;
        this.handlerListener = listener;
        
        // 保存初次发送时候的缓存数据
        cachedDataQueue = new LinkedList<NetTransferInfoSet.SendDataMessageInfo>();
        
        // 初始化异步上报监听器Map
        signObj2SendListenerMap = new HashMap<SignObj, TransferLayerInterface.TransferLayerSendDataListener>();
    }

    /**
     * 
     * 初始化创建TransferChannelHandler
     */
    public boolean init(String ip, int port, NetTransferInfoSet.SendDataMessageInfo cachedData) {

        // paramter check
        if (netTransferLogic == null) {
            mLog.error("netTransferLogic == null");
            return false;
        }
        
        // A null first message is allowed; the channel is still requested, with an empty queue.
        if (cachedData != null) {
            cachedDataQueue.addLast(cachedData);
        }

        // 创建transferChannel
        if (!netTransferLogic.createTransferChannel(ip, port, P2pTransChannelHandler.this)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 
     * 使用被动创建的TransferChannel初始化
     */
    public boolean init(TransferChannel transferChannel) {
        
        // paramter check
        if (netTransferLogic == null) {
            mLog.error("netTransferLogic == null");
            return false;
        }
        
        // The channel already exists, so it is stored immediately and sendData sends directly
        // without queueing.
        netTransferLogic.registerPassiveTransferChannel(transferChannel, P2pTransChannelHandler.this);
        this.transferChannel = transferChannel;
        
        return true;
    }

    /**
     * 反初始化
     * 
     */
    public void uninit(boolean unRegister) {

        // 移除发送监听器
        signObj2SendListenerMap.clear();
        
        // 移除通道
        if (transferChannel != null) {
            // Listeners still in the map are dropped here without callbacks; onChannelFailed
            // notifies them before calling uninit. unRegister is passed through to
            // removeTransferChannel.
            netTransferLogic.removeTransferChannel(transferChannel, unRegister);
        }
        
        // 释放资源
        cachedDataQueue = null;
        // Once netTransferLogic is null, either init overload returns false on this handler.
        netTransferLogic = null;
    }

    /**
     * 
     * 生成唯一的signObj
     */
    public SignObj generateSignObj(TransferLayerInterface.ICommandHeader cmdHeader) {
        // Post-increment: the first SignObj gets sequence 0, the next 1, and so on.
        return new SignObj(sendSeq++, cmdHeader);
    }
    
    /**
     * 发送数据
     */
    public boolean sendData(NetTransferInfoSet.SendDataMessageInfo info) {
        // With no channel yet, the message is queued and no SignObj is made. true is returned
        // either way, so the result says nothing about delivery.
        if (transferChannel != null) {
            SignObj signObj = generateSignObj(info.getCommandHeader());
            send(signObj, info);
        } else {
            cachedDataQueue.addLast(info);
        }
        return true;
    }

    /**
     * Tag passed to the channel with each send and handed back in the send callbacks to look up
     * the caller's listener and header.
     */
    class SignObj {
        private int sendSeq;
        private TransferLayerInterface.ICommandHeader cmdHeader;

        public SignObj(int seq,
                       TransferLayerInterface.ICommandHeader cmdHeader) {
            this.sendSeq = seq;
            this.cmdHeader = cmdHeader;
        }
    }

    @Override
    public void onChannelCreatedSuccess(String ip, int port, TransferChannel transferChannel) {
        
        mLog.debug("创建主动TransferChannel成功, address为 " + ip + "：" + port);
        // Must be stored before the replay below, because send writes through
        // this.transferChannel.
        this.transferChannel = transferChannel;

        // 发送缓存的请求
        if (!cachedDataQueue.isEmpty()) {
            // Each queued message gets its own SignObj, in queue order.
            for (NetTransferInfoSet.SendDataMessageInfo info : cachedDataQueue) {
                SignObj signObj = generateSignObj(info.getCommandHeader());
                send(signObj, info);
            }
        }
    }

    private void send(SignObj signObj, NetTransferInfoSet.SendDataMessageInfo info) {
        // The listener is registered before sending, so the map already holds it when a result
        // callback for this sign comes back.
        signObj2SendListenerMap.put(signObj, info.getTransferLayerSendDataListener());
        this.transferChannel.send(info.getCommandHeader(), info.getByteBuffer(), signObj);
    }

    @Override
    public void onChannelCreatedFailed(String ip, int port, int errorCode) {
        // Only queued messages exist before a channel is created, so their listeners receive the
        // channel's errorCode directly.
        if (!cachedDataQueue.isEmpty()) {
            for (NetTransferInfoSet.SendDataMessageInfo info : cachedDataQueue) {
                TransferLayerInterface.TransferLayerSendDataListener listener = info.getTransferLayerSendDataListener();
                if (listener != null) {
                    listener.onSendDataFailed(info.getCommandHeader(), errorCode);
                }
            }
        }
        
        uninit(true);
        
        if (handlerListener != null) {
            handlerListener.onTransferError(ip, port, errorCode);
        }
    }

    @Override
    public void onChannelRecvDataSuccess(String ip, int port, TransferLayerInterface.ICommandHeader cmdHeader, ByteBuffer buffer) {

        if (handlerListener != null) {
            handlerListener.onRecvData(ip, port, cmdHeader, buffer);
        }
    }

    @Override
    public void onChannelSendDataSuccess(Object signObject) {
        // The cast holds as long as the channel hands back only the SignObj objects given to send.
        SignObj signObj = (SignObj) signObject;
        
        // An unknown or already handled sign is ignored, but the failure counter is still reset
        // below.
        if (signObj2SendListenerMap.containsKey(signObj)) {
            TransferLayerInterface.TransferLayerSendDataListener listener = signObj2SendListenerMap.get(signObj);
            signObj2SendListenerMap.remove(signObj);

            if (listener != null) {
                listener.onSendDataSuccess(signObj.cmdHeader);
            }
        }
        
        // One success ends a run of failures, so only consecutive failures count toward
        // MAX_SEND_FAILED_TIMES.
        clearSendFailedTimes();
    }

    @Override
    public void onChannelSendDataFailed(Object signObject, int errorCode) {
        SignObj signObj = (SignObj) signObject;
        
        if (signObj2SendListenerMap.containsKey(signObj)) {
            TransferLayerInterface.TransferLayerSendDataListener listener = signObj2SendListenerMap.get(signObj);
            signObj2SendListenerMap.remove(signObj);

            if (listener != null) {
                listener.onSendDataFailed(signObj.cmdHeader, errorCode);
            }
        }
        
        // 失败次数+1
        processSendFailed();
    }

    @Override
    public void onChannelRecvFailed(String ip, int port, int errorCode) {
        // A receive failure is treated the same as a full channel failure.
        onChannelFailed(ip, port, errorCode);
    }
    
    @Override
    public void onChannelRecvStreamSuccess(String ip, int port, TransferLayerInterface.ICommandHeader cmdHeader, ByteBuffer buffer, Socket socket) {
        
        if (handlerListener != null) {
            handlerListener.onRecvStream(ip, port, cmdHeader, buffer, socket);
        }
    }

    @Override
    public void onChannelFailed(String ip, int port, int errorCode) {
        
        // 通知所有未完成发送的listener发送失败，通道已经失效
        if (!signObj2SendListenerMap.isEmpty()) {
            Iterator<Map.Entry<SignObj, TransferLayerInterface.TransferLayerSendDataListener>> iter = signObj2SendListenerMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<SignObj, TransferLayerInterface.TransferLayerSendDataListener> entry = iter.next();
                TransferLayerInterface.TransferLayerSendDataListener listener = entry.getValue();
                SignObj signObj = entry.getKey();
                if (listener != null) {
                    listener.onSendDataFailed(signObj.cmdHeader, errorCode);
                }
            }
        }
        
        uninit(true);
        
        if (handlerListener != null) {
            handlerListener.onTransferError(ip, port, errorCode);
        }
    }

    /**
     * 清除发送失败的次数
     */
    private void clearSendFailedTimes() {
        sendFailedTimes = 0;
    }

    /**
     * 处理发送失败
     */
    private void processSendFailed() {
        // 判断发送失败次数是否超过最大失败次数，如果超过则通知上层通道已失效
        if (sendFailedTimes >= MAX_SEND_FAILED_TIMES) {
            // Reached on the fourth consecutive failure: the first three move the counter 0→1→2→3,
            // then 3 >= 3. The address is read from the channel, and error code 0 is reported.
            onChannelFailed(transferChannel.getRemoteIp(), transferChannel.getRemotePort(), 0);
        } else {
            sendFailedTimes++;
        }
    }
}
