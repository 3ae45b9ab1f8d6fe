/*
 * Relays a boolean time-editing property change to the displayer's edit action callback, if one is
 * registered.
 */
package com.duanqu.qupai.effect;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TimeEditingChangeListener implements PropertyChangeListener {
    final OverlayDisplayer overlayDisplayer;

    TimeEditingChangeListener(OverlayDisplayer overlayDisplayer) {
        this.overlayDisplayer = overlayDisplayer;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The null check comes before the cast, so when no action is registered the event's value
        // is never read.
        if(overlayDisplayer.overlayEditAction != null) {
            boolean editing = (Boolean) evt.getNewValue();
            overlayDisplayer.overlayEditAction.onOverlayTimeEditing(editing);
        }
    }
}
