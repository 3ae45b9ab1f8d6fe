/*
 * Passes a position-info request's result to the controller through tasks posted on
 * controller.mMainHandler. Each task acts only while controller.isRunnable() is true. It marks
 * GetPositionInfo complete and then, if a listener is present, calls onGetPositionInfoResult with
 * false and null after a failure, or with true and the received position object after success.
 */
package com.cyvolio.downloadprovider.dlna.core;

import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.avtransport.a.d;
import org.fourthline.cling.support.model.c;

class PositionInfoQuery extends d {
    final DLNAController controller;

    PositionInfoQuery(DLNAController controller, n service) {
        super(service);
        this.controller = controller;
    }

    @Override
    public void failure(e actionInvocation, UpnpResponse operation, String defaultMsg) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetPositionInfo);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onGetPositionInfoResult(false, null);
                    }
                }
            }
        });
    }

    /**
     * positionInfo is final so the posted task can capture it; the task hands over this same
     * reference without reading it.
     */
    @Override
    public void received(e actionInvocation, final c positionInfo) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetPositionInfo);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onGetPositionInfoResult(true, positionInfo);
                    }
                }
            }
        });
    }
}
