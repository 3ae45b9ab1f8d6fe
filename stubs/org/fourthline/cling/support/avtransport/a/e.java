// Stand-in for Cling, the UPnP/DLNA stack (org.fourthline.cling, not served by a registry), named as
// its callers name it. No UPnP stack or renderer is here: every action answers failure.
// Asks a renderer for its transport info.
package org.fourthline.cling.support.avtransport.a;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.model.f;

public abstract class e extends ActionCallback {

    protected e(n service) {
        super(service);
    }

    public abstract void received(org.fourthline.cling.model.a.e invocation, f value);
}
