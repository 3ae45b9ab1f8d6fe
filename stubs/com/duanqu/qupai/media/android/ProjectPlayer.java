// Stand-in for the Qupai video SDK (outside code that no registry serves): the player of a project's preview. The renderer is not rebuilt: it keeps its surface, content and sound weight and draws nothing.
package com.duanqu.qupai.media.android;

import android.view.SurfaceHolder;

public class ProjectPlayer {
    public interface OnProgressCallback {
        void onProgress(ProjectPlayer player, long nanos);
    }

    private SurfaceHolder surface;
    private float weight = 1f;

    public void setSurface(SurfaceHolder holder) {
        surface = holder;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
