// Stand-in for the Qupai video SDK (outside code that no registry serves): an overlay placed on the
// edited video (its asset, text, colours, place and time); the editor keeps a list of them.
package com.duanqu.qupai.project;

import android.graphics.Matrix;

public class DIYOverlayDescriptor {
    public long id;
    public String uri;
    public Matrix transform;
    public Matrix transformFromFinger;
    public Matrix dotteMatrix;
    public float showDotteWhenArrivedMin;
    public String text;
    public int textColor, textStrokeColor, textLabelColor;
    public int textWidth, textHeight;
    public float maxTextSize;
    public long start, end;
    public long fontId = -1;
    public boolean isTextOnly, mirror, hasTextLabel;
    public int overlayLayout;

    public DIYOverlayDescriptor() {
    }

    public DIYOverlayDescriptor(String uri, Matrix transform, String text, int textColor, int textStrokeColor,
            long start, long end, int textWidth, int textHeight, boolean isTextOnly, boolean mirror,
            boolean hasTextLabel) {
        this.uri = uri;
        this.transform = transform;
        this.text = text;
        this.textColor = textColor;
        this.textStrokeColor = textStrokeColor;
        this.start = start;
        this.end = end;
        this.textWidth = textWidth;
        this.textHeight = textHeight;
        this.isTextOnly = isTextOnly;
        this.mirror = mirror;
        this.hasTextLabel = hasTextLabel;
    }
}
