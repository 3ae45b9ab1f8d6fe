/*
 * Collects the nearby groups a device could join from three sources and reports them to one
 * listener: a server request through the hub back agent, repeated Wi-Fi scans, and multicast group
 * reports. Callbacks from these sources are reposted as messages, so their processing runs one at
 * a time on the Looper given to the constructor. A search lasts from startGetNearbyGroups until it
 * times out, is stopped, or the device enters a group, and each of these ends in
 * onGetNearbyGroupsFinish, which clears the per-search state and drops the listener. The reported
 * list is the union of three slices: the multicast groups, the server same-WLAN groups not seen
 * locally, and the Wi-Fi-scanned groups patched with server data. Each source swaps only its own
 * slice, removing its previous set and then adding the new one. init must succeed before a search
 * can start, because the search logic does nothing while the link layer is null.
 */
package telvodor.groupcontrol;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import telvodor.devicediscovery.command.TelvoDorP2sCommands.tagGroupInfo;
import telvodor.groupcontrol.GroupInternalStatusObservable.GroupStatus;
import telvodor.hubbackagent.HubBackagent;
import telvodor.hubbackagent.LocalInfoCollector;
import telvodor.linklayer.LinkLayerImplement;
import telvodor.linklayer.LinkLayerInterface;
import telvodor.multicast.MulticastInterface;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface.IGetNearbyGroupsListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;

/**
 * 周围可连组收集者
 */
public class NearbyGroupCollector extends Handler
        implements LinkLayerInterface.WifiScanResultsListener,
        IGroupInternalStatusObserver,
        HubBackagent.GetNearbyGroupListListener,
        MulticastInterface.MulticastGroupInfoListener,
        LocalInfoCollector.LocalInfoListener {
    private XL_Log mLog = new XL_Log(NearbyGroupCollector.class);

    private HubBackagent mHubBackagent = null;
    private MulticastInterface mMulticastInterface = null;
    private IGetNearbyGroupsListener mListener = null;
    private Context mContext = null;

    /**
     * Slices are replaced with removeAll followed by addAll, so the equals of StationGroupInfo
     * decides which entries get swapped out.
     */
    private List<StationGroupInfo> mGroupInfoList = new ArrayList<StationGroupInfo>();// 上报给监听者的组列表
    /**
     * This set is updated even while no search runs and is not cleared when a search stops, so a
     * new search can report it immediately.
     */
    private Set<StationGroupInfo> mGroupInfoSetByMulticast = new HashSet<StationGroupInfo>();
    /**
     * Raw groups derived from the latest Wi-Fi scan, kept unmodified so the next scan can be
     * compared against it.
     */
    private Set<StationGroupInfo> mOriginalGroupInfoSetByScanWifi = new HashSet<StationGroupInfo>();
    /**
     * Copies of the raw Wi-Fi groups in which the password and member count are overwritten from a
     * matching server soft-AP group. This is the Wi-Fi slice of mGroupInfoList.
     */
    private Set<StationGroupInfo> mFinalGroupInfoSetByScanWifi = new HashSet<StationGroupInfo>();
    /**
     * Last server set of type-0 groups, used only to detect whether a new response changed
     * anything.
     */
    private Set<StationGroupInfo> mSameWlanGroupInfoSetByServer = new HashSet<StationGroupInfo>();
    /**
     * The server type-0 groups minus those the multicast set also contains; this is the server
     * slice of mGroupInfoList.
     */
    private Set<StationGroupInfo> mSameWlanRestGroupInfoSetByServer = new HashSet<StationGroupInfo>();
    /**
     * Server groups of type 1 or 2. They are never listed directly; they only patch the matching
     * Wi-Fi-scanned groups.
     */
    private Set<StationGroupInfo> mSoftAPGroupInfoSetByServer = new HashSet<StationGroupInfo>();
    private LinkLayerInterface mLinkLayer = null;

    private boolean mIsStarting = false;// 是否正在搜索可连组
    private boolean mIsGetAllKindGroup = false;// 是否获取所有类型的组(服务器返回+可直连组)
    /**
     * Follows the group status. While it is true, startGetNearbyGroups refuses to start and
     * finishes at once with reason 4.
     */
    private boolean mIsInGroup = false;

    /**
     * Delay in milliseconds before the next scan. Each scan re-arms this timer, so scanning
     * repeats until stopScanWifiListTimer removes the pending message.
     */
    private static final int START_SCAN_WIFI_LIST_INTERVAL = 1 * 1000;
    /**
     * mIsRecvLocation and mIsGotWifiList gate the server request, which is only sent once one of
     * them is true. Neither is reset by stopGetNearbyGroupsLogic, so they carry over to later
     * searches.
     */
    private boolean mIsRecvLocation = false;
    private boolean mIsGotWifiList = false;
    /**
     * Set to !mIsRecvLocation after every server request attempt. While it is true, a later
     * location, Wi-Fi list or Wi-Fi connection event sends the request again.
     */
    private boolean mIsGettingGroupList = false;
    /**
     * Shared by send failures and server error responses, and reset at the start of each search.
     * The counter is incremented before the check, so failures 1 and 2 retry and failure 3 stops
     * retrying.
     */
    private int mSendGetGroupListFailedTimes = 0;
    private static final int SEND_GET_GROUP_LIST_FAILED_MAX_TIMES = 3;

    /**
     * Wi-Fi state as it was before startGetNearbyGroupsLogic switched Wi-Fi on.
     */
    private boolean mIsOriginalWifiEnabled = false;

    private static final int MSG_HANDLE_START_SCAN_WIFI_LIST = 20001;
    private static final int MSG_HANDLE_WIFI_SCAN_LIST_CHANGE = 20002;
    private static final int MSG_HANDLE_TIMEOUT = 20003;
    private static final int MSG_HANDLE_RECV_GET_NEARBY_GROUPSRESP = 20004;
    private static final int MSG_HANDLE_SEND_GET_NEARBY_GROUP_RESULT = 20005;
    private static final int MSG_HANDLE_SAME_WLAN_GROUPINFO_CHANGED = 20006;
    private static final int MSG_HANDLE_RECV_LOCATION_INFO = 20007;
    private static final int MSG_HANDLE_GOT_WIFI_LIST = 20008;
    private static final int MSG_HANDLE_WIFI_CONNECTTED = 20009;

    /**
     * Binds the handler to the given Looper and only stores the dependencies; init checks them for
     * null.
     */
    public NearbyGroupCollector(Looper loop, Context context, HubBackagent hubBackagent,
                                MulticastInterface multicast) {
        super(loop);
        mContext = context;
        mHubBackagent = hubBackagent;
        mMulticastInterface = multicast;
    }

    /**
     * Registers this object with the hub back agent (group list and local info), with the
     * multicast source, and, through a new link layer, as the Wi-Fi scan listener. If any
     * dependency is null it registers nothing and returns false.
     */
    public boolean init() {
        boolean ret = false;
        if (mContext != null && mHubBackagent != null && mMulticastInterface != null) {
            mHubBackagent.registerGetGroupListListener(this);
            mHubBackagent.attachLocalInfoListener(this);
            mMulticastInterface.registerGroupInfoListener(this);
            mLinkLayer = new LinkLayerImplement();
            mLinkLayer.init(mContext, null, null, this, null);
            ret = true;
        }
        return ret;
    }

    public void uninit() {
        // Stopping first lets a running search's listener receive reason 3 before the sources are
        // detached. The fields are then nulled, so later searches do nothing.
        stopGetNearbyGroups();
        if (mLinkLayer != null) {
            mLinkLayer.uninit();
            mLinkLayer = null;
        }
        if (mMulticastInterface != null) {
            mMulticastInterface.unregisterGroupInfoListener(this);
            mMulticastInterface = null;
        }
        if (mHubBackagent != null) {
            mHubBackagent.unregisterGetGroupListListener();
            mHubBackagent.detachLocalInfoListener(this);
            mHubBackagent = null;
        }
    }

    /**
     * Every cross-thread event arrives here, so all the collection sets are changed serially on
     * this Looper. Each cast matches the object type its sender posts.
     */
    @Override
    public void handleMessage(Message msg) {
        mLog.info("handleMessage msg=" + msg);
        switch (msg.what) {
            case MSG_HANDLE_START_SCAN_WIFI_LIST:
                getNearbyGroupListByWifi();
                break;
            case MSG_HANDLE_WIFI_SCAN_LIST_CHANGE:
                handleWifiScanListChange((List<ScanResult>) msg.obj);
                break;
            case MSG_HANDLE_TIMEOUT:
                handleTimeout();
                break;
            case MSG_HANDLE_RECV_GET_NEARBY_GROUPSRESP:
                handleRecvGetGroupResp((RecvGetNearbyGroupListRespPara) msg.obj);
                break;
            case MSG_HANDLE_SEND_GET_NEARBY_GROUP_RESULT:
                handleSendGetGroupListResult((Integer) msg.obj);
                break;
            case MSG_HANDLE_SAME_WLAN_GROUPINFO_CHANGED:
                handleSameWlanGroupInfoChanged((List<MulticastInterface.GroupInfoFromMulticast>) msg.obj);
                break;
            case MSG_HANDLE_RECV_LOCATION_INFO:
                handleLocationInfoChanged();
                break;
            case MSG_HANDLE_GOT_WIFI_LIST:
                handleGotWifiList();
                break;
            case MSG_HANDLE_WIFI_CONNECTTED:
                handleWifiConnectted();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    /**
     * Re-sends a server request that is still pending because no location has arrived yet.
     */
    private void handleWifiConnectted() {
        mLog.debug("handleWifiConnectted");
        if (mIsGettingGroupList) {
            getNearbyGroupListByServer();
        }
    }

    private void handleGotWifiList() {
        mLog.debug("handleGotWifiList");
        // Receiving a Wi-Fi list opens the request gate in getNearbyGroupListByServer even when no
        // location has been received.
        mIsGotWifiList = true;
        if (mIsGettingGroupList) {
            getNearbyGroupListByServer();
        }
    }

    private void handleLocationInfoChanged() {
        mLog.debug("handleLocationInfoChanged");
        // After this, getNearbyGroupListByServer leaves mIsGettingGroupList false, so later Wi-Fi
        // events stop triggering requests.
        mIsRecvLocation = true;
        if (mIsGettingGroupList) {
            mIsGettingGroupList = false;
            getNearbyGroupListByServer();
        }
    }

    /**
     * Multicast entries are marked mMayConnect true, while server entries are marked false.
     * Entries that are equal as StationGroupInfo collapse into one within the set.
     */
    private Set<StationGroupInfo> getGroupInfoFromMulticast(List<MulticastInterface.GroupInfoFromMulticast> groupInfoListFromMulticast) {
        Set<StationGroupInfo> groupInfoSetByMulticast = new HashSet<StationGroupInfo>();
        for (MulticastInterface.GroupInfoFromMulticast groupInfo : groupInfoListFromMulticast) {
            StationGroupInfo groupInfoNew = new StationGroupInfo();
            groupInfoNew.mOwnerUserName = groupInfo.mGroupBasicInfo.getOwnerId();
            groupInfoNew.mApPassWord = groupInfo.mGroupBasicInfo.getApPwd();
            groupInfoNew.mStrategyType = groupInfo.mGroupBasicInfo.getGroupType();
            groupInfoNew.mGroupMemberNum = groupInfo.mGroupMembersNumber;
            groupInfoNew.mMayConnect = true;
            groupInfoSetByMulticast.add(groupInfoNew);
        }
        return groupInfoSetByMulticast;
    }

    private void handleSameWlanGroupInfoChanged(List<MulticastInterface.GroupInfoFromMulticast> groupInfoListFromMulticast) {
        mLog.debug("handleSameWlanGroupInfoChanged");
        Set<StationGroupInfo> groupInfoSetByMulticast = getGroupInfoFromMulticast(groupInfoListFromMulticast);

        // Outside a search the new set is only stored. During a search, an unchanged set causes no
        // report.
        if (mIsStarting) {
            if (!groupInfoSetByMulticast.equals(mGroupInfoSetByMulticast)) {
                // 本地或服务器搜索的组重复
                Set<StationGroupInfo> reduplicatedGroupInfoSet = new HashSet<StationGroupInfo>();
                // Any server rest group that the multicast now also reports is dropped. For
                // example, with rest {A, B} and a multicast set {B'} where B'.isSameGroup(B), the
                // rest becomes {A}, and the list holds A and B'.
                for (StationGroupInfo tempGroupInfoLocal : groupInfoSetByMulticast) {
                    for (StationGroupInfo tempGroupInfoServer : mSameWlanRestGroupInfoSetByServer) {
                        if (tempGroupInfoLocal.isSameGroup(tempGroupInfoServer)) {
                            mLog.debug("可直连组中删除从服务器搜索的\n" + tempGroupInfoServer);
                            reduplicatedGroupInfoSet.add(tempGroupInfoServer);
                            break;
                        }
                    }
                }
                if (!reduplicatedGroupInfoSet.isEmpty()) {
                    // The old rest set is removed from the list before it shrinks, so the dropped
                    // duplicates leave mGroupInfoList too.
                    mGroupInfoList.removeAll(mSameWlanRestGroupInfoSetByServer);
                    mSameWlanRestGroupInfoSetByServer.removeAll(reduplicatedGroupInfoSet);
                    mGroupInfoList.addAll(mSameWlanRestGroupInfoSetByServer);
                }

                // The previous multicast slice has to be removed before the field is replaced, or
                // its entries would remain in the list.
                mGroupInfoList.removeAll(mGroupInfoSetByMulticast);
                mGroupInfoSetByMulticast = groupInfoSetByMulticast;
                mGroupInfoList.addAll(mGroupInfoSetByMulticast);
                onGetNearbyGroupsResult();
            }
        } else {
            mGroupInfoSetByMulticast = groupInfoSetByMulticast;
        }
    }

    private void handleSendGetGroupListResult(int result) {
        mLog.debug("handleSendGetGroupList result : " + result);
        // Only result 1 starts a retry; any other value is just logged.
        if (result == 1) {
            //发送失败，启动重新请求流程
            handleTransferError();
        }
    }

    private void handleTransferError() {
        //发送失败，尝试重新获取组列表
        this.mSendGetGroupListFailedTimes++;
        mLog.debug("handleTransferError send getnearbygrouplist failed times : " + mSendGetGroupListFailedTimes);
        if (mSendGetGroupListFailedTimes < SEND_GET_GROUP_LIST_FAILED_MAX_TIMES) {
            //重新请求
            this.getNearbyGroupListByServer();
        }
    }

    /**
     * Splits a server response by group type. Type 0 goes to the first set, types 1 and 2 go to
     * the second, and any other type is dropped. A missing peer count becomes 0.
     */
    private Pair<Set<StationGroupInfo>, Set<StationGroupInfo>> getGroupInfoFromServer(List<tagGroupInfo> groupInfoList) {
        Set<StationGroupInfo> sameWlanGroupInfoSet = new HashSet<StationGroupInfo>();
        Set<StationGroupInfo> softAPGroupInfoSet = new HashSet<StationGroupInfo>();
        for (tagGroupInfo groupInfo : groupInfoList) {
            StationGroupInfo tempGroupInfo = new StationGroupInfo();
            tempGroupInfo.mOwnerUserName = groupInfo.getGroupBasicInfo().getOwnerId();
            tempGroupInfo.mApPassWord = groupInfo.getGroupBasicInfo().getApPwd();
            tempGroupInfo.mStrategyType = groupInfo.getGroupBasicInfo().getGroupType();
            tempGroupInfo.mGroupMemberNum = groupInfo.hasPeerCount() ? groupInfo.getPeerCount() : 0;
            tempGroupInfo.mMayConnect = false;
            switch (groupInfo.getGroupBasicInfo().getGroupType()) {
                case 0:
                    sameWlanGroupInfoSet.add(tempGroupInfo);
                    break;
                case 1:
                case 2:
                    softAPGroupInfoSet.add(tempGroupInfo);
                    break;
            }
        }
        return new Pair<Set<StationGroupInfo>, Set<StationGroupInfo>>(sameWlanGroupInfoSet, softAPGroupInfoSet);
    }

    /**
     * Carries the status and the group list together as a single Message object.
     */
    private class RecvGetNearbyGroupListRespPara {
        int mStatus;
        List<tagGroupInfo> mGroupInfoList;
    }

    /**
     * 处理服务器返回的组列表
     * 区分可直连组和软AP组，去掉本机也搜索到的可直连组，软AP组与wifi搜索结果合并，有变化时上报。
     */
    private void handleRecvGetGroupResp(RecvGetNearbyGroupListRespPara para) {
        int status = para.mStatus;
        mLog.debug("handleRecvGetGroupResp 状态码是：" + status);
        // Responses that arrive after the search stopped, or during a search for directly
        // reachable groups only, are ignored.
        if (mIsStarting && mIsGetAllKindGroup) {
            // Statuses 0 and 1000 are processed as success. 1002 is only logged and triggers no
            // retry. Every other status counts as a transfer failure.
            if (status == 0
                    || status == 1000) {
                List<tagGroupInfo> groupInfoList = para.mGroupInfoList;
                mLog.debug("服务器返回组列表: \n");
                for (tagGroupInfo groupInfo : groupInfoList) {
                    mLog.debug(groupInfo.toString());
                }
                //区分组类型
                Pair<Set<StationGroupInfo>, Set<StationGroupInfo>> pair = getGroupInfoFromServer(groupInfoList);
                Set<StationGroupInfo> sameWlanGroupInfoSet = pair.first;
                Set<StationGroupInfo> softAPGroupInfoSet = pair.second;

                mLog.debug("服务器返回可直连组列表: \n");
                for (StationGroupInfo groupInfo : sameWlanGroupInfoSet) {
                    mLog.debug(groupInfo.toString());
                }

                mLog.debug("上次服务器返回可直连组列表: \n");
                for (StationGroupInfo groupInfo : mSameWlanGroupInfoSetByServer) {
                    mLog.debug(groupInfo.toString());
                }

                Set<StationGroupInfo> restGroupInfoSet;
                Set<StationGroupInfo> reduplicatedGroupInfoSet;
                boolean isChanged = false;
                // Change is detected on the raw type-0 set, so the local-duplicate filtering below
                // reruns only when the server's set itself changed; multicast changes are filtered
                // in handleSameWlanGroupInfoChanged instead.
                if (!sameWlanGroupInfoSet.equals(mSameWlanGroupInfoSetByServer)) {
                    mSameWlanGroupInfoSetByServer = sameWlanGroupInfoSet;
                    restGroupInfoSet = new HashSet<StationGroupInfo>(sameWlanGroupInfoSet);
                    reduplicatedGroupInfoSet = new HashSet<StationGroupInfo>();
                    // 本地或服务器搜索的组重复
                    for (StationGroupInfo tempGroupInfoServer : restGroupInfoSet) {
                        for (StationGroupInfo tempGroupInfoLocal : mGroupInfoSetByMulticast) {
                            if (tempGroupInfoServer.isSameGroup(tempGroupInfoLocal)) {
                                mLog.debug("服务器返回的并且本机也搜索到的可直连组: \n" + tempGroupInfoServer.toString());
                                reduplicatedGroupInfoSet.add(tempGroupInfoServer);
                                break;
                            }
                        }
                    }
                    if (!reduplicatedGroupInfoSet.isEmpty()) {
                        restGroupInfoSet.removeAll(reduplicatedGroupInfoSet);
                    }
                    mLog.debug("上次非本地搜索到的可直连组列表: \n");
                    for (StationGroupInfo groupInfo : mSameWlanRestGroupInfoSetByServer) {
                        mLog.debug(groupInfo.toString());
                    }
                    mLog.debug("本次非本地搜索到的可直连组列表: \n");
                    for (StationGroupInfo groupInfo : restGroupInfoSet) {
                        mLog.debug(groupInfo.toString());
                    }
                    // The server slice in the list is swapped only when the filtered result
                    // differs from the current one.
                    if (!mSameWlanRestGroupInfoSetByServer.equals(restGroupInfoSet)) {
                        isChanged = true;
                        mGroupInfoList.removeAll(mSameWlanRestGroupInfoSetByServer);
                        mSameWlanRestGroupInfoSetByServer = restGroupInfoSet;
                        mGroupInfoList.addAll(mSameWlanRestGroupInfoSetByServer);
                    }
                }

                mLog.debug("服务器返回软AP组列表: \n");
                for (StationGroupInfo groupInfo : softAPGroupInfoSet) {
                    mLog.debug(groupInfo.toString());
                }
                mLog.debug("上次服务器返回软AP组列表: \n");
                for (StationGroupInfo groupInfo : mSoftAPGroupInfoSetByServer) {
                    mLog.debug(groupInfo.toString());
                }

                // A change in the server soft-AP set re-merges the Wi-Fi results. The list is
                // reported only if the merge patched a password or member count. For example, a
                // new server group that no scan has seen changes nothing in the list.
                if (!softAPGroupInfoSet.equals(mSoftAPGroupInfoSetByServer)) {
                    mLog.debug("上次wifi搜索并合并后的软AP组列表: \n");
                    for (StationGroupInfo groupInfo : mFinalGroupInfoSetByScanWifi) {
                        mLog.debug(groupInfo.toString());
                    }
                    mSoftAPGroupInfoSetByServer = softAPGroupInfoSet;
                    mGroupInfoList.removeAll(mFinalGroupInfoSetByScanWifi);
                    if (mergeGroupInfoWithWifiAndServer())
                        isChanged = true;
                    mGroupInfoList.addAll(mFinalGroupInfoSetByScanWifi);
                }

                // One report covers changes to both the same-WLAN slice and the Wi-Fi slice.
                if (isChanged)
                    onGetNearbyGroupsResult();
            } else if (status == 1002) {
                mLog.warn("handleRecvGetGroupResp 服务器已在处理getGroupList命令");
            } else {
                mLog.warn("handleRecvGetGroupResp 服务器返回错误 ");
                handleTransferError();
            }
        }
    }

    /**
     * 获取周围可连组
     * 已在组内时直接结束；否则同时从服务器、wifi扫描和多播获取，超时后结束。
     *
     * @param isGetAllKindGroup true表示获取可连组(服务器返回+可直连组),false表示只获取可直连组
     */
    public boolean startGetNearbyGroups(boolean isGetAllKindGroup, int timeoutTime, IAdhocNetworkGroupInterface.IGetNearbyGroupsListener listener) {
        mLog.debug("getNearbyGroups timeoutTime=" + timeoutTime + ", isGetAllKindGroup=" + isGetAllKindGroup);
        boolean ret = false;
        // The listener is stored before the in-group check so that it receives finish reason 4.
        // Any previous listener is replaced without getting a finish call.
        mListener = listener;
        mGroupInfoList.clear();
        if (mIsInGroup) {
            onGetNearbyGroupsFinish(4);
            ret = false;
        } else {
            // Resetting first clears the previous search's sets and pending timers, so that a
            // repeated start begins fresh. true is returned even when the link layer is missing
            // and nothing starts.
            stopGetNearbyGroupsLogic();
            startGetNearbyGroupsLogic(isGetAllKindGroup, timeoutTime);
            ret = true;
        }
        return ret;
    }

    /**
     * 停止获取周围可连组
     */
    public boolean stopGetNearbyGroups() {
        mLog.debug("stopGetNearbyGroups , mIsStarting=" + mIsStarting);
        boolean ret = false;
        // Ends a running search with reason 3. The listener is cleared in either case, so no later
        // result reaches it.
        if (mIsStarting) {
            onGetNearbyGroupsFinish(3);
            ret = true;
        } else {
            mLog.warn("stopGetNearbyGroups but mIsStarting==false!");
        }
        mListener = null;
        return ret;
    }

    /**
     * Does nothing while mLinkLayer is null. The timeout is armed before any source is queried.
     * Wi-Fi is switched on if it is off, so that scans can run.
     */
    private void startGetNearbyGroupsLogic(boolean isGetAllKindGroup, int timeoutTime) {
        mLog.info("startGetNearbyGroupsLogic timeoutTime=" + timeoutTime);
        if (mLinkLayer != null) {
            mIsStarting = true;
            mIsGetAllKindGroup = isGetAllKindGroup;
            startCheckTimeout(timeoutTime);

            mIsOriginalWifiEnabled = mLinkLayer.isWifiEnabled();
            if (!mIsOriginalWifiEnabled)
                mLinkLayer.setWifiEnabled(true);

            getNearbyGroupListByServer();
            getNearbyGroupListByWifi();
            getNearbyGroupListByMulticast();
        }
    }

    /**
     * 上报已通过多播获取到的可直连组
     */
    private void getNearbyGroupListByMulticast() {
        // The list is empty at this point because the start cleared it. Server and Wi-Fi results
        // arrive later as messages and add their slices to it.
        if (mGroupInfoSetByMulticast != null && !mGroupInfoSetByMulticast.isEmpty()) {
            mGroupInfoList.clear();
            mGroupInfoList.addAll(mGroupInfoSetByMulticast);
            onGetNearbyGroupsResult();
        }
    }

    /**
     * 主动调用wifi搜索，并启动定时器周期扫描
     */
    private void getNearbyGroupListByWifi() {
        if (mLinkLayer != null) {
            // Each MSG_HANDLE_START_SCAN_WIFI_LIST message calls this method again, which makes
            // the scan periodic.
            mLinkLayer.startScanWifiList();
        }
        startScanWifiListTimer();
    }

    /**
     * 定时再次扫描wifi列表
     */
    private void startScanWifiListTimer() {
        sendDelayMessage2HandleThread(MSG_HANDLE_START_SCAN_WIFI_LIST, null, START_SCAN_WIFI_LIST_INTERVAL);
    }

    private void stopScanWifiListTimer() {
        removeMessages(MSG_HANDLE_START_SCAN_WIFI_LIST);
    }

    /**
     * 到服务器请求获取组列表
     */
    private void getNearbyGroupListByServer() {
        // Example: with neither a location nor a Wi-Fi list, nothing is sent and the flag becomes
        // true. A later Wi-Fi list sends the request and the flag stays true. A location then
        // sends it again and the flag becomes false.
        if (mIsGotWifiList || mIsRecvLocation) {
            if (mIsStarting && mIsGetAllKindGroup) {
                if (mHubBackagent != null) {
                    mHubBackagent.sendGetNearbyGroupList(0.0, 50.0);
                }
            }
        } else {
            mLog.warn("getNearbyGroupListByServer, 未收到GPS信息或wifi列表 ");
        }
        mIsGettingGroupList = !mIsRecvLocation;
    }

    /**
     * Does not clear mGroupInfoSetByMulticast or the request gate flags, so these survive into the
     * next search.
     */
    private void stopGetNearbyGroupsLogic() {
        mLog.info("stopGetNearbyGroupsLogic");
        mIsStarting = false;
        mIsGetAllKindGroup = false;
        mSendGetGroupListFailedTimes = 0;
        mGroupInfoList.clear();
        mOriginalGroupInfoSetByScanWifi.clear();
        mFinalGroupInfoSetByScanWifi.clear();
        mSameWlanGroupInfoSetByServer.clear();
        mSameWlanRestGroupInfoSetByServer.clear();
        mSoftAPGroupInfoSetByServer.clear();

        stopScanWifiListTimer();
        stopCheckTimeout();
    }

    /**
     * 启动超时消息
     */
    private void startCheckTimeout(int timeoutTime) {
        // timeoutTime is in milliseconds. When it expires, handleTimeout ends the search with
        // reason 2.
        sendDelayMessage2HandleThread(MSG_HANDLE_TIMEOUT, null, timeoutTime);
    }

    private void stopCheckTimeout() {
        removeMessages(MSG_HANDLE_TIMEOUT);
    }

    private void handleTimeout() {
        onGetNearbyGroupsFinish(2);
    }

    /**
     * 上报搜索结果
     */
    private void onGetNearbyGroupsResult() {
        mLog.info("onGetNearbyGroupsResult");
        // The listener receives mGroupInfoList itself, and this same list is changed by later
        // events.
        for (StationGroupInfo groupInfo : mGroupInfoList) {
            mLog.debug(groupInfo.toString());
        }
        if (mListener != null)
            mListener.onGetNearbyGroupsResult(mGroupInfoList);
    }

    /**
     * 上报搜索完成
     */
    private void onGetNearbyGroupsFinish(int reason) {
        mLog.info("onGetNearbyGroupsFinish reason=" + reason);
        // The state is reset before the callback runs, and the listener is then cleared, so each
        // search delivers at most one finish call.
        stopGetNearbyGroupsLogic();
        if (mListener != null) {
            mListener.onGetNearbyGroupsFinish(reason);
            mListener = null;
        }
    }

    @Override
    public void onWifiScanListChange(List<ScanResult> list) {
        sendMessage2HandleThread(MSG_HANDLE_WIFI_SCAN_LIST_CHANGE, list);
    }

    /**
     * Wi-Fi networks whose SSID GroupStrategyFactory does not map to a group (it returns null) are
     * skipped.
     */
    private Set<StationGroupInfo> getGroupInfosFromWifi(List<ScanResult> scanResultList) {
        Set<StationGroupInfo> stationGroupInfoSet = new HashSet<StationGroupInfo>();
        for (ScanResult ssid : scanResultList) {
            mLog.info("getGroupInfosFromWifi ssid= " + ssid);
            StationGroupInfo tempGroupInfo = GroupStrategyFactory.getOurGroupInfoBySSID(ssid.SSID);
            if (tempGroupInfo != null) {
                stationGroupInfoSet.add(tempGroupInfo);
            }
        }
        return stationGroupInfoSet;
    }

    private void handleWifiScanListChange(List<ScanResult> scanResultList) {
        mLog.debug("handleWifiScanListChange mIsStarting=" + mIsStarting);
        // Ignored when the list is null or no search is running. Scans identical to the previous
        // raw set cause no report.
        if (scanResultList != null) {
            if (mIsStarting) {
                Set<StationGroupInfo> stationGroupInfoSet = getGroupInfosFromWifi(scanResultList);

                mLog.debug("通过wifi搜索到的软AP组列表: \n");
                for (StationGroupInfo groupInfo : stationGroupInfoSet) {
                    mLog.debug(groupInfo.toString());
                }

                mLog.debug("上次通过wifi搜索到的软AP组列表: \n");
                for (StationGroupInfo groupInfo : mOriginalGroupInfoSetByScanWifi) {
                    mLog.debug(groupInfo.toString());
                }

                // wifi搜索结果有变化时重新合并并上报
                if (!mOriginalGroupInfoSetByScanWifi.equals(stationGroupInfoSet)) {
                    mOriginalGroupInfoSetByScanWifi = stationGroupInfoSet;
                    mGroupInfoList.removeAll(mFinalGroupInfoSetByScanWifi);
                    mergeGroupInfoWithWifiAndServer();
                    mGroupInfoList.addAll(mFinalGroupInfoSetByScanWifi);
                    onGetNearbyGroupsResult();
                }
            }
        }
    }

    //合并本地wifi搜索到的组和服务器返回的软AP组
    private boolean mergeGroupInfoWithWifiAndServer() {
        // Each Wi-Fi group is copied, so mOriginalGroupInfoSetByScanWifi stays raw for the next
        // comparison. If a server soft-AP group isSameGroup but not isSameInfo, the copy takes the
        // server's password and member count, and the method returns true. Example: Wi-Fi reports
        // G with 2 members and the server reports G with 5, so the copy shows 5 and the result is
        // true.
        mLog.debug("mergeGroupInfoWithWifiAndServer");

        mFinalGroupInfoSetByScanWifi.clear();
        mLog.debug("上次服务器返回的软AP组列表: \n");
        for (StationGroupInfo groupInfo : mSoftAPGroupInfoSetByServer) {
            mLog.debug(groupInfo.toString());
        }

        StationGroupInfo groupInfoCopy;
        boolean ret = false;
        for (StationGroupInfo tempSIByWifi : mOriginalGroupInfoSetByScanWifi) {
            groupInfoCopy = new StationGroupInfo(tempSIByWifi);
            for (StationGroupInfo tempSIByServer : mSoftAPGroupInfoSetByServer) {
                if (tempSIByServer.isSameGroup(tempSIByWifi)) {
                    if (!tempSIByServer.isSameInfo(tempSIByWifi)) {// 人数或密码和以前服务器返回的不一样
                        mLog.debug("更新对应组的人数:\n更新前：" + groupInfoCopy.toString());
                        groupInfoCopy.mApPassWord = tempSIByServer.mApPassWord;
                        groupInfoCopy.mGroupMemberNum = tempSIByServer.mGroupMemberNum;
                        mLog.debug("更新后：" + groupInfoCopy.toString());

                        ret = true;
                        break;
                    }
                }
            }
            mFinalGroupInfoSetByScanWifi.add(groupInfoCopy);
        }
        return ret;
    }

    private void sendMessage2HandleThread(int msgId, Object obj) {
        // Message.obtain reuses a pooled Message. obj carries the event's payload to
        // handleMessage.
        Message msg = Message.obtain();
        msg.what = msgId;
        msg.obj = obj;
        sendMessage(msg);
    }

    private void sendDelayMessage2HandleThread(int msgId, Object obj, int delayMillis) {
        Message msg = Message.obtain();
        msg.what = msgId;
        msg.obj = obj;
        // delayMillis is relative to now. Pending messages of the same code can be cancelled with
        // removeMessages.
        sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public void onGroupInternalStatusChange(GroupStatus oldStatus, GroupStatus newStatus) {
        mLog.debug("onGroupInternalStatusChange oldStatus=" + oldStatus + ", newStatus=" + newStatus);
        boolean tempIsInGroup = false;
        if (newStatus != GroupStatus.GROUP_IDLE) {
            tempIsInGroup = true;
        }
        if (!mIsInGroup && tempIsInGroup) {// 刚进入自组网，则停止搜索
            onGetNearbyGroupsFinish(4);
        }
        mIsInGroup = tempIsInGroup;
    }

    /**
     * Called from the hub back agent; the result is posted to this Handler's thread to be handled
     * there.
     */
    @Override
    public void onSendGetNearbyGroupListResult(int result) {
        // 转到本Handler线程处理
        sendMessage2HandleThread(MSG_HANDLE_SEND_GET_NEARBY_GROUP_RESULT, result);
    }

    /**
     * Status and list are wrapped together so they arrive on the Looper as one message.
     */
    @Override
    public void onRecvGetNearbyGroupListResponse(int status, List<tagGroupInfo> groupInfoList) {
        RecvGetNearbyGroupListRespPara para = new RecvGetNearbyGroupListRespPara();
        para.mStatus = status;
        para.mGroupInfoList = groupInfoList;
        sendMessage2HandleThread(MSG_HANDLE_RECV_GET_NEARBY_GROUPSRESP, para);
    }

    /**
     * Each multicast change is posted, even outside a search, so that mGroupInfoSetByMulticast
     * stays current.
     */
    @Override
    public void onGroupInfoListFromMulticastChanged(List<MulticastInterface.GroupInfoFromMulticast> groupBasicInfos) {
        sendMessage2HandleThread(MSG_HANDLE_SAME_WLAN_GROUPINFO_CHANGED, groupBasicInfos);
    }

    /**
     * A location arriving can trigger a pending server request; see handleLocationInfoChanged.
     */
    @Override
    public void onLocationChanged() {
        sendMessage2HandleThread(MSG_HANDLE_RECV_LOCATION_INFO, null);
    }

    /**
     * A Wi-Fi connection only re-sends a request that is still pending.
     */
    @Override
    public void onWifiConnected() {
        sendMessage2HandleThread(MSG_HANDLE_WIFI_CONNECTTED, null);
    }

    /**
     * Signals that a Wi-Fi list exists, which opens the server request gate.
     */
    @Override
    public void onGetWifiScanList() {
        sendMessage2HandleThread(MSG_HANDLE_GOT_WIFI_LIST, null);
    }
}
