/*
 * Forwards a boolean property change to the shared OverlayDisplayer: a true new value calls
 * editStart and a false one calls editCompleted.
 */
package com.duanqu.qupai.effect;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EditStartOrEndListener implements PropertyChangeListener {
    final OverlayDisplayer overlayDisplayer;

    EditStartOrEndListener(OverlayDisplayer overlayDisplayer) {
        this.overlayDisplayer = overlayDisplayer;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The new value must be a non-null Boolean; a null would throw a NullPointerException on
        // unboxing, and any other type would fail the cast.
        boolean start = (Boolean) evt.getNewValue();
        if (start) {
            overlayDisplayer.editStart();
        } else {
            overlayDisplayer.editCompleted();
        }
    }
}
