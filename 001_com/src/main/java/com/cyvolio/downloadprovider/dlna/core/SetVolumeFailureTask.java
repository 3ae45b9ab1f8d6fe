package com.cyvolio.downloadprovider.dlna.core;

/** The set-volume failure, run on the main handler. */
class SetVolumeFailureTask implements Runnable {
    final SetVolumeCommand command;

    SetVolumeFailureTask(SetVolumeCommand command) {
        this.command = command;
    }

    @Override
    public void run() {
        DLNAController controller = command.controller;
        if (controller.isRunnable()) {
            controller.completeActionCallback(DLNAController.ActionCallbackFlag.SetVolume);
            if (controller.mControllerCallback != null) {
                controller.mControllerCallback.onSetVolumeResult(false);
            }
        }
    }
}
