package com.cyvolio.tdlive.view;

class ConnectView$3 implements Runnable {
    final ConnectView view;

    ConnectView$3(ConnectView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Safe to repeat: stopConnect returns early after its first run.
        ConnectView.stopConnect();
    }
}
