/*
 * Tracks the battery by registering a receiver for battery-change broadcasts and copying each
 * broadcast's level, scale, status and health into fields that the getters return. Every value
 * reads -1 until the first broadcast arrives; init starts tracking and uninit stops it.
 */
package telvodor.deviceutility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class XLBatteryGetter {
	private int mBatteryLevel = -1;
	private int mBatteryScale = -1;
	private int mBatteryStatus = -1;
	private int mBatteryHealth = -1;
	private int mBatteryRatio = -1;
	private Context mContext = null;
	private BroadcastReceiver mBatteryChangeReceiver = null;

	/**
	 * The battery-changed broadcast is sticky, so registering normally delivers the latest state
	 * at once. The receiver object is kept and reused across repeated init calls.
	 */
	public void init(Context context) {
		mContext = context;
		if (null == mBatteryChangeReceiver) {
			mBatteryChangeReceiver = new BatteryChangeReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		mContext.registerReceiver(mBatteryChangeReceiver, filter);
	}

	public void uninit() {
		// unregisterReceiver throws if the receiver is not registered, for example when uninit
		// runs twice, and the catch keeps that from escaping.
		try {
			mContext.unregisterReceiver(mBatteryChangeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getmBatteryLevel() {
		return mBatteryLevel;
	}

	public int getmBatteryScale() {
		return mBatteryScale;
	}

	public int getmBatteryStatus() {
		return mBatteryStatus;
	}
	
	public int getmBatteryHealth() {
		return mBatteryHealth;
	}

	public int getmBatteryRatio() {
		return mBatteryRatio;
	}

	/**
	 * Stores the raw level and scale and the ratio in percent; a missing level or scale keeps it -1.
	 */
	private class BatteryChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			mBatteryLevel = intent.getIntExtra("level", -1);
			mBatteryScale = intent.getIntExtra("scale", -1);
			mBatteryStatus = intent.getIntExtra("status", -1);
			mBatteryHealth = intent.getIntExtra("health", -1);
			// Example: level 45 and scale 200 give 45*100/200 = 22, since integer division
			// truncates.
			mBatteryRatio = mBatteryLevel >= 0 && mBatteryScale > 0 ? mBatteryLevel * 100 / mBatteryScale : -1;
		}
	}

}
