package com.qq.e.comm.plugin.controller.handler;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.plugin.applink.ClickUtil;
import com.qq.e.comm.plugin.controller.event.AdEventType;
import com.qq.e.comm.plugin.controller.event.PluginEvent;
import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;

import org.json.JSONObject;

/**
 * A click on the page's ad: the ad gets the click event (with the action type, acttype), then the
 * click goes its way (ClickUtil.click). Whether an app's download asks first is the placement's
 * "download_confirm" setting: 0 on mobile networks, 1 always, 2 never.
 */
public class ClickHandler implements PluginHandler {
    private static final ClickHandler INSTANCE = new ClickHandler();

    protected ClickHandler() {
    }

    public static ClickHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(AdController controller, PluginRequest request) {
        JSONObject params = request.getParams();
        int acttype = params.optInt("acttype", 0);
        controller.dispatchEvent(new PluginEvent(AdEventType.Clicked, params));
        AdController.AdInfo info = controller.getAdInfo();
        ClickUtil.ClickConfig config = new ClickUtil.ClickConfig();
        config.trackingType = acttype;
        int confirm = GDTADManager.getInstance().getSM().getIntegerForPlacement("download_confirm", info.getPosId(), 0);
        config.confirmAlways = confirm == 1;
        config.confirmOnMobile = confirm == 0;
        ClickUtil.ClickCallback callback = new ClickUtil.ClickCallback(info.getPosId(), info.getAdType(), info.getTraceId());
        Context context = controller.getView().getContext();
        callback.width = AdUtil.pxToDip(context, controller.getWidth());
        callback.height = AdUtil.pxToDip(context, controller.getHeight());
        ClickUtil.click(controller, context, controller.getAdData(), config, callback);
    }

    @Override
    public String getName() {
        return "click";
    }
}
