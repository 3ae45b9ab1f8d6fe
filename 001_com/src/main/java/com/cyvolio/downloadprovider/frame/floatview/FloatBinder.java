package com.cyvolio.downloadprovider.frame.floatview;

import com.cyvolio.downloadprovider.aidl.FloatAidl;

/** The float service's binder: shows the float window, applies the float setting, shuts the float down. */
public final class FloatBinder extends FloatAidl {
    private final FloatService service;

    FloatBinder(FloatService service) {
        this.service = service;
    }

    public void showFloat(boolean hidden) {
        FloatService.requestShowFloatView(service, hidden);
    }

    public void applyConfig() {
        FloatService.applyConfig(service);
    }

    public void shutdown() {
        FloatService.shutdown(service);
    }
}
