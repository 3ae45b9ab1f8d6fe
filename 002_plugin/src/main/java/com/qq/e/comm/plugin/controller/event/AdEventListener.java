package com.qq.e.comm.plugin.controller.event;

public interface AdEventListener {
    void handleAdEvent(PluginEvent event);
}
