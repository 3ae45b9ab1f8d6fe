package com.qq.e.comm.plugin.webview.bridge;

/** What the plug-in answers a request of the ad page: its result, or an error. */
public final class PluginEvent {
    public enum EventType {
        RESULT, ERROR
    }

    private final PluginRequest request;
    private final EventType type;
    private final String data;

    public PluginEvent(PluginRequest request, EventType type, String data) {
        this.request = request;
        this.type = type;
        this.data = data;
    }

    public PluginRequest getRequest() {
        return request;
    }

    public EventType getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
