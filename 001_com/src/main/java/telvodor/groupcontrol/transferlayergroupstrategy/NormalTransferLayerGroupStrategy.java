/*
 * Runs one device's side of a small peer-to-peer group, as either owner or follower, over a P2P
 * transfer layer that carries numbered protobuf commands. startTransferLayerLogic opens the P2P
 * service and starts the role's flow. The owner accepts join requests and prunes members whose
 * alive time has lapsed on a timer. A follower sends a join request and, once accepted, sends
 * keep-alives to the owner. Every transfer-layer callback is posted to the caller's Handler and
 * processed in handleThreadMessage, so the member list, timers and counters are changed on that
 * thread. stopTransferLayerLogic sends dismiss or exit commands and tears everything down when
 * they finish or when a 3000 ms timeout expires, then notifies the listener.
 */
package telvodor.groupcontrol.transferlayergroupstrategy;

import android.os.Handler;
import android.os.Message;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;

import telvodor.groupcontrol.GroupStrategyInfo;
import telvodor.groupcontrol.command.GroupCommandHeader;
import telvodor.groupcontrol.command.GroupCommandHeaderFactory;
import telvodor.groupcontrol.command.TelvoDorGroupCommands;
import telvodor.tools.TimerCreator;
import telvodor.tools.XL_Log;
import telvodor.transferlayer.TransferLayerInterface;
import telvodor.transferlayer.p2pwrapper.P2pNetTransfer;
import telvodor.wirelessadhocnetwork.InternalStationInfo;

/**
 * Plays two roles: the strategy interface driven by the upper layer, and the transfer-layer
 * listener for incoming commands. As listener it only wraps the arguments and posts them to the
 * handler thread.
 */
public class NormalTransferLayerGroupStrategy implements ITransferLayerGroupStrategy, TransferLayerInterface.P2pTransferLayerListener {

    //<editor-fold desc="消息">
    public static final int MSG_CHECK_ALIVE_TIMER = 10004;
    /**
     * These codes share one numbering with the timer ticks, transfer callbacks and timeouts posted
     * to mThreadHandler, so a new code must not reuse any of these values. The join-response check
     * is posted 5000 ms after each join request from the follower start flow.
     */
    public static final int MSG_HANDLE_CHECK_RECEIVE_JOIN_REPONSE = 10009;
    /**
     * Posted 3000 ms after a started stop begins; when it fires, teardown runs whether or not the
     * dismiss or exit commands have completed.
     */
    public static final int MSG_HANDLE_CHECK_STOP_LOGIC_TIMEOUT = 10010;
    public static final int MSG_HANDLE_RECV_DATA = 10001;
    public static final int MSG_HANDLE_RECV_STREAM = 10002;
    public static final int MSG_HANDLE_SEND_COMMAND_FAILED = 10006;
    public static final int MSG_HANDLE_SEND_COMMAND_FINISH = 10005;
    public static final int MSG_HANDLE_START_P2P_SERVICE_FAILED = 10008;
    public static final int MSG_HANDLE_START_P2P_SERVICE_SUCCESS = 10007;
    public static final int MSG_KEEP_ALIVE_TIMER = 10003;
    //</editor-fold>

    //<editor-fold desc="Log">
    private XL_Log mLog = new XL_Log(NormalTransferLayerGroupStrategy.class);
    //</editor-fold>

    //<editor-fold desc="变量">
    private TransferLayerGroupStrategyListener mListener = null;//上层监听

    /**
     * Local device's station info, sent encoded as the owner record in join responses and
     * broadcasts, and as the station field of a follower's join request. The owner overwrites its
     * IP with the owner-ip field of each join request it handles.
     */
    private InternalStationInfo mLocalStationInfo = null;//本端设备信息

    /**
     * Members other than the local device. For the owner these are accepted followers. For a
     * follower they are the owner plus the other followers from the latest broadcast. An empty
     * list is how a follower knows it has not joined yet, and how stop decides there is no one to
     * notify.
     */
    private DeviceInfoList mCurrentGroupMembersList = new DeviceInfoList();//当前同一组内的成员

    /**
     * Holds the role and the owner address. It is null before start and after teardown, so the
     * handlers that read it depend on the mHaveStart gate in handleThreadMessage.
     */
    private GroupStrategyInfo mStrategyInfo = null;

    /**
     * Thread on which all logic runs. While it is null, every post, delayed post and removal below
     * does nothing, so callbacks that arrive after teardown are never posted.
     */
    private Handler mThreadHandler = null;

    /**
     * Created anew by each initNetTransfer and cleared by uninitNetTransfer. sendCommand and
     * retries send only while it is set.
     */
    private TransferLayerInterface.P2pNetTransferLayerInterface mTransferLayer = null;

    /**
     * Only a follower starts the keep-alive source and only the owner starts the check-alive
     * source. Both deliver their ticks to mThreadHandler, with 5000 ms passed to TimerCreator.
     */
    private TimerCreator mKeepAliveTimerCreator = null;
    private TimerCreator mCheckAliveTimerCreator = null;

    /**
     * True from a successful start until final teardown. handleThreadMessage discards every
     * message while it is false.
     */
    private boolean mHaveStart = false;//是否已经start了

    /**
     * Dismiss commands sent by the owner in the current stop, and dismiss completions received so
     * far. Teardown runs once completions reach the sent count: with 3 members the count is 3, and
     * the third completion stops the layer.
     */
    private int mDismissSendCount = 0;
    private int mDismissFinishCount = 0;
    //</editor-fold>

    //<editor-fold desc="外部接口">
    @Override
    public void registerListener(TransferLayerGroupStrategyListener listener) {
        // Only one listener is held; a new registration replaces the previous one.
        mListener = listener;
    }

    @Override
    public void unregisterListener() {
        // Every notifier checks for null, so after this, failure, start, stop and member-change
        // notifications are dropped.
        mListener = null;
    }

    @Override
    public boolean startTransferLayerLogic(
            Handler threadHandler,
            GroupStrategyInfo strategyInfo,
            InternalStationInfo localStationInfo) {
        // Returns false only when an argument is null, after reporting code 4. Otherwise it
        // returns true at once, although the result of starting the P2P service arrives later
        // through the handler.
        mLog.debug("startTransferLayerLogic");
        //参数检查
        if (threadHandler == null || strategyInfo == null || localStationInfo == null) {
            mLog.error("startTransferLayerLogic parameters error!");
            onTransferLayerFailed(4);
            return false;
        }

        // Set before the transfer layer is started, so the messages it triggers pass the gate in
        // handleThreadMessage.
        mHaveStart = true;

        //保存参数信息
        mThreadHandler = threadHandler;
        mStrategyInfo = strategyInfo;
        mLocalStationInfo = localStationInfo;

        // The transfer layer must exist before the role flow runs, because a follower sends its
        // join request at once, and sendCommand drops commands while mTransferLayer is null.
        initNetTransfer();//初始化传输层

        // The role here depends only on getIsLocalOwner, while the stop path and the receive
        // handlers also require isTrueStrategy.
        if (mStrategyInfo.getIsLocalOwner()) {
            startOwnerTransferLayerLogic();
        } else {
            startFollowerTransferLayerLogic();
        }

        return true;
    }

    @Override
    public boolean stopTransferLayerLogic(boolean isQuickStop) {
        // Always returns true. The stop finishes later in stopTransferLayerAfterSendCommand, which
        // calls onTransferLayerStopSuccess.
        mLog.debug("stopTransferLayerLogic isQuickStop=" + isQuickStop);

        // If the logic was never started, teardown runs at once, so the listener still gets its
        // stop callback.
        if (!mHaveStart) {
            mLog.warn("stopTransferLayerLogic but haven't start");
            stopTransferLayerAfterSendCommand();
        } else {
            if (isQuickStop) {
                // A quick stop empties the member list first. The owner's dismiss step or the
                // follower's exit step then finds no one to notify and tears down at once, without
                // sending anything.
                mCurrentGroupMembersList.clear();//清除掉相关列表
            }

            // The timeout is armed before any command is sent, so teardown still happens after
            // 3000 ms if dismiss or exit completions never arrive, for example when sendCommand
            // had no transfer layer.
            startCheckStopLogicTimeout();//开始Stop定时器

            // The owner path needs both isTrueStrategy and getIsLocalOwner. Any other combination
            // takes the follower path, which sends an exit to the configured owner address.
            if (mStrategyInfo.isTrueStrategy() && mStrategyInfo.getIsLocalOwner()) {
                stopOwnerTransferLayerLogic();
            } else {
                stopFollowerTransferLayerLogic();
            }
        }


        return true;
    }
    //</editor-fold>

    //<editor-fold desc="开始传输层相关">
    private void startOwnerTransferLayerLogic() {//owner正式启动流程

        // The owner sends nothing at start. Its member list grows from join requests handled on
        // the handler thread, and this timer starts pruning members that have gone silent.
        startCheckAliveTimer();//启动定时器，检测设备成员的存活情况

    }

    private void startFollowerTransferLayerLogic() {//follower正式启动流程

        // Join request to the owner's configured address. The owner port is also passed as the
        // local TCP port, and the owner uses that port both for its reply and for this device's
        // member entry.
        sendJoinIn(mStrategyInfo.getOwnerIp(),
                mStrategyInfo.getOwnerPort(),
                mLocalStationInfo,
                mStrategyInfo.getOwnerPort());

        // Rearmed after every attempt. While the list stays empty, an owner that never answers
        // gets a new join request every 5000 ms.
        startCheckReceiveJoinResponse();//启动检测定时器
    }

    private void startCheckReceiveJoinResponse() {//启动检测定时器
        // A one-shot delayed message; stopCheckReceiveJoinResponse removes it once a usable
        // response arrives.
        sendDelayedMessage2HandleThread(
                MSG_HANDLE_CHECK_RECEIVE_JOIN_REPONSE,
                5000L,
                null);
    }

    private void stopCheckReceiveJoinResponse() {//停止检测定时器
        // Handler.removeMessages drops every pending message with this code, not only the latest
        // one.
        removeMessageFromHandleThread(MSG_HANDLE_CHECK_RECEIVE_JOIN_REPONSE);
    }

    private void handleCheckReceiveJoinResponse() {
        mLog.warn("handleCheckReceiveJoinResponse");

        // A join response with result 0 adds the owner to the list, so only an empty list leads to
        // another join attempt.
        if (mCurrentGroupMembersList.size() == 0) {
            startFollowerTransferLayerLogic();//重新构建
        }

    }

    private void startCheckStopLogicTimeout() {//启动stop超时检测
        // One-shot message. If it fires, stop finishes without waiting for the remaining dismiss
        // or exit completions.
        sendDelayedMessage2HandleThread(
                MSG_HANDLE_CHECK_STOP_LOGIC_TIMEOUT,
                3000L,
                null);
    }

    private void stopCheckStopLogicTimeout() {
        removeMessageFromHandleThread(MSG_HANDLE_CHECK_STOP_LOGIC_TIMEOUT);
    }

    private void handleCheckStopLogicTimeout() {
        mLog.warn("handleCheckStopLogicTimeout");
        // Teardown removes this message, so this runs only when the completions did not arrive
        // within 3000 ms.
        stopTransferLayerAfterSendCommand();
    }

    //</editor-fold>

    //<editor-fold desc="停止传输层相关">
    private void stopOwnerTransferLayerLogic() {//owner停止传输层相关流程

        // Pruning is stopped first, so no removal and its member-change broadcast happens during
        // shutdown.
        stopCheckAliveTimer();//停止定时器

        // Tears down at once when there are no members. Otherwise teardown waits for the dismiss
        // completions or the stop timeout.
        sendDismissToAllMembers();//通知成员去解散

    }

    private void stopFollowerTransferLayerLogic() {//follower停止传输层相关流程

        // A follower stopped before any response must also cancel the join retry, or it would send
        // another join request after stopping.
        stopCheckReceiveJoinResponse();//停止开始时候的检测定时器

        // Stops the keep-alives so the owner receives no more traffic from this device once it has
        // exited.
        stopKeepAliveTimer();//停止keep alive定时器

        // Tears down at once if the list is empty, meaning the device never joined or this is a
        // quick stop. Otherwise teardown runs when the exit command reports finish.
        sendExitToOwner();//退出owner的组
    }
    //</editor-fold>

    //<editor-fold desc="定时器相关">
    private void startKeepAliveTimer() {//启动心跳定时器
        // Any existing keep-alive source is stopped first, so a repeated accepted join response
        // does not leave two sources sending keep-alives.
        stopKeepAliveTimer();
        mKeepAliveTimerCreator = new TimerCreator();
        mKeepAliveTimerCreator.generateTimer(
                mThreadHandler,
                MSG_KEEP_ALIVE_TIMER,
                5000L);
    }

    private void stopKeepAliveTimer() {//停止心跳定时器
        // Calling this again when no creator exists does nothing, so both the stop path and
        // restarts can call it without checking.
        if (mKeepAliveTimerCreator != null) {
            mKeepAliveTimerCreator.stopAllTimer();
            mKeepAliveTimerCreator = null;
        }
    }

    private void startCheckAliveTimer() {//启动检测存活定时器 owner才有
        // Created once per owner start and released by stopCheckAliveTimer during owner stop.
        mCheckAliveTimerCreator = new TimerCreator();
        mCheckAliveTimerCreator.generateTimer(
                mThreadHandler,
                MSG_CHECK_ALIVE_TIMER,
                5000L);
    }

    private void stopCheckAliveTimer() {//停止检测存活定时器
        if (mCheckAliveTimerCreator != null) {
            mCheckAliveTimerCreator.stopAllTimer();
            mCheckAliveTimerCreator = null;
        }
    }
    //</editor-fold>

    //<editor-fold desc="停止最终相关">
    private void stopTransferLayerAfterSendCommand() {//所有指令发送完毕之后真正停止传输层好
        // Final teardown. It is reached from stop-without-start, the 3000 ms timeout, the exit
        // finish, the last dismiss finish, or an empty member list at stop. The pending timeout is
        // cancelled first, so a queued timeout cannot repeat the teardown after a completion has
        // already run it.
        stopCheckStopLogicTimeout();
        // Stops the P2P service and drops the transfer object, so pending retries and later sends
        // no longer reach the network.
        uninitNetTransfer();
        if(mListener != null){
            mListener.onTransferLayerStopSuccess();
        }

        // State is cleared after the listener call. From here on, the gate in handleThreadMessage
        // drops anything still queued, and mThreadHandler being null stops new posts.
        mHaveStart = false;
        mCurrentGroupMembersList.clear();
        mThreadHandler = null;
        mStrategyInfo = null;
        mLocalStationInfo = null;
    }
    //</editor-fold>

    //<editor-fold desc="TransferLayer相关">
    private void initNetTransfer() {//初始化传输层相关内容
        // Each start uses a new transfer object, with this object as the receive listener and a
        // group header factory. The service starts on the fixed port 35496, the same port later
        // used to address the owner entry and rejoin requests.
        mTransferLayer = new P2pNetTransfer();
        mTransferLayer.init(this, new GroupCommandHeaderFactory());
        mTransferLayer.startP2pService(
                35496,
                0,
                new TransferLayerInterface.TransferLayerP2pServListener() {
                    // The service-start callbacks only post the listen port to the handler thread;
                    // the owner's success or the failure report happens there.
                    @Override
                    public void onP2pServiceStartSuccess(int listenPort) {
                        mLog.debug("onP2pServiceStartSuccess");
                        sendMessage2HandleThread(
                                MSG_HANDLE_START_P2P_SERVICE_SUCCESS,
                                listenPort);
                    }

                    @Override
                    public void onP2pServiceStartFailed(int listenPort, int errorCode) {
                        mLog.debug("onP2pServiceStartFailed");
                        sendMessage2HandleThread(
                                MSG_HANDLE_START_P2P_SERVICE_FAILED,
                                listenPort);
                    }
                });
    }//初始化传输层相关内容

    private void uninitNetTransfer() {//去初始化传输层相关内容
        if (mTransferLayer != null) {
            // The service is stopped on the port it was started on, before uninit. The reference
            // is then cleared so that sendCommand and retrySendCommand stop sending.
            mTransferLayer.stopP2pService(
                    35496);
            mTransferLayer.uninit();
            mTransferLayer = null;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Handle处理接口">
    @Override
    public void handleThreadMessage(Message msg) {

        // Single entry point for work on the handler thread. Each code maps to one handler, and
        // msg.obj carries what the posting side stored: a parameter holder, an Integer command ID,
        // an Integer listen port, or nothing.
        mLog.info("handleMessage " + msg.what);

        // Drops every message before start and after teardown, so timer ticks or late callbacks
        // cannot reach handlers that read the nulled strategy and station fields.
        if (!mHaveStart) {
            mLog.warn("handleThreadMessage but not start yet!");
            return;
        }

        switch (msg.what) {
            case MSG_HANDLE_RECV_DATA: {
                RecvDataParameters recvDataParameters = (RecvDataParameters) msg.obj;
                handleRecvData(
                        recvDataParameters.ip,
                        recvDataParameters.port,
                        recvDataParameters.cmdHeader,
                        recvDataParameters.data);
            }
            break;
            case MSG_HANDLE_RECV_STREAM: {
                HandleRecvStreamParameters handleRecvStreamParameters = (HandleRecvStreamParameters) msg.obj;
                handleRecvStream(
                        handleRecvStreamParameters.ip,
                        handleRecvStreamParameters.port,
                        handleRecvStreamParameters.cmdHeader,
                        handleRecvStreamParameters.data,
                        handleRecvStreamParameters.inputSocket);
            }
            break;
            case MSG_KEEP_ALIVE_TIMER: {
                handleKeepAliveTimer();
            }
            break;
            case MSG_CHECK_ALIVE_TIMER: {
                handleCheckAliveTimer();
            }
            break;
            case MSG_HANDLE_SEND_COMMAND_FINISH: {
                handleSendCommandFinish((Integer) msg.obj);
            }
            break;
            case MSG_HANDLE_SEND_COMMAND_FAILED: {
                handleSendCommandFailed((Integer) msg.obj);
            }
            break;
            case MSG_HANDLE_START_P2P_SERVICE_SUCCESS: {
                handleStartP2pServiceSuccess((Integer) msg.obj);
            }
            break;
            case MSG_HANDLE_START_P2P_SERVICE_FAILED: {
                handleStartP2pServiceFailed((Integer) msg.obj);
            }
            break;
            case MSG_HANDLE_CHECK_RECEIVE_JOIN_REPONSE: {
                handleCheckReceiveJoinResponse();
            }
            break;
            case MSG_HANDLE_CHECK_STOP_LOGIC_TIMEOUT: {
                handleCheckStopLogicTimeout();
            }
            break;
            default:
                break;
        }

    }

    private void handleStartP2pServiceSuccess(Integer listenPort) {//成功获取传输层之后 只有owner才会有这个逻辑
        // Only a true-strategy owner reports start success here. A follower reports it later, when
        // its join request is accepted.
        if (mStrategyInfo.isTrueStrategy() && mStrategyInfo.getIsLocalOwner()) {
            onTransferLayerStartSuccess();
        }
    }

    private void handleStartP2pServiceFailed(Integer listenPort) {
        // Any service start failure is reported as code 1, whatever the role.
        onTransferLayerFailed(1);
    }

    /**
     * Each tick sends one keep-alive to the configured owner address without a finish
     * notification. If every retry fails, handleSendCommandFailed reports code 3.
     */
    private void handleKeepAliveTimer() {
        //发往owner
        sendKeepAlive(
                mStrategyInfo.getOwnerIp(),
                mStrategyInfo.getOwnerPort());
    }

    /**
     * For each member, isAlive compares its recorded alive time with now. Expired members are
     * removed by station ID, and the upper layer is told once per tick; on the owner this also
     * broadcasts the new list to the remaining members.
     */
    private void handleCheckAliveTimer() {
        long nowTime = System.currentTimeMillis();
        mLog.info("handleCheckAliveTimer nowTime=" + nowTime + ", currentMembersCount=" + mCurrentGroupMembersList.size());

        // Changes are collected so that a tick that removes several members still sends a single
        // broadcast and notification.
        boolean memberHaveChange = false;
        //存活检测
        for (int index = 0; index < mCurrentGroupMembersList.size(); ++index) {
            DeviceInfo deviceInfo = mCurrentGroupMembersList.get(index);
            if (!deviceInfo.isAlive(nowTime)) {
                //移除成员
                mCurrentGroupMembersList.removeDeviceInfoByStationId(deviceInfo.getStationId());
                memberHaveChange = true;
            }
        }

        //发送改变
        if(memberHaveChange){
            onTransferLayerGroupMembersChange();
        }

    }

    private void handleSendCommandFailed(int commandId) {//指令发送失败了，通知上层
        // Only commands sent without notifyFinish arrive here, because finish-notifying commands
        // report finish even after their final failure. A join-in failure becomes code 2, a
        // keep-alive failure code 3, and any other ID is ignored.
        if (commandId == 2003) {//join in
            onTransferLayerFailed(2);
        } else if (commandId == 2009) {//keep alive
            onTransferLayerFailed(3);
        }
    }

    private void handleSendCommandFinish(int commandId) {
        // An exit completion ends a follower's stop at once. Each dismiss completion counts toward
        // the number sent: with two members, the second completion triggers teardown.
        if (commandId == 2007) {//exit
            stopTransferLayerAfterSendCommand();
        } else if (commandId == 2008) {//dismiss
            ++mDismissFinishCount;
            if (mDismissFinishCount >= mDismissSendCount) {
                stopTransferLayerAfterSendCommand();
            }
        }
    }

    private void handleRecvData(
            String ip,
            int port,
            TransferLayerInterface.ICommandHeader cmdHeader,
            ByteBuffer data) {
        // The sender is looked up by IP only; the port takes no part in dispatch. Known members
        // and unknown senders accept different sets of commands.
        DeviceInfo deviceInfo = mCurrentGroupMembersList.getDeviceInfoByIp(ip);

        int commandID = cmdHeader.getCommandID();

        mLog.info("HandleRecvData commandID=" + commandID + ", ip=" + ip);


        if (deviceInfo != null) {
            mLog.info("deviceInfo " + deviceInfo);
            //操作已存在的组内成员
            switch (commandID) {
                // A join request from an existing member is accepted without the member limit.
                case 2003: {//owner 被已经加入了组内的人加入
                    handleRecvJoinIn(
                            ip,
                            data,
                            false);
                }
                break;
                case 2007: {//owner会收到 主动离开
                    handleRecvExit(deviceInfo, data);
                }
                break;
                case 2008: {//follower会收到 解散通知
                    handleRecvDismiss(deviceInfo, data);
                }
                break;
                case 2005: {//follower会收到 成员广播通知
                    handleRecvBroadcastGroupMembersInfo(deviceInfo, data);
                }
                break;
                case 2009: {//owner 接收keep alive packet
                    handleRecvP2pKeepAlive(deviceInfo, data);
                }
                break;
                case 2010: {//follower 收到来自owner的rejoin请求
                    // A rejoin request is accepted only from a sender already in the list, which
                    // on a follower is the owner.
                    handleRecvReuqestRejoin(deviceInfo, data);
                }
                break;
                case 2006: {//双端都会收 受到数据通知
                    handleRecvP2pSendData(deviceInfo, data);
                }
                break;
                default:
                    break;
            }
        } else {
            // A sender missing from the list can only join, deliver a join response, or be asked
            // to rejoin.
            mLog.info("deviceInfo == null");
            //操作不存在的组内成员
            switch (commandID) {
                // A new join request goes through the member limit in handleRecvJoinIn.
                case 2003: {//owner会收到 主动加入
                    handleRecvJoinIn(
                            ip,
                            data,
                            true);
                }
                break;
                // The join response arrives while the follower's list is still empty, so the owner
                // is not known yet here.
                case 2004: {//follower 收到对于自己请求加入的回应
                    handleRecvJoinInResp(ip, data);
                }
                break;
                default: {
                    // Any other command from an unknown IP makes this device ask the sender to
                    // rejoin.
                    handleRecvUnknownMemberData(ip, data);
                }
                break;
            }
        }

    }

    private void handleRecvUnknownMemberData(String ip, ByteBuffer data) {//收到非本组成员的数据
        mLog.debug("handleRecvUnknownMemberData , ip=" + ip);
        // The rejoin request goes to the fixed port 35496, not to the port the data came from. A
        // follower that has this device in its list answers with a new join request.
        sendReuqestRejoin(ip, 35496);
    }

    private void handleRecvBroadcastGroupMembersInfo(DeviceInfo ownerDeviceInfo, ByteBuffer data) {//follower 收到来自owner的组内成员广播
        // Only a true-strategy follower rebuilds its list. On the owner the broadcast is logged
        // and ignored.
        if (mStrategyInfo.isTrueStrategy() && !mStrategyInfo.getIsLocalOwner()) {
            //follower
            try {
                // Parses the buffer's entire backing array as the broadcast message.
                TelvoDorGroupCommands.CMsgBroadcastGroupMembersInfo cMsgBroadcastGroupMembersInfo = TelvoDorGroupCommands.CMsgBroadcastGroupMembersInfo.parseFrom(data.array());

                InternalStationInfo ownerInternalStationInfo = InternalStationInfo.decode(cMsgBroadcastGroupMembersInfo.getOwnerStationInfo().toByteArray());
                if(ownerInternalStationInfo == null){
                    mLog.error("ownerStationInfo == null");
                }

                //清除并从回包内重新建立组内成员
                mLog.info("old mCurrentGroupMembersList " + mCurrentGroupMembersList.toString()
                        + "ListOfFollowersCount="+cMsgBroadcastGroupMembersInfo.getListOfFollowersCount());
                // The list is rebuilt from scratch: first the existing owner entry, then each
                // listed station except the local one. If the owner broadcasts A, B and C to A,
                // A's list becomes owner, B, C.
                mCurrentGroupMembersList.clear();

                mCurrentGroupMembersList.add(ownerDeviceInfo);//把owner自己放进去

                int count = cMsgBroadcastGroupMembersInfo.getListOfFollowersCount();
                for (int index = 0; index < count; ++index) {
                    InternalStationInfo remoteStationInfo = InternalStationInfo.decode(cMsgBroadcastGroupMembersInfo.getListOfFollowers(index).toByteArray());
                    // The local device is left out by station ID, since the owner's broadcast
                    // includes every follower, the recipient among them.
                    if(!remoteStationInfo.getStationId().equals(mLocalStationInfo.getStationId())){
                        DeviceInfo deviceInfo = new DeviceInfo(
                                remoteStationInfo,
                                remoteStationInfo.getIp(),
                                remoteStationInfo.getListenPort());
                        mCurrentGroupMembersList.add(deviceInfo);
                    }
                }
                mLog.info("new mCurrentGroupMembersList " + mCurrentGroupMembersList.toString());
                //通知外部改变
                onTransferLayerGroupMembersChange();
            } catch (InvalidProtocolBufferException e) {
                mLog.error("handleRecvBroadcastGroupMembersInfo error=" + e.toString());
                e.printStackTrace();
            }
        } else {
            mLog.error("handleRecvBroadcastGroupMembersInfo error! local is owner");
        }

        mLog.debug("handleRecvBroadcastGroupMembersInfo deviceInfo=" + ownerDeviceInfo.toString());
    }

    private void handleRecvP2pKeepAlive(DeviceInfo deviceInfo, ByteBuffer data) {//owner 收到来自follower的keep alive
        long nowTime = System.currentTimeMillis();
        // Stores the new alive time under the sender's station ID; handleCheckAliveTimer compares
        // against it.
        mCurrentGroupMembersList.refreshDeviceLastAliveTime(
                deviceInfo.getStationId(),
                nowTime);
        mLog.debug("handleRecvP2pKeepAlive deviceInfo=" + deviceInfo.toString() + ", nowTime=" + nowTime);
    }

    private void handleRecvP2pSendData(DeviceInfo deviceInfo, ByteBuffer data) {//收到P2P数据
        // Payload data is only logged; nothing else is done with it.
        mLog.error("handleRecvP2pSendData deviceInfo=" + deviceInfo.toString() + ", data=" + data);
    }

    private void handleRecvJoinIn(String ip, ByteBuffer data, boolean needJudgeLimit) {//owner 收到自己接收新成员加入的request
        mLog.debug("HandleRecvJoinIn , ip=" + ip + ", needJudgeLimit=" + needJudgeLimit);
        // Only a true-strategy owner handles join requests. A parse failure, or station info that
        // fails to decode, is logged and no response is sent.
        if (mStrategyInfo.isTrueStrategy() && mStrategyInfo.getIsLocalOwner()) {
            try {
                //解析
                TelvoDorGroupCommands.CMsgJoinIn cMsgJoinIn = TelvoDorGroupCommands.CMsgJoinIn.parseFrom(data.array());
                InternalStationInfo remoteStationInfo = InternalStationInfo.decode(cMsgJoinIn.getStationInfo().toByteArray());
                if (remoteStationInfo == null) {
                    mLog.error("HandleRecvJoinIn error! remote stationInfo error!");
                } else {
                    int responseResult;
                    if (needJudgeLimit) {
                        //进行成员限制判断
                        int currentMembersCount = mCurrentGroupMembersList.size() + 1;//这里要算上自己
                        mLog.debug("HandleRecvJoinIn ip=" + ip + ", mCurrentMembersCount=" + currentMembersCount
                                + ", MAX_MEMBERS=8");
                        if (currentMembersCount >= 8) {
                            responseResult = 2;
                        } else {
                            responseResult = 0;
                        }
                    } else {
                        responseResult = 0;
                    }

                    // The follower filled owner-ip with the address it used to reach this device,
                    // so the owner takes its own IP as the follower sees it before encoding itself
                    // into the response.
                    mLocalStationInfo.setIp(cMsgJoinIn.getOwnerIp());//用请求中的owner ip补全本端ip

                    //发回response
                    sendJoinInResponse(
                            ip,
                            cMsgJoinIn.getTcpPort(),
                            mLocalStationInfo,
                            responseResult);

                    // Only accepted requests are added. addGroupMembers then broadcasts the new
                    // list to every member, the newcomer included.
                    if (responseResult == 0) {
                        //把新的设备信息加入到成员列表中
                        addGroupMembers(remoteStationInfo, ip, cMsgJoinIn.getTcpPort());

                    }
                }
            } catch (InvalidProtocolBufferException e) {
                mLog.error("HandleRecvJoinIn error=" + e.toString());
                e.printStackTrace();
            }
        } else {
            mLog.error("HandleRecvJoinIn error! local is not owner");
        }
    }

    private void handleRecvJoinInResp(String ownerIp, ByteBuffer data) {//follower收到 对于刚刚自己请求加入的response
        // Only a true-strategy follower handles join responses. An owner that gets one reports
        // code 2.
        if (mStrategyInfo.isTrueStrategy() && !mStrategyInfo.getIsLocalOwner()) {
            //follower
            try {
                TelvoDorGroupCommands.CMsgJoinInResponse cMsgJoinInResponse = TelvoDorGroupCommands.CMsgJoinInResponse.parseFrom(data.array());
                InternalStationInfo ownerInternalStationInfo = InternalStationInfo.decode(cMsgJoinInResponse.getOwnerStationInfo().toByteArray());

                // Owner station info that fails to decode is reported as code 2. The join retry is
                // not stopped in that case, so the follower keeps sending join requests.
                if (ownerInternalStationInfo == null) {
                    mLog.error("handleRecvJoinInResp error! ownerStationInfo error!");
                    onTransferLayerFailed(2);
                } else {
                    // The retry is cancelled before the result is checked, so a rejection does not
                    // lead to further join requests.
                    stopCheckReceiveJoinResponse();//停止检测定时器

                    int result = cMsgJoinInResponse.getResponseResult();
                    mLog.debug("handleRecvJoinInResp responseResult=" + result);
                    // Result 0 means accepted, 2 means the group is full and is reported as code
                    // 6, and any other value is reported as code 2.
                    if (result == 0) {
                        // Keep-alives start before the owner is added, and they go to the
                        // configured owner address and port.
                        startKeepAliveTimer();//开始keep alive定时器
                        //通知上层成功了
                        onTransferLayerStartSuccess();

                        //把owner自身加入到成员列表
                        addGroupMembers(
                                ownerInternalStationInfo,
                                ownerIp,
                                35496);

                    } else if(result == 2){
                        //通知上层加入失败
                        onTransferLayerFailed(6);
                    } else {
                        //通知上层加入失败
                        onTransferLayerFailed(2);
                    }

                }
            } catch (InvalidProtocolBufferException e) {
                mLog.error("handleRecvJoinInResp error=" + e.toString());
                e.printStackTrace();
            }
        } else {
            mLog.error("handleRecvJoinInResp error! local is owner");
            onTransferLayerFailed(2);
        }
    }

    private void handleRecvExit(DeviceInfo deviceInfo, ByteBuffer data) {//owner收到 member离开通知
        // Only a true-strategy owner handles exits. It removes the sender by station ID and then
        // broadcasts the smaller list to the remaining members.
        if (mStrategyInfo.isTrueStrategy() && mStrategyInfo.getIsLocalOwner()) {
            //owner
            mLog.info("handleRecvExit old size=" + mCurrentGroupMembersList.size());
            //移除成员
            mCurrentGroupMembersList.removeDeviceInfoByStationId(deviceInfo.getStationId());
            mLog.info("handleRecvExit new size=" + mCurrentGroupMembersList.size());
            //广播给其余成员
            onTransferLayerGroupMembersChange();
        } else {
            mLog.error("handleRecvExit error! local is not owner");
        }
    }

    private void handleRecvDismiss(DeviceInfo deviceInfoByIp, ByteBuffer data) {//follower收到 owner解散的通知
        // A true-strategy follower empties its list, reports the empty membership, then reports
        // code 5. It leaves the transfer layer running until stop is called.
        if (mStrategyInfo.isTrueStrategy() && !mStrategyInfo.getIsLocalOwner()) {
            //follower
            mCurrentGroupMembersList.clear();
            //通知外部改变
            onTransferLayerGroupMembersChange();
            //通知上层被owner解散
            onTransferLayerFailed(5);
        } else {
            mLog.error("handleRecvDismiss error! local is owner");
        }
    }

    private void handleRecvReuqestRejoin(DeviceInfo deviceInfo, ByteBuffer data) {//follower收到 要求重新加入
        // A rejoin request makes the follower send a new join request, but it does not rearm the
        // 5000 ms response check.
        if (mStrategyInfo.isTrueStrategy() && !mStrategyInfo.getIsLocalOwner()) {
            //follower
            sendJoinIn(mStrategyInfo.getOwnerIp(),
                    mStrategyInfo.getOwnerPort(),
                    mLocalStationInfo,
                    mStrategyInfo.getOwnerPort());
        } else {
            mLog.error("handleRecvReuqestRejoin error! local is owner");
        }
    }

    private void addGroupMembers(InternalStationInfo remoteStationInfo, String ip, int tcpPort) {//把新的设备信息加入到成员列表中
        // The member entry uses the address the command came from and the port given with it, not
        // the IP inside the station info.
        DeviceInfo tempDeviceInfo = new DeviceInfo(
                remoteStationInfo,
                ip,
                tcpPort);

        mLog.debug("addGroupMembers tempDeviceInfo=" + tempDeviceInfo.toString());

        // Adds the member and then notifies. On the owner, the notification also broadcasts the
        // updated list.
        mCurrentGroupMembersList.add(tempDeviceInfo);
        //通知外部
        onTransferLayerGroupMembersChange();
    }

    //</editor-fold>

    //<editor-fold desc="通知上层相关">
    private void onTransferLayerFailed(int errorCode) {//通知上层发生错误
        // Error codes go straight to the listener, or are dropped when none is registered.
        if (mListener != null) {
            mListener.onTransferLayerFailed(errorCode);
        }
    }

    private void onTransferLayerStartSuccess() {//通知上层真正start成功
        if (mListener != null) {
            mListener.onTransferLayerStartSuccess();
        }
    }

    private void onTransferLayerGroupMembersChange() {//通知上层group member有改变了
        mLog.info("onTransferLayerGroupMembersChange");

        // The broadcast depends only on getIsLocalOwner and runs before the listener callback, so
        // followers receive the new list even when no listener is registered.
        if (mStrategyInfo.getIsLocalOwner()) {
            //进行广播
            broadcastGroupMembersInfo();
        }

        if(mListener != null){
            // The listener receives station infos built from the current member list, which never
            // includes the local device.
            mListener.onTransferLayerGroupMembersChange(mCurrentGroupMembersList.getStationInfoList());
        }
    }
    //</editor-fold>

    //<editor-fold desc="P2pNetTransferLayer listener 接口">
    @Override
    public void onRecvData(
            String ip,
            int port,
            TransferLayerInterface.ICommandHeader cmdHeader,
            ByteBuffer data) {

        // Runs on the transfer layer's thread. It only packs the arguments and posts them; if
        // mThreadHandler is null the data is dropped.
        RecvDataParameters parameters = new RecvDataParameters();
        parameters.ip = ip;
        parameters.port = port;
        parameters.cmdHeader = cmdHeader;
        parameters.data = data;

        sendMessage2HandleThread(MSG_HANDLE_RECV_DATA, parameters);
    }

    @Override
    public void onRecvStream(
            String ip,
            int port,
            TransferLayerInterface.ICommandHeader cmd,
            ByteBuffer data,
            Socket inputSocket) {//接收到stream回调函数

        HandleRecvStreamParameters parameters = new HandleRecvStreamParameters();
        parameters.ip = ip;
        parameters.port = port;
        parameters.cmdHeader = cmd;
        // Keeps only the buffer's backing array, and a null buffer stays null. The socket is
        // passed on unchanged and is not closed here.
        parameters.data = data == null ? null : data.array();
        parameters.inputSocket = inputSocket;

        sendMessage2HandleThread(MSG_HANDLE_RECV_STREAM, parameters);
    }
    //</editor-fold>

    //<editor-fold desc="发送包相关">
    //<editor-fold desc="发送 Join相关">
    private void sendJoinIn(String ip, int port, InternalStationInfo localStationInfo, int localTcpPort) {//发送加入组请求
        mLog.debug("sendJoinIn ip=" + ip);
        // The join request carries the encoded local station, the port where the owner should
        // reply, and the IP this device used to reach the owner.
        TelvoDorGroupCommands.CMsgJoinIn.Builder msgBuilder = TelvoDorGroupCommands.CMsgJoinIn.newBuilder();
        msgBuilder.setStationInfo(ByteString.copyFrom(localStationInfo.encode()));
        msgBuilder.setTcpPort(localTcpPort);
        msgBuilder.setOwnerIp(ip);//owner的ip
        //发送
        sendCommand(
                ip,
                port,
                2003,
                msgBuilder.build().toByteArray(),
                false);
    }

    private void sendJoinInResponse(String ip, int port, InternalStationInfo localStationInfo, int result) {//加入组后关于加入的应答
        mLog.debug("sendJoinInResponse ip=" + ip);
        TelvoDorGroupCommands.CMsgJoinInResponse.Builder msgResponseBuilder = TelvoDorGroupCommands.CMsgJoinInResponse.newBuilder();
        // The result code and the owner's encoded station go back to the requester; the follower
        // checks the result and decodes the station.
        msgResponseBuilder.setResponseResult(result);
        msgResponseBuilder.setOwnerStationInfo(ByteString.copyFrom(localStationInfo.encode()));
        //发送
        sendCommand(
                ip,
                port,
                2004,
                msgResponseBuilder.build().toByteArray(),
                false);
    }
    //</editor-fold>

    //<editor-fold desc="发送 Exit Dismiss相关">
    private void sendExitToOwner() {//follower退出
        // An empty list means the device never joined or this is a quick stop, so no exit is sent
        // and teardown runs at once.
        if (mCurrentGroupMembersList.size() == 0) {
            stopTransferLayerAfterSendCommand();
        } else {
            sendExit(mStrategyInfo.getOwnerIp(),
                    mStrategyInfo.getOwnerPort());
        }
    }

    private void sendExit(String ip, int port) {
        mLog.debug("sendExit ip=" + ip);
        // Exit has no payload and uses notifyFinish, so handleSendCommandFinish tears down whether
        // the send succeeded or used up its retries.
        sendCommand(ip,
                port,
                2007,
                null,
                true);
    }

    private void sendDismissToAllMembers() {//owner通知所有成员解散
        if (mCurrentGroupMembersList.size() == 0) {
            stopTransferLayerAfterSendCommand();
        } else {
            // The counters are reset for each stop, and the sent count is taken from the list size
            // now, before any completion can arrive on this thread.
            mDismissFinishCount = 0;
            mDismissSendCount = mCurrentGroupMembersList.size();
            for (int index = 0; index < mDismissSendCount; ++index) {
                DeviceInfo deviceInfo = mCurrentGroupMembersList.get(index);
                sendDismiss(deviceInfo.getIp(), deviceInfo.getTcpPort());
            }
        }
    }

    private void sendDismiss(String ip, int port) {
        mLog.debug("sendDismiss ip=" + ip);
        // Dismiss uses notifyFinish, so each member reports one completion whether or not its send
        // succeeded, and the completion count can reach the sent count.
        sendCommand(ip,
                port,
                2008,
                null,
                true);
    }
    //</editor-fold>

    //<editor-fold desc="发送 Keep alive相关">
    private void sendKeepAlive(String ip, int port) {//发送保活包
        mLog.debug("sendKeepAlive ip=" + ip);
        // Keep-alive has no payload and no finish notification; only a final failure is reported,
        // through handleSendCommandFailed.
        sendCommand(ip,
                port,
                2009,
                null,
                false);
    }
    //</editor-fold>

    //<editor-fold desc="发送 BroadCast GroupMembersInfo">
    private void broadcastGroupMembersInfo() {//owner广播组内成员信息 通知所有follower
        // With no members there is no one to broadcast to; membership changes still reach the
        // listener.
        if (mCurrentGroupMembersList.size() == 0) {
            mLog.debug("broadcastGroupMembersInfo mCurrentGroupMembersList.size() == 0");
        } else {

            //当前组内成员列表
            List<InternalStationInfo> currentMembersList = mCurrentGroupMembersList.getStationInfoList();
            for (int index = 0; index < mCurrentGroupMembersList.size(); ++index) {
                DeviceInfo deviceInfo = mCurrentGroupMembersList.get(index);

                sendGroupMembersInfo(deviceInfo.getIp(), deviceInfo.getTcpPort(), currentMembersList);
            }

        }
    }

    private void sendGroupMembersInfo(String ip, int port, List<InternalStationInfo> currentMembersList) {
        mLog.debug("sendGroupMembersInfo ip=" + ip);
        TelvoDorGroupCommands.CMsgBroadcastGroupMembersInfo.Builder msgBroadcastBuilder = TelvoDorGroupCommands.CMsgBroadcastGroupMembersInfo.newBuilder();
        // The owner's own encoded station is a separate field, so followers can tell the owner
        // apart from the follower list.
        msgBroadcastBuilder.setOwnerStationInfo(ByteString.copyFrom(mLocalStationInfo.encode()));
        for (int index = 0; index < currentMembersList.size(); ++index) {
            msgBroadcastBuilder.addListOfFollowers(ByteString.copyFrom(currentMembersList.get(index).encode()));
        }

        //发送
        sendCommand(
                ip,
                port,
                2005,
                msgBroadcastBuilder.build().toByteArray(),
                false);
    }
    //</editor-fold>

    //<editor-fold desc="发送 Reuqest Rejoin">
    private void sendReuqestRejoin(String ip, int port) {//要求重新加入
        mLog.debug("sendReuqestRejoin ip=" + ip);
        // A rejoin request has no payload and is sent once without finish notification; only
        // retries on failure can resend it.
        sendCommand(
                ip,
                port,
                2010,
                null,
                false);
    }
    //</editor-fold>

    private void sendCommand(String ip, int port, int commandId, byte[] byteArray, boolean notifyFinish) {
        // With no transfer layer the command is dropped and no listener callback follows. A
        // pending stop then ends through the 3000 ms timeout.
        if (mTransferLayer != null) {
            TransferLayerInterface.ICommandHeader cmdHeader;
            ByteBuffer data;

            // The header length is the payload length. A null payload becomes length 0 with an
            // empty buffer, so the transport always gets a non-null buffer.
            if (byteArray != null) {
                cmdHeader = new GroupCommandHeader(
                        commandId,
                        byteArray.length);
                data = ByteBuffer.wrap(byteArray);
            } else {
                cmdHeader = new GroupCommandHeader(
                        commandId,
                        0);
                data = ByteBuffer.allocate(0);
            }

            // Each command gets its own listener, which holds the header and buffer needed to
            // resend the same command after a failure.
            SendCommandListener listener = new SendCommandListener(
                    ip,
                    port,
                    cmdHeader,
                    data,
                    notifyFinish);

            mTransferLayer.send(
                    ip,
                    port,
                    cmdHeader,
                    data,
                    listener);
        }
    }
    //</editor-fold>

    //<editor-fold desc="抽取的公共函数">
    private void sendMessage2HandleThread(int msgId, Object obj) {
        if (mThreadHandler != null) {
            Message msg = Message.obtain();
            msg.what = msgId;
            msg.obj = obj;

            mThreadHandler.sendMessage(msg);
        }
    }

    private void sendDelayedMessage2HandleThread(int msgId, long delay, Object obj) {
        if (mThreadHandler != null) {
            Message msg = Message.obtain();
            msg.what = msgId;
            msg.obj = obj;

            mThreadHandler.sendMessageDelayed(msg, delay);
        }
    }

    private void removeMessageFromHandleThread(int msgId) {
        if (mThreadHandler != null) {
            mThreadHandler.removeMessages(msgId);
        }
    }
    //</editor-fold>

    //<editor-fold desc="TransferLayerSendDataListener Interface">
    public class SendCommandListener implements TransferLayerInterface.TransferLayerSendDataListener {
        /**
         * Number of resends allowed after the first attempt.
         */
        public static final int MAX_RETRY_TIMES = 3;

        /**
         * Counts failed attempts; it is increased only after a failure has been handled.
         */
        private int tryTimes = 0;
        private boolean notifyFinish = false;
        private String ip;
        private int port;
        private TransferLayerInterface.ICommandHeader cmdHeader;
        private ByteBuffer data;

        public SendCommandListener(
                String ip,
                int port,
                TransferLayerInterface.ICommandHeader cmdHeader,
                ByteBuffer data,
                boolean notifyFinish) {
            this.ip = ip;
            this.port = port;
            this.cmdHeader = cmdHeader;
            this.data = data;
            tryTimes = 0;
            this.notifyFinish = notifyFinish;
        }

        /**
         * Resends the same header and buffer with this listener, so later failures keep counting
         * on it. Once the transfer layer is gone nothing is sent and no further callback arrives.
         */
        public void retrySendCommand() {
            mLog.info("retrySendCommand id=" + cmdHeader.getCommandID());
            if (mTransferLayer != null) {
                mTransferLayer.send(
                        ip,
                        port,
                        cmdHeader,
                        data,
                        this);
            }
        }

        /**
         * Posts the command ID so that handleSendCommandFinish runs on the handler thread.
         */
        private void notifyFinish() {
            mLog.info("notifyFinish");
            if (mThreadHandler != null) {
                sendMessage2HandleThread(
                        MSG_HANDLE_SEND_COMMAND_FINISH,
                        cmdHeader.getCommandID());
            }
        }

        /**
         * Posts the command ID so that handleSendCommandFailed runs on the handler thread.
         */
        private void notifyFailed() {
            mLog.info("notifyFailed");
            if (mThreadHandler != null) {
                sendMessage2HandleThread(
                        MSG_HANDLE_SEND_COMMAND_FAILED,
                        cmdHeader.getCommandID());
            }
        }

        @Override
        public void onSendDataSuccess(TransferLayerInterface.ICommandHeader cmdHeader) {
            mLog.debug("Command onSendSuccess commandID=" + cmdHeader.getCommandID()
                    + ", notifyFinish=" + notifyFinish);

            // Success is passed on only for finish-notifying commands; a successful join-in,
            // keep-alive, broadcast or rejoin request sends no message.
            if (notifyFinish) {
                notifyFinish();
            }
        }

        @Override
        public void onSendDataFailed(TransferLayerInterface.ICommandHeader cmdHeader, int reasonCode) {
            mLog.info("Command onSendFailed commandID=" + cmdHeader.getCommandID()
                    + ", tryTimes=" + tryTimes);

            // A failure with tryTimes 0, 1 or 2 triggers a resend; the failure seen with tryTimes
            // 3 is final. That allows up to four attempts in all.
            if (tryTimes < MAX_RETRY_TIMES) {
                //重试
                retrySendCommand();
            } else {
                //失败
                if (notifyFinish) {
                    // Finish-notifying commands such as exit and dismiss report finish even after
                    // the final failure, so the stop sequence can still complete.
                    notifyFinish();//通知finish
                } else {
                    notifyFailed();//通知失败
                }
            }
            ++tryTimes;
        }
    }
    //</editor-fold>

    //<editor-fold desc="RecvParameters">
    private class RecvDataParameters {
        /**
         * Carries onRecvData's arguments across the handler; the outer class reads the fields
         * directly.
         */
        private String ip;
        private int port;
        private TransferLayerInterface.ICommandHeader cmdHeader;
        private ByteBuffer data;
    }

    public class HandleRecvStreamParameters {
        /**
         * Carries onRecvStream's arguments, with the payload as a byte array and the open input
         * socket.
         */
        private String ip;
        private int port;
        private TransferLayerInterface.ICommandHeader cmdHeader;
        private byte[] data;
        private Socket inputSocket;
    }
    //</editor-fold>

    //<editor-fold desc="临时实现">
    private void handleRecvStream(
            String ip,
            int port,
            TransferLayerInterface.ICommandHeader cmdHeader,
            byte[] data,
            Socket inputSocket) {
        // Stream data is handled only from a known member and only for command 2006; anything else
        // is ignored.
        DeviceInfo deviceInfo = mCurrentGroupMembersList.getDeviceInfoByIp(ip);

        int commandID = cmdHeader.getCommandID();

        mLog.info("handleRecvStream commandID=" + commandID + ", ip=" + ip);

        if (deviceInfo != null) {
            switch (commandID) {
                case 2006: {//p2p send data
                    handleRecvP2pSendData(deviceInfo, data, inputSocket);
                }
                break;
                default:
                    break;
            }
        }
    }

    private void handleRecvP2pSendData(DeviceInfo deviceInfo, byte[] data, Socket inputSocket) {
        // Only logs the member; the data and socket are not read or closed here.
        mLog.error("handleRecvP2pSendData deviceInfo=" + deviceInfo.toString());
    }
    //</editor-fold>

}
