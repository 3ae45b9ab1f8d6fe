/*
 * Relays a get-volume request's result to the controller through tasks posted on
 * controller.mMainHandler. Each task checks controller.isRunnable(), completes the GetVolume
 * action flag, and then, if a listener is set, calls onGetVolumeResult. It passes true with the
 * received volume on success, or false with -1 on failure.
 */
package com.cyvolio.downloadprovider.dlna.core;

import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.renderingcontrol.a.a_2;

class VolumeQuery extends a_2 {
    final DLNAController controller;

    VolumeQuery(DLNAController controller, n service) {
        super(service);
        this.controller = controller;
    }

    @Override
    public void failure(e actionInvocation, UpnpResponse operation, String defaultMsg) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetVolume);
                    if (controller.mControllerCallback != null) {
                        // On failure the volume argument is fixed at -1 alongside false, so the
                        // flag, not the number, signals the error.
                        controller.mControllerCallback.onGetVolumeResult(false, -1);
                    }
                }
            }
        });
    }

    @Override
    public void received(e actionInvocation, final int currentVolume) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetVolume);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onGetVolumeResult(true, currentVolume);
                    }
                }
            }
        });
    }
}
