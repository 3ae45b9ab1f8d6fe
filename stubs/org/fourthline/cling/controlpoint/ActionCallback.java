// Stand-in for Cling, the UPnP/DLNA stack (org.fourthline.cling, not served by a registry), named as
// its callers name it. No UPnP stack or renderer is here: every action answers failure.
// An action sent to a service; run() answers failure, as no device can be reached.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;

public abstract class ActionCallback implements Runnable {
    protected final e actionInvocation;

    protected ActionCallback(n service) {
        actionInvocation = new e(service);
    }

    @Override
    public void run() {
        failure(actionInvocation, null, "No UPnP stack to send the action");
    }

    public void success(e invocation) {
    }

    public abstract void failure(e invocation, UpnpResponse operation, String defaultMsg);
}
