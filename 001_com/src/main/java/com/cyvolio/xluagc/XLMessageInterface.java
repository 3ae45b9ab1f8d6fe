/*
 * A message-side facade over the XLUagcCore singleton. It registers an observer per service type,
 * joins and leaves groups, pulls messages and reads the long-connection state, each returning the
 * core's result unchanged. The deprecated calls take an XLMessageTaskID to identify the task and
 * pass OnlineMsgData or UserMsgData through as is. The instance is reached through
 * XLUagcInterface.getMessageInterface.
 */
package com.cyvolio.xluagc;

import com.cyvolio.xluagc.core.TaskIdBase;
import com.cyvolio.xluagc.core.XLUagcCore;
import com.cyvolio.xluagc.observer.KickoutNotify;
import com.cyvolio.xluagc.observer.MessageObserver;

import java.util.List;

public class XLMessageInterface {
	/**
	 * A subclass of TaskIdBase with no members of its own, giving message tasks a distinct id
	 * type.
	 */
	public static class XLMessageTaskID extends TaskIdBase{
		
	}
	
	public XLMessageInterface() {
		
	}
	
	@Deprecated
	public int deleteOnline(XLMessageTaskID taskID, OnlineMsgData onlineMsgData)
	{
		return XLUagcCore.getInstance().deleteOnline(taskID, onlineMsgData);

	}
	
	@Deprecated
	public boolean getCurUserCheckinState()
	{
		return XLUagcCore.getInstance().getCurUserCheckinState();
	}
	
	public int getLongConnState()
	{
		return XLUagcCore.getInstance().getLongConnState();
	}

	/**
	 * needReply and autoSet go straight to XLUagcCore.joinGroup, and the list may hold several
	 * group ids for the one service type.
	 */
	public int joinGroupID(String serviceType, List<String> gids,
			boolean needReply, boolean autoSet) {
		return XLUagcCore.getInstance().joinGroup(serviceType, gids, needReply, autoSet);

	}

	public int leaveGroupID(String serviceType, List<String> gids,
			boolean needReply) {
		return XLUagcCore.getInstance().leaveGroup(serviceType, gids, needReply);
	}

	public int pullMsg(String serviceType, String seqId)
	{
		return XLUagcCore.getInstance().pullMsg(serviceType, seqId);
	}

	public int registerServiceType(String serviceType, MessageObserver observer)
	{
		return XLUagcCore.getInstance().registerServiceType(serviceType, observer);
	}
	
	@Deprecated
	public int sendUserMsg(XLMessageTaskID taskID, String uid, UserMsgData data)
	{
		return XLUagcCore.getInstance().sendUserMsg(taskID, uid, data);
	}
	
	/**
	 * Removes by service type alone, so no observer reference is needed.
	 */
	public int unregisterServiceType(String serviceType)
	{
		return XLUagcCore.getInstance().unregisterServiceType(serviceType);
	}
	
	@Deprecated
	public int uploadOnline(XLMessageTaskID taskID, OnlineMsgData onlineMsgData, KickoutNotify notify)
	{
		return XLUagcCore.getInstance().uploadOnline(taskID, onlineMsgData, notify);
	}
}
