/*
 * Stops the current connection when run; ConnectView posts it from onDetachedFromWindow.
 */
package com.cyvolio.tdlive.view;

class ConnectStopRunnable implements Runnable {
    final ConnectView view;

    ConnectStopRunnable(ConnectView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ConnectView.stopConnect();
    }
}
