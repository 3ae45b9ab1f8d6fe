package com.cyvolio.downloadprovider.download.player;

import java.util.ArrayList;
import java.util.List;

/**
 * The stretches of a video that are there to play (downloaded or buffered), each as
 * {start, end} in milliseconds, in the order they were added.
 */
public class PlayProgressRanges {
    public final List<int[]> ranges = new ArrayList<int[]>();
}
