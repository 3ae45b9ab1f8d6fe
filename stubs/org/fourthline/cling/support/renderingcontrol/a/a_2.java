// Stand-in for Cling, the UPnP/DLNA stack (org.fourthline.cling, not served by a registry), named as
// its callers name it. No UPnP stack or renderer is here: every action answers failure.
// Asks a renderer for its volume.
package org.fourthline.cling.support.renderingcontrol.a;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.meta.n;

public abstract class a_2 extends ActionCallback {

    protected a_2(n service) {
        super(service);
    }

    public abstract void received(e invocation, int currentVolume);
}
