package com.cyvolio.downloadprovider.app.ui.task;

/** The acceleration panel's entrust button: DetailClickListener's work. */
final class EntrustClickListener extends DetailClickListener {

    EntrustClickListener(AcceleratePanelView panel) {
        super(panel);
    }
}
