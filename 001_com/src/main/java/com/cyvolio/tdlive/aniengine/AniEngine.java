package com.cyvolio.tdlive.aniengine;

import android.graphics.Bitmap;

/** The sprite engine's hooks: where a sprite's pictures come from. */
public class AniEngine {

    /** Gives pictures by name, and the names in a folder. */
    public interface IResourceLoader {
        Bitmap load(String name);

        String[] list(String dir);

        /** A text size in sp as pixels of the screen the sprites draw on. */
        float sp2px(float sp);
    }
}
