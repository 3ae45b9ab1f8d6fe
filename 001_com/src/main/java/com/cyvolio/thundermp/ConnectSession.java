package com.cyvolio.thundermp;

import java.io.Serializable;

/**
 * 连接的封装类，提供外部访问连接相关操作 例如：1.断开链接 2.获取远程设备信息
 *
 *
 */
public class ConnectSession implements Serializable {
    /**
     * 为了进行进程间通讯然后实现Serializable接口
     */
    private static final long serialVersionUID = 1L;

    private int mConnectSessionRef;
    private RemoteDeviceInfo mRemoteInfo;

    /**
     * The int ref is the session's native handle, and equality is based only on it.
     */
    public ConnectSession(int connSessionRef, RemoteDeviceInfo remoteInfo) {
        mConnectSessionRef = connSessionRef;
        mRemoteInfo = remoteInfo;
    }

    /**
     * 从已建立的连接创建命令通道，连接为空时返回null
     *
     * @return
     */
    public static CommandChannel getCommandChannel(ConnectSession conn) {
        // Returns null for a null connection, so callers must check the result before use.
        if (conn != null) {
            return new CommandChannel(conn);
        }
        return null;
    }

    /**
     * 返回远程设备的信息（版本号和同伴ID）
     *
     * @return
     */
    public RemoteDeviceInfo getRemoteDeviceInfo() {
        return mRemoteInfo;
    }

    /**
     * 通过JNI断开连接
     *
     * @param conn
     * @return
     */
    public static int disConnect(ConnectSession conn) {
        // Passes the whole session object to native code, which reads the handle from it.
        return TMPSocketServer.disConnectSession(conn);
    }

    @Override
    public boolean equals(Object object) {
        // Compares only the native handle and ignores the remote info. Passing an object that is
        // not a ConnectSession, or null, returns false.
        if (!(object instanceof ConnectSession)) {
            return false;
        }
        ConnectSession connectSession = (ConnectSession) object;
        return (this.mConnectSessionRef == connectSession.mConnectSessionRef);
    }

    @Override
    public int hashCode() {
        return mConnectSessionRef;
    }

}
