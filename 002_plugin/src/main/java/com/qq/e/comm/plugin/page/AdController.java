package com.qq.e.comm.plugin.page;

import android.content.Context;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.page.event.AdEventListener;
import com.qq.e.comm.plugin.page.event.PluginEvent;

/** The controller of a page ad (the interstitial's): as controller.AdController, its events go to a life-event listener. */
public class AdController extends com.qq.e.comm.plugin.controller.AdController {
    private final AdEventListener eventListener;

    AdController(Context context, String posId, AdType adType, String adUrl, boolean jsEnabled, AdEventListener eventListener) {
        super(context, posId, adType, adUrl, false, false, jsEnabled, null);
        this.eventListener = eventListener;
    }

    @Override
    protected void deliver(com.qq.e.comm.plugin.controller.event.PluginEvent event) {
        if (eventListener != null) {
            eventListener.onADLifeEvent(new PluginEvent(event.getType(), event.getParams()));
        }
    }
}
