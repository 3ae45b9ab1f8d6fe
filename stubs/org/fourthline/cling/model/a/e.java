// Stand-in for Cling, the UPnP/DLNA stack (org.fourthline.cling, not served by a registry), named as
// its callers name it. No UPnP stack or renderer is here: every action answers failure.
// An invocation of one action on a service.
package org.fourthline.cling.model.a;

import org.fourthline.cling.model.meta.n;

public class e {
    final n service;

    public e(n service) {
        this.service = service;
    }
}
