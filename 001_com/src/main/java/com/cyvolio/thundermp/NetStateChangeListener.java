/*
 * On every broadcast, reads the current network state and looks up the local IP as an int only for
 * states 0 and 1, otherwise sending 0. It then passes both values to native code.
 */
package com.cyvolio.thundermp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.thundermp.util.AndroidUtil;
import com.cyvolio.thundermp.util.Util;

public class NetStateChangeListener extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int netstate = AndroidUtil.getNetState(context);
		int ip = 0;
		if (netstate == 0 || netstate == 1) {
			ip = Util.getlocalIpInt(context);
		}
		TMPSocketServer.notifyJniNetChange(netstate, ip);
	}
}
