/*
 * Keeps one process-wide store of movie categories and their movie pages, created lazily by
 * getInstance. Callers fill the list returned by cats(), then call initMap to create an empty now
 * page and future page for each category. setMovieStatus later changes a movie's status across all
 * pages.
 */
package com.cyvolio.downloadprovider.movie.logic;

import com.cyvolio.downloadprovider.movie.Movie;
import com.cyvolio.downloadprovider.movie.MovieData;
import com.cyvolio.downloadprovider.movie.TdMovie;
import com.cyvolio.downloadprovider.movie.TdMovie.MovieCat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MovieDataCtrl {
    
    private List<MovieCat> mCats = new ArrayList<MovieCat>();
    private Map<String, MovieData> mMovieMap = new HashMap<String, MovieData>();
    private static MovieDataCtrl sInstance = null;

    public static synchronized MovieDataCtrl getInstance() {
        if (sInstance == null) {
            sInstance = new MovieDataCtrl();
        }
        return sInstance;
    }

    private MovieDataCtrl() {

    }

    public List<MovieCat> cats() {
        return mCats;
    }
    
    public void clearAll() {
        mCats.clear();
        mMovieMap.clear();
    }

    /**
     * With no categories this returns without touching the map; otherwise the map is cleared and
     * rebuilt, so pages loaded earlier are lost. For category id "7" the keys are "7new" and
     * "7future"; a repeated id replaces the earlier pair.
     */
    public void initMap() {
        if (mCats.size() > 0) {
            mMovieMap.clear();
            MovieData cmovData = null;
            MovieData cmovFutureData = null;

            for (MovieCat movieCat : mCats) {

                cmovData = new MovieData(0, 0, false, new ArrayList<Movie>());
                cmovFutureData = new MovieData(0, 0, false, new ArrayList<Movie>());

                mMovieMap.put(movieCat.mCatid + TdMovie.TAB_NOW, cmovData);
                mMovieMap.put(movieCat.mCatid + TdMovie.TAB_FUTURE, cmovFutureData);
            }
        }
    }

    public Map<String, MovieData> movieMap() {
        return mMovieMap;
    }

    // 在所有分类中更新该电影的状态
    public synchronized void setMovieStatus(final String mvid, final int status) {
        if (mvid == null)
            return;

        Set<String> keys = mMovieMap.keySet();
        
        for (String key : keys) {
            List<Movie> movies = mMovieMap.get(key).mMovies;
            // The break stops at the first matching id, so at most one movie per page changes,
            // while every page is still searched.
            for (Movie m : movies) {
                if (m.mId.equals(mvid)) {
                    m.mStatus = status;
                    break;
                }
            }
        }
    }

}
