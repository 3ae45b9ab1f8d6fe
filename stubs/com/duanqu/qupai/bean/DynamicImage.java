// Stand-in for the Qupai video SDK (outside code that no registry serves): the animation of an
// overlay asset, as SceneFactoryClient reads it from its JSON (sizes and places on a 640 grid,
// times in seconds, colours as "#RRGGBB" strings).
package com.duanqu.qupai.bean;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DynamicImage {
    /** 0: the asset has a text part. */
    public int type;
    /** The file name of the animation in the asset's folder. */
    public String n;
    public float w, h, x, y;
    /** The duration, in seconds. */
    public float du;
    public long fontId;
    public int strokeWidth;
    public String c, sc;
    public float tAngle, tSize;
    public float tWidth, tHeight, tLeft, tTop;
    public float tBegin, tEnd;
    /** The placeholder text. */
    public String pText;
    public boolean pExtend;
    public List<FrameTime> timeArry = new ArrayList<FrameTime>();
    public List<Frame> frameArry = new ArrayList<Frame>();

    public int getTextColor() {
        return parse(c, Color.WHITE);
    }

    public int getTextStrokeColor() {
        return parse(sc, Color.TRANSPARENT);
    }

    private static int parse(String color, int dflt) {
        try {
            return color == null ? dflt : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return dflt;
        }
    }
}
