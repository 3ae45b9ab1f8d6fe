/*
 * Runs a pulse task on a java.util.Timer every five minutes, first after five minutes, until
 * stopped; a cancelled Timer cannot be scheduled again.
 */
package com.cyvolio.downloadprovider.member.login.net;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class PulseBox
{
	private final Timer timer = new Timer();
	private TimerTask timerTask = new PulseTimerTask(this);
	Handler handler = new PulseHandler(this);
	
	public void startPulseBox(){
		
		timer.schedule(timerTask, 300000, 300000);
		
	}
	
	public void stopPulseBox(){
		timer.cancel();
		timerTask = null;
		handler = null;
	}
}
