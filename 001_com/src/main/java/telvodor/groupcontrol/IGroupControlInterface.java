/*
 * Declares the group control contract. An implementation is set up with init, taking a context,
 * user name, listeners, station storage and network helpers, and torn down with uninit. In
 * between, callers can query which strategies a device list allows and scan for nearby groups with
 * an optional Wi-Fi wake-up and timeout. They can also join, create, leave or destroy a group and
 * add or remove status listeners.
 */
package telvodor.groupcontrol;

import android.content.Context;

import java.util.List;

import telvodor.devicediscovery.command.TelvoDorP2sCommands.tagStationInfo;
import telvodor.hubbackagent.HubBackagent;
import telvodor.multicast.MulticastInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface.IGetNearbyGroupsListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface.IQueryAvailableGroupStrategiesListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.IGroupStatusListener;
import telvodor.wirelessadhocnetwork.StationInfoListStorage;

public interface IGroupControlInterface
{
    public static interface IGroupControlListener
    {
        /**
         * isUp is true when the link layer comes up and false when it goes down.
         */
        public void onLinkLayerChange(boolean isUp);           //链路层状态改变
    };

    boolean init(Context context, String userName, IGroupControlListener groupControlListener, IGroupStatusListener listener,
                 StationInfoListStorage stationInfoListStorage, HubBackagent hubBackagent, MulticastInterface multicastInterface);

    void uninit();

    //query group strategies
    boolean queryAvailableGroupStrategies(List<tagStationInfo> groupDeviceList, IQueryAvailableGroupStrategiesListener listener);

    //group get/join/create/leave/destroy
    boolean startGetNearbyGroups(boolean wakeUpWifi, int timeout, IGetNearbyGroupsListener listener);
    boolean stopGetNearbyGroups();

    boolean joinGroup(int groupType, String ownerId, int configOption, int presupposedMaxMembers);
    boolean createGroup(int groupType, int presupposedMaxMembers);

    void leaveGroup();
    void destroyGroup();

    //add/remove group status listener
    boolean registerGroupStatusListener(IGroupStatusListener listener);
    boolean unregisterGroupStatusListener(IGroupStatusListener listener);
}
