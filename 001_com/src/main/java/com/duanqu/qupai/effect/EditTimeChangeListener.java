/*
 * Reacts to a change in an EditBarData by passing its start and end times to the
 * OverlayDisplayer's animation timing.
 */
package com.duanqu.qupai.effect;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EditTimeChangeListener implements PropertyChangeListener {
    final OverlayDisplayer overlayDisplayer;

    EditTimeChangeListener(OverlayDisplayer overlayDisplayer) {
        this.overlayDisplayer = overlayDisplayer;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The times are read from the event source rather than the new value, so any event sent
        // here must carry an EditBarData as its source.
        EditBarData data = (EditBarData) evt.getSource();
        final long startTime = data.getStartTime();
        final long endTime = data.getEndTime();
        overlayDisplayer.initAnimationTime(startTime, endTime);
    }
}
