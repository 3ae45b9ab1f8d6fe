// Stand-in for the Qupai video SDK (outside code that no registry serves): the camera's colour range for the encoder.
package com.duanqu.qupai.media;

public enum ColorRange {
    MPEG(1), JPEG(2);

    public final int value;

    ColorRange(int value) {
        this.value = value;
    }
}
