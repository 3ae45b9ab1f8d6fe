package com.qq.e.comm.plugin.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.controller.event.AdEventListener;
import com.qq.e.comm.plugin.controller.event.PluginEvent;
import com.qq.e.comm.plugin.controller.handler.PluginHandler;
import com.qq.e.comm.plugin.controller.message.ActionMessage;

import java.util.List;

/**
 * The controller of an ad's page (see webview.AdController): the page's handlers, the bridge the
 * plug-in's messages go to the page through, and the ad listener its events reach, on the main
 * thread. Made by ControllerBuilder.
 */
public class AdController extends com.qq.e.comm.plugin.webview.AdController {
    private final AdEventListener listener;
    private final Bridge bridge = new Bridge();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected AdController(Context context, String posId, AdType adType, String adUrl, boolean transparentBackground,
            boolean fullScreen, boolean jsEnabled, AdEventListener listener) {
        super(context, posId, adType, adUrl, transparentBackground, fullScreen, jsEnabled);
        this.listener = listener;
    }

    public void setHandlers(List<? extends PluginHandler> handlers) {
        for (PluginHandler handler : handlers) {
            addHandler(handler);
        }
    }

    public Bridge getBridge() {
        return bridge;
    }

    @Override
    public void dispatchEvent(final PluginEvent event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    /** Hands an ad event to the ad's listener (on the main thread). */
    protected void deliver(PluginEvent event) {
        if (listener != null) {
            listener.handleAdEvent(event);
        }
    }

    /** Carries the plug-in's messages to the page. */
    public final class Bridge {
        public void sendMessage(ActionMessage message) {
            sendToPage(message.getName(), message.getParams());
        }

        public void send(ActionMessage message) {
            sendMessage(message);
        }
    }
}
