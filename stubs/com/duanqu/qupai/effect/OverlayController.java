// Stand-in for the Qupai video SDK (outside code that no registry serves): what the effect editor
// holds of an overlay on the video: its descriptor, its animation and its UI.
package com.duanqu.qupai.effect;

import com.duanqu.qupai.bean.DynamicImage;
import com.duanqu.qupai.project.DIYOverlayDescriptor;

public interface OverlayController extends OverlayUIController {
    DIYOverlayDescriptor getImageDescriptor();

    OverlayUIController getOverlayUIController();

    DynamicImage getImageConfig();

    @Override
    default boolean isTextOnly() {
        return getImageDescriptor().isTextOnly;
    }

    /** An overlay's frame is activated once its edit is completed. */
    @Override
    default boolean isEditCompleted() {
        return getEditOverlayView().isActivated();
    }
}
