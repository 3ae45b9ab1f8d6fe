// Stand-in for the Qupai video SDK (outside code that no registry serves): the skin smoothing a clip was recorded with.
package com.duanqu.qupai.stage.resource;

public class SkinBeatifier {
    public float buffable;
    public float bright;

    public SkinBeatifier() {
    }

    public SkinBeatifier(float buffable, float bright) {
        this.buffable = buffable;
        this.bright = bright;
    }
}
