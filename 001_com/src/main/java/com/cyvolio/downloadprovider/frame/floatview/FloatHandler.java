package com.cyvolio.downloadprovider.frame.floatview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The float service's main-thread messages: 12000 from the monitor (arg1 1: the float window is
 * wanted, 0: not), 12001 removes all float views, 12004 hides the float window half away after a
 * while, 12005 closes the float window for good (its setting off).
 */
final class FloatHandler extends Handler {
    private final FloatService service;

    FloatHandler(FloatService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 12000:
                if (msg.arg1 == 1) {
                    if (!service.isFloatShown()) {
                        FloatService.requestShowFloatView(service, false);
                    }
                } else if (service.isFloatShown()) {
                    service.removeFloatView();
                }
                break;
            case 12001:
                service.removeAllViews();
                break;
            case 12004:
                service.autoHideFloat();
                break;
            case 12005:
                service.relaxConfig.setWantToShow(false);
                FloatService.applyConfig(service);
                break;
            default:
                break;
        }
    }
}
