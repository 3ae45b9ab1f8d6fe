/*
 * Turns the outcome of a device-capabilities request into a controller notification. Both failure
 * and received defer their work through controller.mMainHandler.post. The posted task checks
 * controller.isRunnable(), marks the GetDeviceCapabilities action complete, then calls
 * onGetDeviceCapabilitiesResult if a listener is set. Failure reports false with null; success
 * reports true with the received capabilities object.
 */
package com.cyvolio.downloadprovider.dlna.core;

import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.avtransport.a.b;
import org.fourthline.cling.support.model.a_2;

class DeviceCapabilitiesQuery extends b {
    /**
     * Shared with the posted tasks, which read the controller's state only when they run, not when
     * the response arrives.
     */
    final DLNAController controller;

    DeviceCapabilitiesQuery(DLNAController controller, n service) {
        super(service);
        this.controller = controller;
    }

    @Override
    public void failure(e invocation, UpnpResponse operation, String defaultMsg) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the controller is no longer runnable, nothing happens: the completion is not
                // recorded and the listener is not called.
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetDeviceCapabilities);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onGetDeviceCapabilitiesResult(false, null);
                    }
                }
            }
        });
    }

    @Override
    public void received(e actionInvocation, final a_2 deviceCapabilities) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetDeviceCapabilities);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onGetDeviceCapabilitiesResult(true, deviceCapabilities);
                    }
                }
            }
        });
    }
}
