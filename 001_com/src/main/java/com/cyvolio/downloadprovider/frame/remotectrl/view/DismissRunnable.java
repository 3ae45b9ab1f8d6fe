package com.cyvolio.downloadprovider.frame.remotectrl.view;

/**
 * Closes the tip when its time is up.
 */
class DismissRunnable implements Runnable {
    private final RemoteCreateResultTip tip;

    DismissRunnable(RemoteCreateResultTip tip) {
        this.tip = tip;
    }

    @Override
    public void run() {
        if (tip.isShowing()) {
            tip.dismiss();
        }
    }
}
