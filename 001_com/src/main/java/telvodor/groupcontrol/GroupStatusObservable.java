/*
 * Fans out group outcome events (create, join, leave, destroy, member changes) to registered
 * IGroupStatusListener objects and keeps a record of the last outcome so that a late listener can
 * be brought up to date. Each event method first calls all listeners over a snapshot of the list,
 * then updates the record. Create and join successes mark the station as in a group; failures,
 * leave and destroy clear the record.
 */
package telvodor.groupcontrol;

import java.util.List;
import java.util.Vector;

import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface;

public class GroupStatusObservable
{
	
	/*** private fields ***/
	private XL_Log mLog = new XL_Log(GroupStatusObservable.class);
    /**
     * mIsInGroup, mIsOwner, mStationGroupInfo and mGroupStationSet together form the record that
     * notifyNewListenerCurrentGroupStatus replays.
     */
    private boolean mIsInGroup = false;
    private boolean mIsOwner = false;
    private IAdhocNetworkGroupListenInterface.StationGroupInfo mStationGroupInfo = null;
    private List<IAdhocNetworkGroupListenInterface.IGroupStatusListener.StationBasicInfo> mGroupStationSet = null;
    private Vector<IAdhocNetworkGroupListenInterface.IGroupStatusListener> mListenerList = new Vector<>();

    public void addObserver(IAdhocNetworkGroupListenInterface.IGroupStatusListener listener) {
        if( (listener != null) && !mListenerList.contains(listener) ) {
            // The replay runs before the listener is added, so only the new listener receives it;
            // null and duplicate listeners are ignored.
            notifyNewListenerCurrentGroupStatus(listener);
            mListenerList.addElement(listener);
        }
    }
	
	public void deleteObserver(IAdhocNetworkGroupListenInterface.IGroupStatusListener listener)
	{
		mListenerList.removeElement(listener);
	}
	
	public void deleteObservers()
	{
		mListenerList.removeAllElements();
	}

    private void recordInGroup(boolean isOwner, IAdhocNetworkGroupListenInterface.StationGroupInfo stationGroupInfo) {
        mIsInGroup = true;
        mIsOwner = isOwner;
        mStationGroupInfo = stationGroupInfo;
    }

    private void recordLastGroupMembers(List<IAdhocNetworkGroupListenInterface.IGroupStatusListener.StationBasicInfo> groupStationSet) {
        mGroupStationSet = groupStationSet;
    }

    /**
     * Clears the member list too, so after a failure, leave or destroy nothing is replayed until a
     * new success.
     */
    private void recodeNotInGroup() {
        mIsInGroup = false;
        mIsOwner = false;
        mStationGroupInfo = null;
        mGroupStationSet = null;
    }

    private void notifyNewListenerCurrentGroupStatus(IAdhocNetworkGroupListenInterface.IGroupStatusListener newListener) {
        mLog.info("notifyNewListenerCurrentGroupStatus mIsInGroup=" + mIsInGroup
                + ", mIsOwner=" + mIsOwner);
        // Nothing is replayed unless a success was recorded, and mIsOwner picks the callback.
        // Example: after onJoinGroupSuccess(info) and onGroupMembersChange(list), a new listener
        // gets onJoinGroupSuccess(info) and then onGroupMembersChange(list).
        if( mIsInGroup && (mStationGroupInfo != null)) {
            if(mIsOwner) {
                newListener.onCreateGroupSuccess(mStationGroupInfo);
            } else {
                newListener.onJoinGroupSuccess(mStationGroupInfo);
            }
            // The member list is kept apart from the success record, so a list stored before a
            // success is replayed along with it.
            if(mGroupStationSet != null)
                newListener.onGroupMembersChange(mGroupStationSet);
        }
    }

    public void onCreateGroupSuccess(IAdhocNetworkGroupListenInterface.StationGroupInfo stationGroupInfo) {
        // The snapshot lets a listener register or unregister during its callback without
        // disturbing this loop. The record is updated only after every listener returns, so a
        // listener added from inside a callback is replayed the previous record.
        Object[] listenerList = mListenerList.toArray();
		for (Object listenerObject : listenerList)
		{
            IAdhocNetworkGroupListenInterface.IGroupStatusListener listener = (IAdhocNetworkGroupListenInterface.IGroupStatusListener) listenerObject;
            listener.onCreateGroupSuccess(stationGroupInfo);
		}
        recordInGroup(true, stationGroupInfo);
    }

    public void onCreateGroupFailed(int errCode) {
        Object[] listenerList = mListenerList.toArray();
		for (Object listenerObject : listenerList)
		{
            IAdhocNetworkGroupListenInterface.IGroupStatusListener listener = (IAdhocNetworkGroupListenInterface.IGroupStatusListener)listenerObject;
            listener.onCreateGroupFailed(errCode);
		}
        recodeNotInGroup();
    }

    public void onDestroyGroupSuccess() {
        Object[] listenerList = mListenerList.toArray();
		for (Object listenerObject : listenerList)
		{
            IAdhocNetworkGroupListenInterface.IGroupStatusListener listener = (IAdhocNetworkGroupListenInterface.IGroupStatusListener)listenerObject;
            listener.onDestroyGroupSuccess();
		}
        recodeNotInGroup();
    }

    public void onJoinGroupSuccess(IAdhocNetworkGroupListenInterface.StationGroupInfo stationGroupInfo) {
        Object[] listenerList = mListenerList.toArray();
		for (Object listenerObject : listenerList)
		{
            IAdhocNetworkGroupListenInterface.IGroupStatusListener listener = (IAdhocNetworkGroupListenInterface.IGroupStatusListener)listenerObject;
            listener.onJoinGroupSuccess(stationGroupInfo);
		}
        recordInGroup(false, stationGroupInfo);
    }

    public void onJoinGroupFailed(int errCode) {
        Object[] listenerList = mListenerList.toArray();
		for (Object listenerObject : listenerList)
		{
            IAdhocNetworkGroupListenInterface.IGroupStatusListener listener = (IAdhocNetworkGroupListenInterface.IGroupStatusListener)listenerObject;
            listener.onJoinGroupFailed(errCode);
		}
        recodeNotInGroup();
    }

    public void onLeaveGroupSuccess() {
        Object[] listenerList = mListenerList.toArray();
		for (Object listenerObject : listenerList)
		{
            IAdhocNetworkGroupListenInterface.IGroupStatusListener listener = (IAdhocNetworkGroupListenInterface.IGroupStatusListener)listenerObject;
            listener.onLeaveGroupSuccess();
		}
        recodeNotInGroup();
    }

    public void onGroupMembersChange(List<IAdhocNetworkGroupListenInterface.IGroupStatusListener.StationBasicInfo> groupStationList) {
        Object[] listenerList = mListenerList.toArray();
		for (Object listenerObject : listenerList)
		{
            IAdhocNetworkGroupListenInterface.IGroupStatusListener listener = (IAdhocNetworkGroupListenInterface.IGroupStatusListener)listenerObject;
            listener.onGroupMembersChange(groupStationList);
		}
        // Stored even when not in a group; it is replayed only once a success has been recorded.
        recordLastGroupMembers(groupStationList);
    }
	
}
