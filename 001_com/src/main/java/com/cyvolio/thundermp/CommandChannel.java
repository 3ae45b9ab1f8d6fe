/*
 * Connects a connection session to native code, both to send command and script messages and to
 * receive them. Registration is static: registerCommandChannel stores one listener that all
 * instances share, resolves native IDs, then registers the channel name. The private notify
 * methods are not called from Java here and forward each incoming message to that shared listener.
 * Each instance only wraps a session and passes it to every outgoing post call.
 */
package com.cyvolio.thundermp;

/**
 * 手机助手的命令通道，通过连接发送和接收命令及脚本
 *
 */

public class CommandChannel {

    /**
     * 连接的实例对象
     */
    private ConnectSession mConnSession;

    /**
     * 命令和脚本响应的Listener
     */
    private static CommandAndScriptListener mListener;



    /**
     * 命令的响应和请求的接口方法
     *
     */
    public interface CommandAndScriptListener {
        public void commandReq(int commandID, String commandBuffer);

        public void commandResp(int commandID, String commandBuffer);

        public void scriptReq(String scriptBuffer);

        public void scriptResp(int result, String commandBuffer);
    }

    /**
     * 构造函数
     *
     * @param connSession
     */
    public CommandChannel(ConnectSession connSession) {
        mConnSession = connSession;

    }

    /**
     * 注册命令处理器 作用：为了保存下命令处理器，方便jni本分的回调命令消息
     *
     * @param listener 命令响应对象
     */
    public static void registerCommandChannel(String pChannelName, CommandAndScriptListener listener) {
        // The listener is stored before native registration, so it is already set once the
        // receiver exists. A second registration under another channel name replaces the listener
        // for all channels, because there is a single static field.
        mListener = listener;
        // initIDs runs before registerReceiver on every registration.
        initIDs();
        registerReceiver(pChannelName);
    }

    public int executeCmdReq(int commandID, String pChannelName,
                             String commandBuffer) {
        // Each execute method returns the native post call's int result unchanged.
        return postCommandReq(mConnSession, commandID,pChannelName, commandBuffer);
    }

    public int executeCmdResp(int commandID, String pChannelName,
                              String commandBuffer) {
        return postCommandResp(mConnSession, commandID, pChannelName, commandBuffer);
    }

    public int executeScriptRep(String pChannelName, String scriptBuffer) {
        return postScriptReq(mConnSession, pChannelName, scriptBuffer);
    }

    public int executeScriptResp(String pChannelName, int result,
                                 String commandBuffer) {
        return postScriptResp(mConnSession, pChannelName, result, commandBuffer);
    }

    public int executeScriptRespNoXml(String pChannelName, int result) {
        // Sends a script result with only the result code, unlike executeScriptResp, which also
        // sends a text buffer.
        return postScriptRespNoXml(mConnSession, pChannelName, result);
    }

    /**
     * 注销信息接收函数 作用：注销jni里面对应通道的命令接收
     *
     * @param channelName
     */
    public static void unRegisterCommandChannel(String channelName) {
        unRegisterChannel(channelName);
    }

    /**
     * 被jni调用的消息通知函数
     *
     * @param commandID
     * @param commandBuffer
     * @return
     */
    private int commandReqMsgNotify(int commandID, String commandBuffer) {
        // registerCommandChannel must have set mListener before any notify method is reached. The
        // listener is not told which channel the message came from. Each notify method returns 0
        // once the listener returns.
        mListener.commandReq(commandID, commandBuffer);
        return 0;
    }

    private int commandRespMsgNotify(int commandID, String commandBuffer) {
        mListener.commandResp(commandID, commandBuffer);
        return 0;
    }

    private int scriptReqMsgNotify(String commandBuffer) {
        mListener.scriptReq(commandBuffer);
        return 0;
    }

    private int scriptRespMsgNotify(int result, String commandBuffer) {
        mListener.scriptResp(result, commandBuffer);
        return 0;
    }

    // nativa声明方法
    private static native void initIDs();

    private static native void registerReceiver(String pChannelName);

    private static native void unRegisterChannel(String pChannelName);

    /**
     * The post methods are instance natives, yet they also take the session explicitly as an
     * argument.
     */
    private native int postCommandReq(ConnectSession connSession,
                                      int commandID, String pChannelName, String commandBuffer);

    private native int postCommandResp(ConnectSession connSession,
                                       int commandID, String pChannelName, String commandBuffer);

    private native int postScriptReq(ConnectSession connSession,
                                     String pChannelName, String scriptBuffer);

    private native int postScriptResp(ConnectSession connSession,
                                      String pChannelName, int result, String commandBuffer);

    private native int postScriptRespNoXml(ConnectSession connSession,
                                           String pChannnelName, int result);
}
