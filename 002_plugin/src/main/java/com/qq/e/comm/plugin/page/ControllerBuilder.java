package com.qq.e.comm.plugin.page;

import android.content.Context;

import com.qq.e.comm.plugin.page.event.AdEventListener;

/** Makes the controller of a container's ad page; the page asks the ad server at the container's ad address. */
public final class ControllerBuilder {
    private final Context context;
    private final AdContainer container;
    private AdEventListener eventListener;
    private boolean jsEnabled;

    public ControllerBuilder(Context context, AdContainer container) {
        this.context = context;
        this.container = container;
    }

    public ControllerBuilder setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    public ControllerBuilder setJsEnabled(boolean jsEnabled) {
        this.jsEnabled = jsEnabled;
        return this;
    }

    public AdController build() {
        return new AdController(context, container.getPosId(), container.getAdType(), container.getAdUrl(), jsEnabled, eventListener);
    }
}
