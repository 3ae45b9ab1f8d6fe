/*
 * Holds one page of movies for a category tab, with the returned start and end positions and a
 * flag for no further pages.
 */
package com.cyvolio.downloadprovider.movie;

import java.util.ArrayList;
import java.util.List;

public class MovieData {
    public List<Movie> mMovies = new ArrayList<Movie>();

    public int mRetStart;
    public int mRetEnd;

    public boolean mNomore = false;

    public MovieData() {
    }

    public MovieData(int retStart, int retEnd, boolean nomore, List<Movie> movies) {
        this();
        mRetStart = retStart;
        mRetEnd = retEnd;
        mNomore = nomore;
        // The given list is stored as is, not copied.
        mMovies = movies;
    }
   
}
