/*
 * Reports the result of a volume dB range request to the controller. It builds on the project's
 * GetVolumeDBRange action and overrides failure and received so that each posts a task on
 * controller.mMainHandler. While the controller is runnable, that task completes the
 * GetVolumeDBRange flag and, if a listener exists, calls onGetVolumeDBRangeResult.
 */
package com.cyvolio.downloadprovider.dlna.core;

import com.cyvolio.downloadprovider.dlna.action.GetVolumeDBRange;

import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;

class VolumeDBRangeQuery extends GetVolumeDBRange {
    final DLNAController controller;

    VolumeDBRangeQuery(DLNAController controller, n service) {
        super(service);
        this.controller = controller;
    }

    @Override
    public void failure(e actionInvocation, UpnpResponse operation, String defaultMsg) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetVolumeDBRange);
                    if (controller.mControllerCallback != null) {
                        // Failure sends -1 for both minimum and maximum alongside false, so
                        // listeners must test the flag before using the numbers.
                        controller.mControllerCallback.onGetVolumeDBRangeResult(false, -1, -1);
                    }
                }
            }
        });
    }

    @Override
    public void received(e actionInvocation, final int min, final int max) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetVolumeDBRange);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onGetVolumeDBRangeResult(true, min, max);
                    }
                }
            }
        });
    }
}
