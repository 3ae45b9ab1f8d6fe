package com.cyvolio.downloadprovider.homepage.recommend.manager;

import android.content.Context;

import com.cyvolio.downloadprovider.homepage.recommend.data.MovieInfo;

import java.util.ArrayList;
import java.util.List;

/** Holds the summary's movies while its screen is open; cleared when it closes, so the next visit loads them again. */
public class SummaryMoviesManager {
    private static SummaryMoviesManager instance;
    private final List<MovieInfo> movies = new ArrayList<MovieInfo>();

    public static synchronized SummaryMoviesManager getInstance(Context context) {
        if (instance == null) {
            instance = new SummaryMoviesManager();
        }
        return instance;
    }

    public synchronized List<MovieInfo> getMovies() {
        return new ArrayList<MovieInfo>(movies);
    }

    public synchronized void setMovies(List<MovieInfo> loaded) {
        movies.clear();
        movies.addAll(loaded);
    }

    public synchronized void clear() {
        movies.clear();
    }
}
