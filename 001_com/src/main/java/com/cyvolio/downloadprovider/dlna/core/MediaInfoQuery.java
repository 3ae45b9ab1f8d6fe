/*
 * Reports a media-info request's result to the controller from a task posted on
 * controller.mMainHandler. In either outcome the task acts only while controller.isRunnable()
 * holds. It clears the GetMediaInfo action through completeActionCallback and then, if a listener
 * exists, calls onGetMediaInfoResult: false with null on failure, true with the received object
 * otherwise.
 */
package com.cyvolio.downloadprovider.dlna.core;

import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.avtransport.a.c;
import org.fourthline.cling.support.model.b;

class MediaInfoQuery extends c {
    final DLNAController controller;

    MediaInfoQuery(DLNAController controller, n service) {
        super(service);
        this.controller = controller;
    }

    @Override
    public void failure(e actionInvocation, UpnpResponse operation, String defaultMsg) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetMediaInfo);
                    // The listener is looked up when the task runs, not when the response arrives,
                    // so a listener set or cleared in between decides who is told.
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onGetMediaInfoResult(false, null);
                    }
                }
            }
        });
    }

    @Override
    public void received(e actionInvocation, final b mediaInfo) {
        this.controller.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller.isRunnable()) {
                    controller.completeActionCallback(DLNAController.ActionCallbackFlag.GetMediaInfo);
                    if (controller.mControllerCallback != null) {
                        controller.mControllerCallback.onGetMediaInfoResult(true, mediaInfo);
                    }
                }
            }
        });
    }
}
