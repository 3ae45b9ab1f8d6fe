package com.cyvolio.tdlive.view;

import java.io.File;
import java.util.Arrays;

/** The frames of an animation: the pictures of a folder in name order, shown at the given size. */
public class FrameSource {

    private final String dir;
    final int width;
    final int height;

    public FrameSource(String dir, int width, int height) {
        this.dir = dir;
        this.width = width;
        this.height = height;
    }

    /** The frames' files, in name order (none when the folder is missing). */
    public File[] getFrames() {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    /** How long frame i shows, in ms. */
    public int getDelay(int i) {
        return 100;
    }
}
