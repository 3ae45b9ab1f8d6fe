/*
 * Result of a device query, holding the listed remote devices, or null while unset.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.logic.result;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;

import java.util.List;

public class ResultQueryDevice extends Result {
    public List<RemoteDevice> mDevs = null;
}
