// Stand-in for Cling, the UPnP/DLNA stack (org.fourthline.cling, not served by a registry), named as
// its callers name it. No UPnP stack or renderer is here: every action answers failure.
// A transport action (play, pause, stop) on a renderer.
package org.fourthline.cling.support.avtransport.a;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.n;

public abstract class j extends ActionCallback {

    protected j(n service) {
        super(service);
    }
}
