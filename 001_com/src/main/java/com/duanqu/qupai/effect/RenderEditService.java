/*
 * Queries and controls for the render behind the editor: readiness, video size and rotation,
 * display size, primary audio weight, the active editor page, and which effect kinds (filter, MV,
 * music, overlay) the current mode allows.
 */
package com.duanqu.qupai.effect;

import com.duanqu.qupai.project.UIEditorPage;

public interface RenderEditService {

    boolean isRenderReady();
    int getRenderWidth();
    int getRenderHeight();
    void setDisplayWidth(int width);
    void setDisplayHeight(int height);
    void setRenderPrimaryAudioWeight(float weight);
    float getRenderPrimaryAudioWeight();
    int  getRenderRotation();
    UIEditorPage getActiveRenderMode();
    void setActiveRenderMode(UIEditorPage what);

    boolean isAllModeSupport();

    boolean isFilterSupport();

    boolean isMvSupport();

    boolean isMusicSupport();

    boolean isOverlaySupport();
}
