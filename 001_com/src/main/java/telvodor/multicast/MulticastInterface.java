package telvodor.multicast;

import java.util.ArrayList;
import java.util.List;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;

/**
 * Multicast discovery facade: lifecycle, keepalive and group-info listeners, and group multicast
 * start and stop.
 */
public interface MulticastInterface {
    /**
     * 初始化广播线程
     * @return  true: 初始化成功; false: 初始化失败
     */
    boolean init() ;

    /**
     * 关闭广播线程
     * @return  true: 成功; false: 失败
     */
    boolean unInit() ;

    /**
     * 注册设备保活信息更新侦听器
     * @param multicastKeepaLiveListener : 设备保活信息更新侦听器引用
     * @return  true: 注册成功; false: 注册失败
     */
    boolean registerKeepAliveListener(MulticastKeepAliveListener multicastKeepaLiveListener) ;

    /**
     * 撤销设备保活信息更新侦听器
     * @param multicastKeepaLiveListener : 设备保活信息更新侦听器引用
     * @return  true: 撤销成功; false: 撤销失败 
     */
    boolean unregisterKeepAliveListener(MulticastKeepAliveListener multicastKeepaLiveListener) ;

    /**
     * 开始组播逻辑
     * @param isApOwner: true: 本机是群主; false: 本机不是群主
     * @param groupBasicInfo: 组播的AP信息
     * @return true:开始成功;false:开始失败
     */
    boolean startGroupMulticastLogic(boolean isApOwner, TelvoDorP2sCommands.tagGroupBasicInfo groupBasicInfo) ;

    /**
     * 停止组播逻辑
     * @return  true: 停止成功; false: 停止失败
     */
    boolean stopGroupMulticastLogic() ;

    /**
     * 注册群主信息更新侦听器
     * @param groupInfoListener : 群主信息更新侦听器引用
     * @return  true: 注册成功; false: 注册失败
     */
    boolean registerGroupInfoListener(MulticastGroupInfoListener groupInfoListener) ;

    /**
     * 撤销群主信息更新侦听器
     * @param groupInfoListener : 群主信息更新侦听器引用
     * @return  true: 撤销成功; false: 撤销失败
     */
    boolean unregisterGroupInfoListener(MulticastGroupInfoListener groupInfoListener) ;

    /**
     * 更新用户组成员数目
     * 
     * @param groupMembersNum :用户组成员数目
     */
    void updateGroupMembersNumber(int groupMembersNum) ;
    
    /**
     * 当组成员信息发生变化,需要回调到调用者.
     * 
     */
    public interface MulticastKeepAliveListener {
        /** 当组成员信息发生变化时调用 **/
        public void onGroupMeberInfoFromMulticastChanged(int groupMembersNum, StationInfoListFromMulticast stationInfoList);
    }

    /**
     * Receives the full group list each time it changes, not a delta.
     */
    public interface MulticastGroupInfoListener {
        /** 当群主信息列表发生变化时调用 **/
        public void onGroupInfoListFromMulticastChanged(List<GroupInfoFromMulticast> groupInfoFromMulticasts);
    }

    /**
     * Mutable holder pairing a group's basic info with its member count. The manager replaces
     * whole instances instead of editing them.
     */
    public class GroupInfoFromMulticast {
        public TelvoDorP2sCommands.tagGroupBasicInfo mGroupBasicInfo ;
        public int mGroupMembersNumber ;

        public GroupInfoFromMulticast() {
            mGroupBasicInfo = null ;
            mGroupMembersNumber = 0 ;
        }
    }

    /**
     * Package-private wrapper around a station list. The list is left null until a producer sets
     * it.
     */
    class StationInfoListFromMulticast {
        public ArrayList<TelvoDorP2sCommands.tagStationInfo> mListOfStationInfos ;
    }
}
