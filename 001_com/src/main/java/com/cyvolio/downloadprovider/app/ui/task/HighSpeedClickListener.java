package com.cyvolio.downloadprovider.app.ui.task;

/** The acceleration panel's high-speed button: DetailClickListener's work. */
final class HighSpeedClickListener extends DetailClickListener {

    HighSpeedClickListener(AcceleratePanelView panel) {
        super(panel);
    }
}
