package com.cyvolio.downloadprovider.app.ui.task;

/** The acceleration panel's P2P start button: DetailClickListener's work. */
final class P2pStartClickListener extends DetailClickListener {

    P2pStartClickListener(AcceleratePanelView panel) {
        super(panel);
    }
}
