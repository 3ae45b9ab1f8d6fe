/*
 * Forwards the outcome of a stop request to the controller. Both failure and success post a task
 * to controller.mMainHandler. When that task runs and the controller is runnable, it completes the
 * Stop action flag and then reports true or false through onStopResult. Only the report is skipped
 * when no listener is set.
 */
package com.cyvolio.downloadprovider.dlna.core;

import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.avtransport.a.j;

class StopCommand extends j {
    final DLNAController controller;

    StopCommand(DLNAController controller, n service) {
        super(service);
        this.controller = controller;
    }

    @Override
    public void failure(e invocation, UpnpResponse operation, String defaultMsg) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // When isRunnable() is false the Stop flag is left untouched and the result is
                // discarded.
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.Stop);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onStopResult(false);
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
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.Stop);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onStopResult(true);
                    }
                }
            }
        });
    }
}
