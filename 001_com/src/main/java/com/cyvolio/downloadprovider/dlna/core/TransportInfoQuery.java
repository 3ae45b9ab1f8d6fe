/*
 * Delivers a transport-info request's result to the controller. The failure and received callbacks
 * each post a task to controller.mMainHandler. While controller.isRunnable() is true, the task
 * completes the GetTransportInfo action and then notifies onGetTransportInfoResult if a listener
 * is set. It passes false and null on failure, or true and the received transport info on success.
 */
package com.cyvolio.downloadprovider.dlna.core;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.avtransport.a.e;
import org.fourthline.cling.support.model.f;

class TransportInfoQuery extends e {
    final DLNAController controller;

    TransportInfoQuery(DLNAController controller, n service) {
        super(service);
        this.controller = controller;
    }

    @Override
    public void failure(org.fourthline.cling.model.a.e actionInvocation, UpnpResponse operation, String defaultMsg) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetTransportInfo);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onGetTransportInfoResult(false, null);
                    }
                }
            }
        });
    }

    @Override
    public void received(org.fourthline.cling.model.a.e actionInvocation, final f transportInfo) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both tasks use this guard, so a response that arrives after the controller stops
                // being runnable is dropped.
                if (controller.isRunnable()) {
                    // Completion is recorded ahead of the listener call, matching every other
                    // action.
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetTransportInfo);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onGetTransportInfoResult(true, transportInfo);
                    }
                }
            }
        });
    }
}
