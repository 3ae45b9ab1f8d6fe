/*
 * Listens for incoming TCP connections on a port and turns each into a P2pDirectChannel. init
 * opens a non-blocking ServerSocketChannel, binds it, registers it for OP_ACCEPT on the handler's
 * selector with itself as the key attachment, and then reports success or failure to the creation
 * listener. doAccept takes one pending connection, builds a callee-side P2pDirectChannel for the
 * remote address and port, and passes itself as that channel's DirectChannelListener. onSuccess
 * then forwards the finished channel to the listener set by registerListener. mSocketLock guards
 * the server channel across init, uninit and doAccept.
 */
package telvodor.p2ptransfer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import telvodor.deviceutility.TelvoDorUtility;
import telvodor.tools.XL_Log;
import telvodor.transferlayer.TransferLayerInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;

public class P2pAcceptChannel implements DirectChannelListener, IAdhocNetworkChannelInterface.IAdhocAcceptChannel {

    /**
     * Only stores its arguments; nothing is opened until init.
     */
    P2pAcceptChannel(final int listenPort, 
                            final String localStationId, 
                            final String localUserName, 
                            final TransferLayerInterface.ICommandHeaderFactory commandHeaderFactory, 
                            final IAdhocNetworkChannelInterface.ICreateAdhocAcceptChannelListener serverSocketListener) {
        mLocalStationId = localStationId ;
        mLocalUserName = localUserName ;
        mListenPort = listenPort;
        mCreateSocketListener = serverSocketListener ;
        mCommandHeaderFactory = commandHeaderFactory ;
    }

    boolean init(P2pTransferInterfaceImp.P2pTransferHandler handler) {
        mLog.debug("init");
        boolean ret = true;

        // A missing argument or port 0 returns false straight away, without notifying the creation
        // listener.
        if (handler == null || mCommandHeaderFactory == null || mListenPort == 0
                || mLocalStationId == null
                || mLocalUserName == null) {
            ret = false;
            mLog.debug("init invalid params");
            return ret;
        }

        // Kept for the selector lookup in uninit and for handing to each accepted channel.
        mThreadHandler = handler;

        // 创建NioServerSocketChannel
        synchronized (mSocketLock) {
            Selector selector = mThreadHandler.getSelector();
            // Without a selector there is nothing to register with, so creation is reported as
            // failed.
            if (null != selector) {
                try {
                    mServerSocketChannel = ServerSocketChannel.open();
                    mServerSocketChannel.configureBlocking(false);
                    // Address reuse must be set before bind to take effect, letting the port be
                    // bound again while an earlier socket on it is still in TIME_WAIT.
                    mServerSocketChannel.socket().setReuseAddress(true);
                    mServerSocketChannel.socket().bind(TelvoDorUtility.getBindAddress(mListenPort));

                    mServerSocketChannel.register(selector, SelectionKey.OP_ACCEPT, this);
                } catch (Exception e) {
                    mLog.error("bind port " + mListenPort + " failed"
                            + e.toString() + " " + e.getCause());
                    e.printStackTrace();
                    // With the field null, registerListener, doAccept and uninit all treat the
                    // server channel as absent.
                    mServerSocketChannel = null;
                    ret = false;
                }
            } else {
                mServerSocketChannel = null;
                ret = false;
            }

        }
        // 通知注册监听器
        if (ret) {
            notifyAcceptChannelCreatedSuccess();
        } else {
            // Failure always reports error code 0, whatever the cause.
            notifyAcceptChannelCreatedFailed(0);
        }
        return ret;
    }

    void uninit() {
        mLog.debug("uninit");

        // Does nothing if init stopped at its parameter check, since the handler is set only after
        // that check.
        if (null != mThreadHandler) {
            synchronized (mSocketLock) {
                Selector selector = mThreadHandler.getSelector();
                if (null != mServerSocketChannel && null != selector) {
                    // The key is cancelled and the channel closed; close errors are only printed
                    // and the field is cleared anyway.
                    SelectionKey key = mServerSocketChannel.keyFor(selector);
                    if (null != key) {
                        key.cancel();
                    }
                    try {
                        mServerSocketChannel.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mServerSocketChannel = null;
                }
            }

        }
    }

    void doAccept() {
        mLog.debug("doAccept");
        SocketChannel socketChannel = null;
        synchronized (mSocketLock) {
            if (null != mServerSocketChannel) {
                try {
                    // In non-blocking mode accept returns null when no connection is pending, and
                    // the null check below then skips the connection.
                    socketChannel = mServerSocketChannel.accept();
                } catch (IOException e) {
                    mLog.error("accept失败" + e.toString());
                    e.printStackTrace();
                    socketChannel = null;
                }
            }
        }
        if (null != socketChannel) {
            // 创建一个新的SocketChannel的连接
            InetSocketAddress address = (InetSocketAddress) socketChannel.socket().getRemoteSocketAddress();
            // Because this object is passed as the channel's listener, a successful channel comes
            // back through onSuccess and then reaches the accept listener.
            P2pDirectChannel p2pDirectChannel = new P2pDirectChannel(mLocalStationId, mLocalUserName, 
                    null, null, // 作为被叫侧通道时不使用这两个参数
                    address.getAddress().getHostAddress(), 
                    address.getPort(),
                    mCommandHeaderFactory, 
                    null) ;
            p2pDirectChannel.init(mThreadHandler, socketChannel, this);
        }
    }
    
    @Override
    public boolean registerListener(IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener serverSocketListener) {
        boolean result = false;
        // Succeeds only after init opened the server channel; passing null then returns false and
        // clears any earlier listener.
        if (null != mServerSocketChannel) {
            mServerSocketListener = serverSocketListener;
            if (null != mServerSocketListener) {
                result = true;
            }
        }
        return result;
    }

    void notifyPassiveChannelCreated(String remoteStationId, IAdhocNetworkChannelInterface.IAdhocChannel adhocChannel) {
        if (null != mServerSocketListener) {
            mLog.debug("notifyPassiveChannelCreated");
            // Nothing happens if no listener is registered or unregisterListener cleared it.
            mServerSocketListener.onPassiveAdhocChannelCreated(adhocChannel);
        }
    }

    void notifyAcceptChannelCreatedSuccess() {
        if (null != mCreateSocketListener) {
            mCreateSocketListener.onCreateAdhocAcceptChannelSuccess(this);
        }
    }

    void notifyAcceptChannelCreatedFailed(int errCode) {
        if (null != mCreateSocketListener) {
            // The port is reported alongside the error code so the listener can tell which accept
            // channel failed.
            mCreateSocketListener.onCreateAdhocAcceptChannelFailed(mListenPort, errCode);
        }
    }
    
    @Override
    public void onSuccess(String remoteStationId, P2pDirectChannel channel) {
        notifyPassiveChannelCreated(remoteStationId, channel);
    }
    
    @Override
    public int getListenPort() {
        return mListenPort;
    }
    
    @Override
    public void unregisterListener() {
        mServerSocketListener = null ;
    }

    private XL_Log mLog = new XL_Log(P2pAcceptChannel.class);

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////local data...////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private int mListenPort = 0;
    private IAdhocNetworkChannelInterface.ICreateAdhocAcceptChannelListener mCreateSocketListener = null;
    /**
     * Set once init's parameter check passes, and also supplies the selector.
     */
    private P2pTransferInterfaceImp.P2pTransferHandler mThreadHandler = null;
    /**
     * Guards mServerSocketChannel; the notify calls run outside it.
     */
    private Object mSocketLock = new Object();
    private ServerSocketChannel mServerSocketChannel = null;
    private IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener mServerSocketListener = null;
    /** 协议包头工厂类 **/
    private TransferLayerInterface.ICommandHeaderFactory mCommandHeaderFactory = null;
    private String mLocalStationId = null ;
    private String mLocalUserName = null ;
}
