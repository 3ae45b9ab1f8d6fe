/*
 * Relays a play request's outcome to the controller through its main handler. Either outcome posts
 * a task that does nothing once controller.isRunnable() is false. Otherwise it completes the Play
 * action flag and, if mControllerCallback is set, calls onPlayResult with true for success or
 * false for failure.
 */
package com.cyvolio.downloadprovider.dlna.core;

import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.avtransport.a.g;

class PlayCommand extends g {
    final DLNAController controller;

    PlayCommand(DLNAController controller, n service) {
        super(service);
        this.controller = controller;
    }

    @Override
    public void failure(e actionInvocation, UpnpResponse operation, String defaultMsg) {
        // The failure path does not touch the controller directly; it only queues a task, and the
        // handler runs that task later.
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.Play);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onPlayResult(false);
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
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.Play);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onPlayResult(true);
                    }
                }
            }
        });
    }
}
