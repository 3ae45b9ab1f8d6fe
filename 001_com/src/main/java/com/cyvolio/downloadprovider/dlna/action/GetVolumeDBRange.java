package com.cyvolio.downloadprovider.dlna.action;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.meta.n;

/**
 * The RenderingControl GetVolumeDBRange action, which the UPnP library has no callback for: the
 * renderer's answer is its lowest and highest volume in dB.
 */
public abstract class GetVolumeDBRange extends ActionCallback {

    public GetVolumeDBRange(n service) {
        super(service);
    }

    public abstract void received(e actionInvocation, int minValue, int maxValue);
}
