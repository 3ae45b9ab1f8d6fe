package com.cyvolio.downloadprovider.frame.thunder;

import java.util.ArrayList;
import java.util.List;

/** The movies of a category and tab loaded so far: positions start to end, noMore after the last. */
public class MoviePage {
    public int start;
    public int end;
    public boolean noMore;
    public List<MovieItem> movies = new ArrayList<MovieItem>();
}
