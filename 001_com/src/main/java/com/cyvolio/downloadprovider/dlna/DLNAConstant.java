/*
 * String names for the UPnP media renderer device type and its AVTransport and RenderingControl
 * service types.
 */
package com.cyvolio.downloadprovider.dlna;

public class DLNAConstant {

    // UPNP DeviceTypes
    public static final String DEVICE_TYPE_MEDIA_RENDERER = "MediaRenderer";

    // UPNP ServiceTypes
    public static final String SERVICE_TYPE_AV_TRANSPORT = "AVTransport";
    public static final String SERVICE_TYPE_RENDERING_CONTROL = "RenderingControl";

}
