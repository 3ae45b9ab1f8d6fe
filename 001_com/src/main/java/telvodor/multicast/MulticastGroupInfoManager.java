/*
 * Keeps three maps keyed by user id: the latest station info, the time of the last keepalive, and
 * group info reported over multicast. insertNewStationInfo stores station info only when no entry
 * exists or the group id differs, but stamps the keepalive time on every call.
 * checkEquipmentTimeout reports ids whose stamp is older than MAX_KEEPALIVE_TIMEOUT, and a caller
 * can pass that list to removeEquipmentInfo to drop both the station entry and its stamp. Group
 * info is kept apart and only leaves through removeGroupInfo. No method synchronizes, so
 * concurrent use of the plain HashMaps needs outside locking.
 */
package telvodor.multicast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.tools.XL_Log;

public class MulticastGroupInfoManager {

    public MulticastGroupInfoManager() {
        mLog.debug("MulticastGroupInfoManager");
    }

    /**
     * 添加或更新一条用户设备信息,并刷新该用户的keepalive时间.
     *
     * @param userId 用户唯一ID.
     * @param stationInfo 用户设备信息.
     * @return 设备信息发生变化返回true,否则返回false.
     */
    boolean insertNewStationInfo(String userId, TelvoDorP2sCommands.tagStationInfo stationInfo) {
        boolean hasChanged = false ;
        TelvoDorP2sCommands.tagStationInfo oldInfo = mMapId2StationInfo.get(userId) ;
        // Only the group id is compared, so a newer tagStationInfo with the same group id but
        // other differing fields is not stored.
        if (oldInfo != null) {
            // Any exception thrown while comparing is swallowed, which leaves hasChanged false and
            // keeps the stored info.
            try
            {
                mLog.debug("insertNewStationInfo userId = " + userId + ", oldGroupId=" + oldInfo.getGroupId() + ", newGroupId=" + stationInfo.getGroupId());
                if(!oldInfo.getGroupId().equals(stationInfo.getGroupId())) {
                    hasChanged = true ;

                }
            } catch (Exception e) {

            }
        } else {
            // The first report for a user always counts as a change.
            hasChanged = true ;
        }
        mLog.debug("insertNewEquipmentInfo userId is " + userId + ", hasChanged = " + hasChanged);
        if (hasChanged) {
            mMapId2StationInfo.put(userId, stationInfo);
        }
        // The stamp is refreshed even when nothing changed, so a repeated identical keepalive
        // still keeps the user from timing out.
        mMap2TimeInterval.put(userId, System.currentTimeMillis()); // 记时
        return hasChanged ;
    }

    /**
     * Compares owner id, AP password and member count with the stored entry; for example, the same
     * owner and password with count 3 against a stored 2 returns true and replaces the entry.
     */
    boolean insertNewGroupInfo(String userId, TelvoDorP2sCommands.tagGroupBasicInfo groupBasicInfo, int groupMembersNum) {
        boolean hasChanged = false ;
        MulticastInterface.GroupInfoFromMulticast oldGroupInfo = mMapId2GroupInfo.get(userId) ;
        if (oldGroupInfo != null && groupBasicInfo != null) {
            try
            {
                mLog.debug("insertNewGroupInfo userId = " + userId + ", oldGroupId = " + oldGroupInfo.mGroupBasicInfo.getOwnerId() 
                            + ", oldGroup Member number = " + oldGroupInfo.mGroupMembersNumber
                            + ", newGroupId = " + groupBasicInfo.getOwnerId() 
                            + ", newGroup Member number = " + groupMembersNum);
                if(!oldGroupInfo.mGroupBasicInfo.getOwnerId().equals(groupBasicInfo.getOwnerId()) 
                    || !oldGroupInfo.mGroupBasicInfo.getApPwd().equals(groupBasicInfo.getApPwd()) 
                    || oldGroupInfo.mGroupMembersNumber != groupMembersNum) {
                    hasChanged = true ;
                }
            } catch (Exception e) {

            }
        } else if(oldGroupInfo != null || groupBasicInfo != null) {
            hasChanged = true ;
        }
        // A null groupBasicInfo is never stored, so when it follows an existing entry the method
        // returns true while the old entry stays in the map.
        if (hasChanged && groupBasicInfo != null) {
            // A fresh wrapper replaces the stored one instead of being mutated, so lists returned
            // earlier by getGroupInfoFromMulticasts keep the old values.
            MulticastInterface.GroupInfoFromMulticast groupInfo = new MulticastInterface.GroupInfoFromMulticast() ;
            groupInfo.mGroupBasicInfo = groupBasicInfo ;
            groupInfo.mGroupMembersNumber = groupMembersNum ;
            mMapId2GroupInfo.put(userId, groupInfo) ;
        }
        return hasChanged ;
    }
    /**
     * 删除一条用户设备信息.
     *
     * @param userId 用户唯一Id.
     * @return 成功返回true,否则返回false.
     */
    boolean removeEquipmentInfo(String userId) {
        // The stamp is removed too, so a removed user is no longer reported by
        // checkEquipmentTimeout.
        TelvoDorP2sCommands.tagStationInfo stationInfo = mMapId2StationInfo.remove(userId); // 删除一条用户设备信息
        mMap2TimeInterval.remove(userId) ; // 删除相应的时间

        return stationInfo != null ;
    }

    boolean removeGroupInfo(String userId) {
        // Group entries have no keepalive stamp and are dropped only through this call.
        MulticastInterface.GroupInfoFromMulticast groupInfo = mMapId2GroupInfo.remove(userId); // 删除一条分组信息

        return groupInfo != null ;
    }

    /**
     * 批量删除用户ID集合里存在的设备数据
     *
     * @param userIdList 用户ID集合
     */
    void removeEquipmentInfo(ArrayList<String> userIdList) {
        // A null or empty list does nothing.
        if (userIdList != null && !userIdList.isEmpty()) {
            for (String userId : userIdList) {
                removeEquipmentInfo(userId);
            }
        }
    }

    /**
     * 检查用户的keepalive包在设定的时间内是否超时.
     *
     * @return 如果有超时的用户设备 ,userId则在超时集合中.
     */
    ArrayList<String> checkEquipmentTimeout() {

        ArrayList<String> timeoutUserList = new ArrayList<String>();

        if (!mMap2TimeInterval.isEmpty()) {

            Iterator<Map.Entry<String, Long>> iter = mMap2TimeInterval.entrySet().iterator();
            while (iter.hasNext()) {

                Map.Entry<String, Long> entry = iter.next();
                String userId = entry.getKey();
                long lastUpdateTime = entry.getValue();

                // Only reads the map; timed-out ids stay stored until removed. With the 20000 ms
                // limit, a stamp taken at t=0 is reported from t=20001 ms on, not at exactly
                // 20000.
                if (System.currentTimeMillis() - lastUpdateTime > MAX_KEEPALIVE_TIMEOUT) {

                    timeoutUserList.add(userId);
                }
            }
        }
        return timeoutUserList;
    }

    /**
     * 获取设备信息列表.
     *
     * @return 设备信息列表
     */
    MulticastInterface.StationInfoListFromMulticast getEquipmentInfoList() {

        MulticastInterface.StationInfoListFromMulticast infoList = new MulticastInterface.StationInfoListFromMulticast();

        Collection<TelvoDorP2sCommands.tagStationInfo> infoCollection = mMapId2StationInfo.values();
        // The values are copied into a new list, so later inserts do not alter what the caller
        // holds; the order follows HashMap iteration and is not stable.
        ArrayList<TelvoDorP2sCommands.tagStationInfo> listTmp = new ArrayList<TelvoDorP2sCommands.tagStationInfo>(infoCollection);

        infoList.mListOfStationInfos = listTmp;

        return infoList;
    }

    List<MulticastInterface.GroupInfoFromMulticast> getGroupInfoFromMulticasts() {
        Collection<MulticastInterface.GroupInfoFromMulticast> infoCollection = mMapId2GroupInfo.values();
        // Also a copy of the map values, in HashMap iteration order.
        ArrayList<MulticastInterface.GroupInfoFromMulticast> groupInfoFromMulticasts = new ArrayList<MulticastInterface.GroupInfoFromMulticast>(infoCollection) ;

        return groupInfoFromMulticasts ;
    }

    /**
     * 保存所有用户的设备信息.key为用户的userId.
     */
    private HashMap<String, TelvoDorP2sCommands.tagStationInfo>  mMapId2StationInfo = new HashMap<String, TelvoDorP2sCommands.tagStationInfo>();

    /** 
     * 保存所有用户keepalive的时间信息.key为用户的userId.
     */
    private HashMap<String, Long> mMap2TimeInterval = new HashMap<String, Long>();

    /** 
     * 保存分组信息.key为群主的userId
     */
    private HashMap<String, MulticastInterface.GroupInfoFromMulticast> mMapId2GroupInfo = new HashMap<String, MulticastInterface.GroupInfoFromMulticast>() ;

    /** 用户keepalive超时的最大时间*/
    private static final long MAX_KEEPALIVE_TIMEOUT = 20000; // 20s
    
    /** 日志类 **/
    private XL_Log mLog = new XL_Log(MulticastGroupInfoManager.class);
}
