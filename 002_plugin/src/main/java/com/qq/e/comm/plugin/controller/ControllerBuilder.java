package com.qq.e.comm.plugin.controller;

import android.content.Context;

import com.qq.e.comm.plugin.controller.event.AdEventListener;
import com.qq.e.comm.plugin.url.AdUrlBuilder;

/** Makes the controller of a container's ad page; the page asks the ad server with the container's token. */
public final class ControllerBuilder {
    private final Context context;
    private final AdContainer container;
    private AdEventListener listener;
    private boolean transparentBackground;
    private boolean fullScreen;

    public ControllerBuilder(Context context, AdContainer container) {
        this.context = context;
        this.container = container;
    }

    public ControllerBuilder setAdEventListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    public ControllerBuilder setTransparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
        return this;
    }

    public ControllerBuilder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public AdController build() {
        return new AdController(context, container.getPosId(), container.getAdType(),
                AdUrlBuilder.AD_SERVER + "?" + container.getToken(), transparentBackground, fullScreen, true, listener);
    }
}
