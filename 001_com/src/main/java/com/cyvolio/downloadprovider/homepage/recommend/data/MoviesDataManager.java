package com.cyvolio.downloadprovider.homepage.recommend.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.homepage.recommend.manager.SummaryMoviesManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The movie summary's data: loads the movies of the portal's summary list into
 * SummaryMoviesManager and tells the listeners (on the main thread). A listener added while
 * nothing is held makes it load.
 */
public class MoviesDataManager {
    public static final String SERVER = "http://m.portal.example";

    /** Hears the movies loaded (null: the load failed). */
    public interface MoviesDataListener {
        void onMoviesLoaded(List<MovieInfo> movies);
    }

    private static MoviesDataManager instance;
    private final Context context;
    private final List<MoviesDataListener> listeners = new ArrayList<MoviesDataListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loading;

    private MoviesDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MoviesDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new MoviesDataManager(context);
        }
        return instance;
    }

    public void addListener(MoviesDataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        List<MovieInfo> held = SummaryMoviesManager.getInstance(context).getMovies();
        if (held.isEmpty()) {
            load();
        } else {
            listener.onMoviesLoaded(held);
        }
    }

    public void removeListener(MoviesDataListener listener) {
        listeners.remove(listener);
    }

    /** Loads the list again (one load at a time). */
    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MovieInfo> movies = null;
                try {
                    JSONArray array = new JSONObject(PhotoPublisher.request("GET", SERVER + "/v2/movies/summary.json", null))
                            .getJSONArray("movies");
                    movies = new ArrayList<MovieInfo>();
                    for (int i = 0; i < array.length(); i++) {
                        movies.add(MovieInfo.fromJson(array.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    movies = null;
                }
                final List<MovieInfo> result = movies;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (result != null) {
                            SummaryMoviesManager.getInstance(context).setMovies(result);
                        }
                        for (MoviesDataListener l : new ArrayList<MoviesDataListener>(listeners)) {
                            l.onMoviesLoaded(result);
                        }
                    }
                });
            }
        }, "MoviesDataManager").start();
    }
}
