/*
 * Callbacks through which overlays report being added, removed, transformed, or put into text or
 * time editing, plus a query for the overlay currently selected.
 */
package com.duanqu.qupai.effect;

interface OverlaysManage {

    void onOverlayAdded(OverlayUIController overlayUI);
    void onOverlayRemoved(OverlayUIController overlayUI);
    void onOverlayTextEditing(OverlayUIController overlayUI);
    void onOverlayTransform(OverlayUIController overlayUI);
    void onOverlayTimeEditing(boolean isEditing);

    OverlayUIController getCurrentEditOverlay();

}
