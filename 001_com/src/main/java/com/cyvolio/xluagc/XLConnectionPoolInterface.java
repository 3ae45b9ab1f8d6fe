/*
 * Forwards the attaching and detaching of secure and insecure channel-change listeners to the
 * XLUagcCore singleton, returning the core's int result unchanged. Callers reach the instance the
 * core holds through XLUagcInterface.getConnectionPoolInterface.
 */
package com.cyvolio.xluagc;

import com.cyvolio.xluagc.core.XLUagcCore;
import com.cyvolio.xluagc.observer.ChannelChangeListener;

public class XLConnectionPoolInterface {
	public XLConnectionPoolInterface() {		
	}
	
	public int attachInsecurityChannelChanged(ChannelChangeListener.InsecurityChannelChangeListener listener) {
		return XLUagcCore.getInstance().attachInsecureChannelListener(listener);
	}

	public int attachSecurityChannelChanged(ChannelChangeListener.SecurityChannelChangeListener listener) {
		return XLUagcCore.getInstance().attachSecureChannelListener(listener);
	}

	public int detachInsecurityChannelChanged(ChannelChangeListener.InsecurityChannelChangeListener listener) {
		return XLUagcCore.getInstance().detachInsecureChannelListener(listener);
	}

	public int detachSecurityChannelChanged(ChannelChangeListener.SecurityChannelChangeListener listener) {
		return XLUagcCore.getInstance().detachSecureChannelListener(listener);
	}
}
