/*
 * Turns each battery broadcast into two calls on one listener: first a charge percentage, then a
 * charging flag.
 */
package com.cyvolio.darkroom.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class PowerReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        int percent = -1;
        // Percent stays -1 when either extra is missing or scale is zero. For example, level 45
        // and scale 50 give 4500/50 = 90.
        if(level >= 0 && scale > 0){
        	percent = (level*100/scale);
        }
        
        
        batteryListener.onPercentChanged(percent);
        
        
		// Only the charging status reports true. Full, discharging and every other status report
		// false.
		switch(status){
		case BatteryManager.BATTERY_STATUS_CHARGING:
			batteryListener.onChargingChanged(true);
			break;
		default:
			batteryListener.onChargingChanged(false);
			break;
		}
	}
	
	private BatteryListener batteryListener;

	public void setBatteryListener(BatteryListener batteryListener) {
		this.batteryListener = batteryListener;
	}
}
