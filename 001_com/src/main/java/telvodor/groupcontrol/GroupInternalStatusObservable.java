/*
 * Holds the current internal group status and pushes every change to registered observers as an
 * (old, new) pair. Observers are called on the thread that changes the status, over a snapshot of
 * the list, so they may add or remove observers during a callback.
 */
package telvodor.groupcontrol;

import java.util.Vector;

import telvodor.tools.XL_Log;

public class GroupInternalStatusObservable
{
	/*** private fields ***/
	private XL_Log mLog = new XL_Log(GroupInternalStatusObservable.class);
	private GroupStatus mGroupStatus = GroupStatus.GROUP_IDLE;
    private Vector<IGroupInternalStatusObserver> mObserverList = new Vector<>();
	
	public GroupStatus getCurGroupStatus() { return mGroupStatus; }
	

    public void setCurGroupStatus(GroupStatus newStatus) {
        mLog.debug("previous GroupStatus is " + mGroupStatus + ", new GroupStatus is " + newStatus);
        // when GroupStatus is updated, it can 1&2
        // 1. notify observer GroupStatus update;
        onGroupInternalStatusChange(mGroupStatus, newStatus);
        mGroupStatus = newStatus;
        // 2. update GroupStatus;
    }
	
	
	public void addObserver(IGroupInternalStatusObserver observer)
	{
		if ( (observer != null) && !mObserverList.contains(observer))
		{
			mObserverList.addElement(observer);
			// A new observer is told the current status as both old and new, but this call reaches
			// every registered observer, not only the new one.
			onGroupInternalStatusChange(mGroupStatus, mGroupStatus);
		}
	}
	public void deleteObserver(IGroupInternalStatusObserver observer)
	{
		mObserverList.removeElement(observer);
	}
	
	public void deleteObservers()
	{
		mObserverList.removeAllElements();
	}

    private void onGroupInternalStatusChange(GroupStatus oldStatus, GroupStatus newStatus) {
        mLog.info("onGroupInternalStatusChange oldStatus=" + oldStatus + ", newStatus=" + newStatus);
        Object[] listenerList = mObserverList.toArray();
        for (Object observerObject : listenerList) {
            IGroupInternalStatusObserver observer = (IGroupInternalStatusObserver)observerObject;
            observer.onGroupInternalStatusChange(oldStatus, newStatus);
		}
	}
	
	
	// define group status enum
	public enum GroupStatus
	{
		GROUP_IDLE,
		GROUP_REPORT_INFO,
		GROUP_START_LINKLAYER,
		GROUP_START_TRANSFERLAYER,
		GROUP_ERROR,
		GROUP_CREATED,
		GROUP_STOP_TRANSFERLAYER,
		GROUP_STOP_LINKLAYER,
		GROUP_USELESS
	}
}
