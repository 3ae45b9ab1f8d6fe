package com.qq.e.comm.plugin.page.handler;

import com.qq.e.comm.plugin.download.DownloadManager;
import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.bridge.PluginEvent;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;

/** The page asks the download status of an app ("pkg"): the DownloadManager's flags (installed, downloading, downloaded). */
public final class DownloadHandler implements MessageHandler {
    private static final DownloadHandler INSTANCE = new DownloadHandler();

    private DownloadHandler() {
    }

    public static DownloadHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(AdController controller, PluginRequest request) {
        int status = DownloadManager.getInstance().getStatus(request.getParams().optString("pkg"));
        controller.getEventDispatcher().dispatch(new PluginEvent(request, PluginEvent.EventType.RESULT, String.valueOf(status)));
    }

    @Override
    public String getName() {
        return "download";
    }
}
