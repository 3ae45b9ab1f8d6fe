package com.qq.e.comm.plugin.controller.handler;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;

/** The page's view: "resize" gives the page view the ad's size (width and height in dp). */
public class ViewHandler implements PluginHandler {
    private static final ViewHandler INSTANCE = new ViewHandler();

    protected ViewHandler() {
    }

    public static ViewHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(AdController controller, PluginRequest request) {
        if ("resize".equals(request.getAction())) {
            View view = controller.getView();
            int width = AdUtil.dipToPx(view.getContext(), request.getParams().optInt("width"));
            int height = AdUtil.dipToPx(view.getContext(), request.getParams().optInt("height"));
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            } else {
                params.width = width;
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }

    @Override
    public String getName() {
        return "view";
    }
}
