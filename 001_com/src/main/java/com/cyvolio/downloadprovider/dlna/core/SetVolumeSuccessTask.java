package com.cyvolio.downloadprovider.dlna.core;

/** The set-volume success, run on the main handler. */
class SetVolumeSuccessTask implements Runnable {
    final SetVolumeCommand command;

    SetVolumeSuccessTask(SetVolumeCommand command) {
        this.command = command;
    }

    @Override
    public void run() {
        DLNAController controller = command.controller;
        if (controller.isRunnable()) {
            controller.completeActionCallback(DLNAController.ActionCallbackFlag.SetVolume);
            if (controller.mControllerCallback != null) {
                controller.mControllerCallback.onSetVolumeResult(true);
            }
        }
    }
}
