package telvodor.tools;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timers that post a message to a handler: repeatedly every period, or once after a timeout.
 * stopAllTimer cancels every timer this creator made.
 */
public class TimerCreator {
	private final Timer mTimer = new Timer("TimerCreator", true);

	public void generateTimer(Handler handler, int msgId, long period) {
		mTimer.scheduleAtFixedRate(post(handler, msgId, null), period, period);
	}

	public void generateTimeoutTimer(Handler handler, int msgId, Object obj, long timeout) {
		mTimer.schedule(post(handler, msgId, obj), timeout);
	}

	public void stopAllTimer() {
		mTimer.cancel();
	}

	private static TimerTask post(final Handler handler, final int msgId, final Object obj) {
		return new TimerTask() {
			@Override
			public void run() {
				handler.sendMessage(Message.obtain(handler, msgId, obj));
			}
		};
	}
}
