// Stand-in for the Qupai video SDK (outside code that no registry serves): an overlay animation
// player drawing on a TextureView (the drawing is the renderer's, not rebuilt).
package com.duanqu.qupai.player.play;

import android.view.TextureView;

public class AnimPlayerView extends AnimationPlayer {
    private final TextureView view;

    public AnimPlayerView(TextureView view) {
        this.view = view;
    }

    @Override
    public void setMirror(boolean mirror) {
        super.setMirror(mirror);
        view.setScaleX(mirror ? -1 : 1);
    }
}
