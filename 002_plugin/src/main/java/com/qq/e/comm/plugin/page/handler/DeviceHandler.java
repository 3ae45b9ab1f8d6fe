package com.qq.e.comm.plugin.page.handler;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.DeviceStatus;
import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.bridge.PluginEvent;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;
import com.qq.e.comm.util.GDTLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** The page asks about the device: its id, network, Android version and screen density. */
public final class DeviceHandler implements MessageHandler {
    private static final DeviceHandler INSTANCE = new DeviceHandler();

    private DeviceHandler() {
    }

    public static DeviceHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(AdController controller, PluginRequest request) {
        DeviceStatus device = GDTADManager.getInstance().getDeviceStatus();
        try {
            JSONObject result = new JSONObject().put("did", device.getDid()).put("conn", device.getNetworkType().getConnValue())
                    .put("apil", device.getVersion()).put("density", device.getDeviceDensity());
            controller.getEventDispatcher().dispatch(new PluginEvent(request, PluginEvent.EventType.RESULT, result.toString()));
        } catch (JSONException e) {
            GDTLogger.e("Exception while answer device info", e);
        }
    }

    @Override
    public String getName() {
        return "device";
    }
}
