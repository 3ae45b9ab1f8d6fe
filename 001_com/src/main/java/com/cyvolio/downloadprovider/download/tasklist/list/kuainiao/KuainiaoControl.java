/*
 * Holds shared state for a trial feature in one lazily created instance: a trial state, countdown
 * text, several flags and a listener. formatTime turns a second count into two-digit minute and
 * second strings kept in fields for display. The preference setters and the getter each create the
 * PreferenceHelper on the "kuainiao_trial" store the first time it is needed, using the
 * application instance, so any of them can be the first call. notifyListener passes a change on to
 * the one registered listener, if there is one.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.kuainiao;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.androidutil.PreferenceHelper;
import com.cyvolio.downloadprovider.discovery.kuainiao.model.KuainiaoInfo;

public final class KuainiaoControl {
     public PreferenceHelper preferences;
     private static KuainiaoControl instance;
     private int minutes;
     private int seconds;
     public long durationSeconds;
     public String minuteText;
     public String secondText;//seconds
     public states state = states.STATES_HAS_NOT_TRIAL;
     public boolean isAutoTrialOn = false;
     public String percent = "100";
     public boolean isClosed = false;
     public KuainiaoInfo discoveryInfo;
     KuainiaoListener listener;

     public enum states {
        STATES_HAS_NOT_TRIAL, STATES_SPEED_UP, STATES_IN_TRIAL, STATES_AFTER_TRIAL, STATES_EXCEPTION
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static KuainiaoControl getInstance() {
        if (instance == null) {
            instance = new KuainiaoControl();
        }
        return instance;
    }

    /**
     * Splits j seconds into minutes and seconds and pads each to at least two digits. For example,
     * 125 gives minutes 2 and seconds 5, so the text is "02" and "05". 120 takes the exact-minute
     * branch and gives "02" and "00". 45 gives "00" and "45". Minutes have no cap, so 6000 gives
     * "100".
     */
    public final void formatTime(long j) {
        if (j < 60) {
            this.minutes = 0;
            this.minuteText = "00";
            this.seconds = (int) j;
            if (this.seconds < 10) {
                this.secondText = "0" + this.seconds;
                return;
            } else {
                this.secondText = "" + this.seconds;
                return;
            }
        } else if (j % 60 == 0) {
            this.minutes = ((int) j) / 60;
            if (this.minutes < 10) {
                this.minuteText = "0" + this.minutes;
            } else {
                this.minuteText = "" + this.minutes;
            }
            this.secondText = "00";
        } else {
            this.minutes = ((int) j) / 60;
            if (this.minutes < 10) {
                this.minuteText = "0" + this.minutes;
            } else {
                this.minuteText = "" + this.minutes;
            }
            this.seconds = ((int) j) % 60;
            if (this.seconds < 10) {
                this.secondText = "0" + this.seconds;
            } else {
                this.secondText = "" + this.seconds;
            }
        }
    }

    /**
     * Appends str to the key, so each distinct str has its own shown flag.
     */
    public final void setKuainiaoShown(String str) {
        if (preferences == null) {
            preferences = new PreferenceHelper(BrothersApplication.getApplicationInstance(), "kuainiao_trial");
        }
        preferences.setBoolean("is_kuainiao_show" + str, true);
    }

    public final void setCloseTwoDays(String str) {
        if (preferences == null) {
            preferences = new PreferenceHelper(BrothersApplication.getApplicationInstance(), "kuainiao_trial");
        }
        preferences.setString("is_kuainiao_close_two_days", str);
    }

    public final void setClose15Days(String str) {
        if (preferences == null) {
            preferences = new PreferenceHelper(BrothersApplication.getApplicationInstance(), "kuainiao_trial");
        }
        preferences.setString("close15Days", str);
    }

    public final void setNoActionFiveDays(String str) {
        if (preferences == null) {
            preferences = new PreferenceHelper(BrothersApplication.getApplicationInstance(), "kuainiao_trial");
        }
        preferences.setString("kuainiao_no_action_five_days", str);
    }

    /**
     * Returns an empty string when the value has never been stored.
     */
    public final String getNoActionFiveDays() {
        if (preferences == null) {
            preferences = new PreferenceHelper(BrothersApplication.getApplicationInstance(), "kuainiao_trial");
        }
        return preferences.getString("kuainiao_no_action_five_days", "");
    }

    /**
     * Does nothing when no listener is registered.
     */
    public final void notifyListener() {
        if (this.listener != null) {
            this.listener.onChange();
        }
    }
}
