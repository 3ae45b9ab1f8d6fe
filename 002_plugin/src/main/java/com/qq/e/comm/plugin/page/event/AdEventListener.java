package com.qq.e.comm.plugin.page.event;

public interface AdEventListener {
    void onADLifeEvent(PluginEvent event);
}
