/*
 * Runs group control on its own HandlerThread: each public call packs its arguments into a Message
 * with a fixed what code and posts it to a GroupControlLogicHandler bound to this thread's looper,
 * so requests are handled in order on that thread and callers return at once. init must come
 * first, since it starts the thread and creates the handler. uninit posts a stop message and then
 * blocks the caller briefly on a lock object that the handler also receives.
 */
package telvodor.groupcontrol;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import java.util.List;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.hubbackagent.HubBackagent;
import telvodor.multicast.MulticastInterface;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface;
import telvodor.wirelessadhocnetwork.StationInfoListStorage;

public class GroupControlLogic extends HandlerThread implements IGroupControlInterface
{
	/*** private fields ***/
	private GroupControlLogicHandler mP2pDataTransferLogicHandler = null;
	private XL_Log mLog = new XL_Log(GroupControlLogic.class);
	/*** constants ***/ 
	private final long UNINIT_WAIT_TIME=500;
	/**
	 * Lock object given to the handler at construction and again as the object of the code 1000
	 * message; uninit waits on it.
	 */
	private Object mLock=new Object();//等待对象

	public GroupControlLogic()
	{
		super("GroupControlLogic");
	}

	@Override
	public boolean init(Context contextParam, String userName,
			IGroupControlInterface.IGroupControlListener listener,
			IAdhocNetworkGroupListenInterface.IGroupStatusListener groupListener,
			StationInfoListStorage groupMembersListStorage,
			HubBackagent hubBackagent,
			MulticastInterface multicastInterface)
	{
		mLog.debug("init");
		// The thread must be started before getLooper, which returns null for a thread that is not
		// alive; messages then run on this thread.
		super.start();
		
		mP2pDataTransferLogicHandler = new GroupControlLogicHandler(
				contextParam, userName, listener, groupListener, groupMembersListStorage, hubBackagent, multicastInterface,mLock, this.getLooper());
		// Code 1 is queued before anything else this object posts, so it is handled before any
		// later request.
		return sendMessageToThreadHandler(1, null);
	}
	
    @Override
    public void uninit()
	{
		mLog.debug("uninit");
		// Holding mLock while posting means a notify on mLock from the handler cannot slip in
		// before wait begins, because notify needs the monitor and wait is what releases it.
		synchronized (mLock) {
            sendMessageToThreadHandler(1000, mLock);
            try {
                // Returns on a notify or after UNINIT_WAIT_TIME (500 ms), whichever comes first,
                // so uninit does not wait indefinitely; an interrupt is only printed.
                mLock.wait(UNINIT_WAIT_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
		mLog.debug("uninit end");
	}
	
	@Override
	public boolean queryAvailableGroupStrategies(
			List<TelvoDorP2sCommands.tagStationInfo> groupStationSet,
			IAdhocNetworkGroupInterface.IQueryAvailableGroupStrategiesListener listener)
	{
		mLog.debug("queryAvailableGroupStrategies");
		// The parameter classes are inner classes of the handler, so they are built through its
		// instance.
		GroupControlLogicHandler.QueryAvailableGroupStrategiesParameters parameters = mP2pDataTransferLogicHandler.new QueryAvailableGroupStrategiesParameters();
		parameters.groupStationSet = groupStationSet;
		parameters.listener = listener;
		return sendMessageToThreadHandler(24, parameters);
	}
	
	@Override
	public boolean createGroup(int strategyType,int timeoutTime)
	{
		mLog.debug("createGroup");
		GroupControlLogicHandler.CreateGroupParameters parameters = mP2pDataTransferLogicHandler.new CreateGroupParameters();
		parameters.strategyType = strategyType;
		parameters.timeoutTime = timeoutTime;
		return sendMessageToThreadHandler(20, parameters);
	}

	@Override
	public void destroyGroup()
	{
		mLog.debug("destroyGroup");
		// Leave and destroy carry no arguments, and their send result is discarded.
		sendMessageToThreadHandler(23,null);
	}
	
	@Override
	public boolean joinGroup(int strategyType, String userName,int memberNo, int timeoutTime)
	{
		mLog.debug("joinGroup");
		GroupControlLogicHandler.JoinGroupParameters parameters = mP2pDataTransferLogicHandler.new JoinGroupParameters();
		parameters.strategyType = strategyType;
		parameters.ownerUserName = userName;
		parameters.memberNo = memberNo;
		parameters.timeoutTime = timeoutTime;
		return sendMessageToThreadHandler(21, parameters);
	}
	
	@Override
	public void leaveGroup()
	{
		mLog.debug("leaveGroup");
		sendMessageToThreadHandler(22,null);
	}

	@Override
	public boolean startGetNearbyGroups(boolean isGetAllKindGroup, int timeoutTime,IAdhocNetworkGroupInterface.IGetNearbyGroupsListener listener)
	{
		mLog.debug("startGetNearbyGroups");
		GroupControlLogicHandler.StartGetNearbyGroupsParameters parameters = mP2pDataTransferLogicHandler.new StartGetNearbyGroupsParameters();
		parameters.timeoutTime = timeoutTime;
		parameters.listener = listener;
		parameters.isGetAllKindGroup=isGetAllKindGroup;
		return sendMessageToThreadHandler(25, parameters);
	}

    @Override
    public boolean stopGetNearbyGroups() {
        return sendMessageToThreadHandler(26, null);
    }

    @Override
    public boolean registerGroupStatusListener(IAdhocNetworkGroupListenInterface.IGroupStatusListener listener) {
        return sendMessageToThreadHandler(27, listener);
    }

    @Override
    public boolean unregisterGroupStatusListener(IAdhocNetworkGroupListenInterface.IGroupStatusListener listener) {
        return sendMessageToThreadHandler(28, listener);
    }

    /**
     * Returns false only when init has not yet created the handler; otherwise true, whatever
     * sendMessage reports. Message.obtain takes a message from the platform pool instead of
     * allocating a new one.
     */
    private boolean sendMessageToThreadHandler(int what, Object objParam)
	{
		if (mP2pDataTransferLogicHandler != null)
		{
			Message msg = Message.obtain();
			msg.what = what;
			msg.obj = objParam;
			mP2pDataTransferLogicHandler.sendMessage(msg);
			return true;
		}
		else
		{
			return false;
		}
	}
}
