package com.cyvolio.downloadprovider.dlna.core;

import org.fourthline.cling.model.a.e;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.renderingcontrol.a.b;

/**
 * Adapts a set-volume action to the controller: both outcomes are handed to the main handler, with
 * the work done by separate runnables that receive this command.
 */
class SetVolumeCommand extends b {
    final DLNAController controller;

    SetVolumeCommand(DLNAController controller, n service, long volume) {
        super(service, volume);
        this.controller = controller;
    }

    @Override
    public void failure(e invocation, UpnpResponse operation, String defaultMsg) {
        // Posting keeps controller state and callbacks on the main handler's thread rather than
        // the thread that reports the result.
        this.controller.mMainHandler.post(new SetVolumeFailureTask(this));
    }

    @Override
    public void success(e invocation) {
        this.controller.mMainHandler.post(new SetVolumeSuccessTask(this));
    }
}
