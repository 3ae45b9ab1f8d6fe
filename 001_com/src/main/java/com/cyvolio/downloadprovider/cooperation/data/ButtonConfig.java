package com.cyvolio.downloadprovider.cooperation.data;

/** A cooperating app's offer with what its reports send. */
public class ButtonConfig extends com.cyvolio.downloadprovider.cooperation.model.ButtonConfig {
    public int locationId;
    public String reportType;
    public String reportValue;
}
