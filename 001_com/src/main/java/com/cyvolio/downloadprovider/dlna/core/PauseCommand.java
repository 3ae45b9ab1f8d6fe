/*
 * Relays the result of a pause request to the controller. Success and failure each post a task to
 * controller.mMainHandler. While the controller is runnable, that task completes the Pause action
 * flag and then passes true or false to onPauseResult if a listener is registered. The status and
 * message in the failure response are not forwarded.
 */
package com.cyvolio.downloadprovider.dlna.core;

import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.avtransport.a.f;

class PauseCommand extends f {
    final DLNAController controller;

    PauseCommand(DLNAController controller, n service) {
        super(service);
        this.controller = controller;
    }

    @Override
    public void failure(e actionInvocation, UpnpResponse operation, String defaultMsg) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    // Completion is marked even when no listener is set, because it sits outside
                    // the null check on mControllerCallback.
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.Pause);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onPauseResult(false);
                    }
                }
            }
        });
    }

    @Override
    public void success(e invocation) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.Pause);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onPauseResult(true);
                    }
                }
            }
        });
    }
}
