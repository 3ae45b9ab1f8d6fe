// Stand-in for Cling, the UPnP/DLNA stack (org.fourthline.cling, not served by a registry), named as
// its callers name it. No UPnP stack or renderer is here: every action answers failure.
// Sets the volume of a renderer.
package org.fourthline.cling.support.renderingcontrol.a;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.n;

public abstract class b extends ActionCallback {
    protected final long volume;

    protected b(n service, long volume) {
        super(service);
        this.volume = volume;
    }
}
