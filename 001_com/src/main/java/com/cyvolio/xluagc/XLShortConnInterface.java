/*
 * A short-connection facade reached through XLUagcInterface.getShortConnInterface; errorName and
 * strError turn an error code into text by asking the XLUagcCore singleton.
 */
package com.cyvolio.xluagc;

import com.cyvolio.xluagc.core.TaskIdBase;
import com.cyvolio.xluagc.core.XLUagcCore;
import com.cyvolio.xluagc.observer.AGWHttpDNSObserver;
import com.cyvolio.xluagc.observer.CommunicateObserver;
import com.cyvolio.xluagc.observer.HttpDNSObserver;

public class XLShortConnInterface {
	/**
	 * A subclass of TaskIdBase with no members of its own, typing the ids passed to the
	 * short-connection calls.
	 */
	public static class XLShortConnTaskID extends TaskIdBase{
		
	}
	
	public XLShortConnInterface() {
		
	}
	
	public void cancelGetAddrInfo(XLShortConnTaskID taskID)
	{
		XLUagcCore.getInstance();
	}
	
	public void cancelRequest(XLShortConnTaskID taskID)
	{
		XLUagcCore.getInstance();
	}
	
	public String errorName(int errorCode)
	{
		// Returns whatever name the core maps this code to.
		return XLUagcCore.getInstance().errorName(errorCode);
	}
	
	public int getAddrInfo(String host, int tryCount, XLShortConnTaskID taskID, AGWHttpDNSObserver observer)
	{
		XLUagcCore.getInstance();
		return 3;
	}
	
	public int getAddrInfo(String host, XLShortConnTaskID taskID, HttpDNSObserver observer)
	{
		XLUagcCore.getInstance();
		return 3;
	}
	
	public void reportConnectStatus(String host, int port, int time, boolean ok, long cost)
	{
		XLUagcCore.getInstance();
	}
	
	public void reportConnectStatus(String host, boolean ok, long cost)
	{
		XLUagcCore.getInstance();
	}

	public int startCommunicateTask(CommunicateData data, XLShortConnTaskID taskId, CommunicateObserver observer)
	{
		XLUagcCore.getInstance();
		return 3;
	}

	public void stopCommunicateTask(XLShortConnTaskID taskId)
	{
		XLUagcCore.getInstance();
	}
	
	public String strError(int errorCode)
	{
		// Takes the same code as errorName; the core decides the text each of them returns.
		return XLUagcCore.getInstance().strError(errorCode);
	}
}
