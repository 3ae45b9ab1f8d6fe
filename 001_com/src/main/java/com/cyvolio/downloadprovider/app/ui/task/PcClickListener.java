package com.cyvolio.downloadprovider.app.ui.task;

/** The acceleration panel's PC assist button: DetailClickListener's work. */
final class PcClickListener extends DetailClickListener {

    PcClickListener(AcceleratePanelView panel) {
        super(panel);
    }
}
