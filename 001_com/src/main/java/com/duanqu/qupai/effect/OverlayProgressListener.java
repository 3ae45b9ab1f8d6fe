/*
 * On every timeline property change, reads the current progress from the displayer's timelineData
 * and passes it to onVisiable, ignoring the event's own values.
 */
package com.duanqu.qupai.effect;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OverlayProgressListener implements PropertyChangeListener {
    final OverlayDisplayer overlayDisplayer;

    OverlayProgressListener(OverlayDisplayer overlayDisplayer) {
        this.overlayDisplayer = overlayDisplayer;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        overlayDisplayer.onVisiable(overlayDisplayer.timelineData.getProgress());
    }
}
