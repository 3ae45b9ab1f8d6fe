package com.cyvolio.downloadprovider.dlna.core;

/** The set-volume failure, run on the main handler. */
class DLNAControllerClosure12x1 implements Runnable {
    final DLNAControllerClosure12 closure;

    DLNAControllerClosure12x1(DLNAControllerClosure12 closure) {
        this.closure = closure;
    }

    @Override
    public void run() {
        DLNAController controller = closure.controller;
        if (controller.isRunnable()) {
            controller.completeActionCallback(DLNAController.ActionCallbackFlag.SetVolume);
            if (controller.mControllerCallback != null) {
                controller.mControllerCallback.onSetVolumeResult(false);
            }
        }
    }
}
