package com.cyvolio.darkroom.util;

/**
 * Told by PowerReceiver of each battery broadcast: the charge in percent (-1 when unknown) and
 * whether the battery is charging.
 */
public interface BatteryListener {
    void onPercentChanged(int percent);

    void onChargingChanged(boolean charging);
}
