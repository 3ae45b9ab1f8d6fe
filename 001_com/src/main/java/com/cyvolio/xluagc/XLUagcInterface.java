/*
 * A static entry point to the XLUagcCore singleton covering init and uninit, debug mode, user
 * check-in and check-out, an immediate reconnect and check-in listener management, each returning
 * the core's int result. The three getters hand out the message, short-connection and
 * connection-pool objects that the core holds as fields.
 */
package com.cyvolio.xluagc;

import android.content.Context;

import com.cyvolio.xluagc.core.XLUagcCore;
import com.cyvolio.xluagc.observer.UserCheckInEventListener;

public class XLUagcInterface {
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private XLUagcInterface() {
		
	}
	
	public static int attachCheckInEventListener(UserCheckInEventListener listener)
	{
		return XLUagcCore.getInstance().attachCheckInListener(listener);
	}
	
	/**
	 * Takes no listener, unlike the attach call; the core decides what is detached.
	 */
	public static int detachCheckInEventListener()
	{
		return XLUagcCore.getInstance().detachCheckInListener();
	}
	
	public static XLConnectionPoolInterface getConnectionPoolInterface()
	{
		return XLUagcCore.getInstance().connectionPoolInterface;
	}
	
	public static XLMessageInterface getMessageInterface()
	{
		return XLUagcCore.getInstance().messageInterface;
	}
	
	public static XLShortConnInterface getShortConnInterface()
	{
		return XLUagcCore.getInstance().shortConnInterface;
	}

	/**
	 * 立即重连
	 */
	public static int immediatelyReconnect() {
		return XLUagcCore.getInstance().reconnect();
	}
	
	public static int init(Context context, String partnerId, String deviceId, String pubKey, String priKey)
	{
		return XLUagcCore.getInstance().init(context, partnerId, deviceId, pubKey, priKey);
	}
	
	public static int setDebugMode(boolean enable)
	{
		return XLUagcCore.getInstance().setDebugMode(enable);
	}
	
	public static int uninit()
	{
		return XLUagcCore.getInstance().uninit();
	}
	
	public static int userCheckin(String uid, String sessionId)
	{
		return XLUagcCore.getInstance().userCheckin(uid, sessionId);
	}
	
	/**
	 * Maps to the core's checkout method, the counterpart of userCheckin.
	 */
	public static int userCheckout()
	{
		return XLUagcCore.getInstance().checkout();
	}
}
