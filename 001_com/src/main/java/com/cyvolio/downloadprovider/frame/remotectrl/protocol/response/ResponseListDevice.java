/*
 * Reply holding a list of RemoteDevice entries. The list is null until assigned, and the object
 * can be built empty or from a generic Response.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol.response;

import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;

import java.util.List;

public class ResponseListDevice extends Response {

    public List<RemoteDevice> mDevices;

    public ResponseListDevice() {
    }
    public ResponseListDevice(Response another) {
        super(another);
    }
}
