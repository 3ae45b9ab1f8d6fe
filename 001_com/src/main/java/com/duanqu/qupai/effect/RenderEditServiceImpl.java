/*
 * Implements the render service by passing sizes, rotation, audio weight and editor page through
 * to a ProjectClient and display size to a Timeline. It also keeps the latest mode code pushed in
 * through updateRenderMode, which the support queries read as a bit mask.
 */
package com.duanqu.qupai.effect;

import com.duanqu.qupai.editor.ProjectClient;
import com.duanqu.qupai.project.UIEditorPage;

class RenderEditServiceImpl implements RenderEditService{
    private ProjectClient client;
    private int currentMode;
    private Timeline timeline ;
    RenderEditServiceImpl(ProjectClient client,Timeline timeline) {
        this.client = client;
        this.timeline = timeline;
        // Integer.MAX_VALUE has every non-sign bit set, so until a mode arrives, isAllModeSupport
        // and every per-kind check return true.
        currentMode = Integer.MAX_VALUE;
    }

  @Override
    public int getRenderWidth(){
      return client.getVideoWidth();
    }
    @Override
    public int getRenderHeight(){
        return client.getVideoHeight();
    }
    @Override
    public void setDisplayWidth(int width) {
        timeline.setDisplayWidth(width);
    }
    @Override
    public void setDisplayHeight(int height) {
        timeline.setDisplayHeight(height);
    }
    @Override
    public void setRenderPrimaryAudioWeight(float weight) {
        client.setPrimaryAudioWeight(weight);
    }
    @Override
    public float getRenderPrimaryAudioWeight() {
       return client.getResolvedPrimaryAudioVolume();
    }
    @Override
    public int  getRenderRotation(){
        return client.getProject().getRotation();
    }
@Override
    public UIEditorPage getActiveRenderMode(){
        return client.getActiveEditorPage();
    }
    @Override
    public void setActiveRenderMode(UIEditorPage what){
        client.setActiveEditorPage(what);
    }
    @Override
    public boolean isRenderReady(){
        return client.hasProject();
    }

    /**
     * ProjectClientDelegate calls this on each project change with the change code.
     */
    public void updateRenderMode(int currentMode){
        this.currentMode = currentMode;
    }

    @Override
    public boolean isAllModeSupport() {
        // True only for the exact initial value; any other value, even one with every feature bit
        // set, returns false here.
        return  currentMode == Integer.MAX_VALUE;
    }

    @Override
    public boolean isFilterSupport() {
        // Each support check tests a single bit: 2 music, 4 filter, 8 MV, 0x10 overlay. For
        // example, mode 6 (binary 110) supports filter and music but not MV or overlay.
        return (currentMode & 4) != 0;
    }

    @Override
    public boolean isMvSupport() {
        return (currentMode & 8) != 0;
    }

    @Override
    public boolean isMusicSupport() {
        return (currentMode & 2) != 0;
    }

    @Override
    public boolean isOverlaySupport() {
        return (currentMode & 0x10) != 0;
    }
}
