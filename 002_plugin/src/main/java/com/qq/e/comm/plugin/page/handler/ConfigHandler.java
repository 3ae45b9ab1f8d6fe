package com.qq.e.comm.plugin.page.handler;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.bridge.PluginEvent;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;

/** The page asks a setting of its placement ("key"); the answer is its number (or "def" when it has none). */
public final class ConfigHandler implements MessageHandler {
    private static final ConfigHandler INSTANCE = new ConfigHandler();

    private ConfigHandler() {
    }

    public static ConfigHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(AdController controller, PluginRequest request) {
        int value = GDTADManager.getInstance().getSM().getIntegerForPlacement(request.getParams().optString("key"),
                controller.getAdInfo().getPosId(), request.getParams().optInt("def"));
        controller.getEventDispatcher().dispatch(new PluginEvent(request, PluginEvent.EventType.RESULT, String.valueOf(value)));
    }

    @Override
    public String getName() {
        return "config";
    }
}
