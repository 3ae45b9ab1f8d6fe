/*
 * Answers the "vcheck" plugin request by taking a snapshot of the ad view's visibility, the screen
 * state, and where the view sits on screen. handle() sends that snapshot back as a JSON RESULT
 * event through the controller's event dispatcher. A single shared instance is created on the
 * first getInstance() call.
 */
package com.qq.e.comm.plugin.webview.check;

import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.bridge.PluginEvent;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;
import com.qq.e.comm.util.GDTLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class VisibilityCheckHandler implements PluginHandler {

    private VisibilityCheckHandler() {
    }

    public static final VisibilityCheckHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final void handle(AdController ctrl, PluginRequest request) {
        GDTLogger.d("InWebView VisibilityCheck Handler");
        Map<String, Object> result = new HashMap<String, Object>();
        // Window visibility and the controller's own view visibility are reported as separate
        // booleans, so either one can be false on its own.
        result.put("windowVisibility", (ctrl.getView().getWindowVisibility() == View.VISIBLE));
        result.put("visibility", (ctrl.getViewVisibility(false) == View.VISIBLE));

        PowerManager powerManager = (PowerManager) ctrl.getView().getContext().getSystemService(Context.POWER_SERVICE);
        // screenOn describes the device screen and does not depend on the view.
        result.put("screenOn", powerManager.isScreenOn());

        result.put("width", ctrl.getWidth());
        result.put("height", ctrl.getHeight());

        int[] rect = new int[2];
        // Fills rect with the screen coordinates, in pixels, of the view's top-left corner.
        ctrl.getView().getLocationOnScreen(rect);
        int x = rect[0];
        int y = rect[1];
        // sw and sh give the display size in pixels next to the view's rectangle; for example, a
        // view at y=1800 with h=300 on sh=1920 runs 180 px past the bottom edge.
        DisplayMetrics dm = ctrl.getView().getContext().getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;

        Map<String, Object> location = new HashMap<String, Object>();
        location.put("x", x);
        location.put("y", y);
        location.put("w", ctrl.getWidth());
        location.put("h", ctrl.getHeight());
        location.put("sw", w);
        location.put("sh", h);
        result.put("location", location);

        // Building a JSONObject from the map turns the nested location map into a nested JSON
        // object in the payload.
        ctrl.getEventDispatcher().dispatch(
                new PluginEvent(request, PluginEvent.EventType.RESULT, new JSONObject(result).toString())
        );
    }

    @Override
    public final String getName() {
        return "vcheck";
    }

    /**
     * Class initialisation of this holder creates INSTANCE once, on the first access from
     * getInstance().
     */
    static final class InstanceHolder {
        static final VisibilityCheckHandler INSTANCE = new VisibilityCheckHandler();
    }
}
