package com.cyvolio.downloadprovider.frame.thunder;

import android.os.Handler;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The movie screen's requests to the movie server: the categories (MSG_CATEGORIES, obj the list
 * or null), a range of a category's movies of a tab (the given what, obj the MoviePage or null) and
 * a movie's booking (the given what, arg1 the state booked or -1, obj the movie). A cancelled
 * request tells nothing.
 */
public class MovieRequest {
    public static final int MSG_CATEGORIES = 6428520;
    static final String URL_CATEGORIES = "http://m.movie.example/cgi-bin/movie_categories?movieid=%s";
    static final String URL_MOVIES = "http://m.movie.example/cgi-bin/movies?category=%s&type=%s&movieid=%s&from=%d&to=%d&userid=%d";
    static final String URL_BOOK = "http://m.movie.example/cgi-bin/book?userid=%d&id=%s&state=%d&kind=%d";

    private final Handler handler;
    private volatile boolean cancelled;

    public MovieRequest(Handler handler) {
        this.handler = handler;
    }

    public void cancel() {
        cancelled = true;
    }

    private static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value);
    }

    private interface Answer {
        Object read(JSONObject json) throws Exception;
    }

    private void send(final String url, final int what, final int ok, final Object sent, final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = answer.read(new JSONObject(ChannelRequest.get(url)));
                } catch (Exception e) {
                    result = null;
                }
                if (!cancelled) {
                    handler.obtainMessage(what, result == null ? -1 : ok, 0, sent != null ? sent : result).sendToTarget();
                }
            }
        }).start();
    }

    public void requestCategories(String movieId) {
        send(String.format(URL_CATEGORIES, encode(movieId)), MSG_CATEGORIES, 0, null, new Answer() {
            @Override
            public Object read(JSONObject json) throws Exception {
                JSONArray list = json.getJSONArray("categories");
                List<MovieCategory> categories = new ArrayList<MovieCategory>();
                for (int i = 0; i < list.length(); i++) {
                    MovieCategory category = new MovieCategory();
                    category.id = list.getJSONObject(i).optString("id");
                    category.name = list.getJSONObject(i).optString("name");
                    categories.add(category);
                }
                return categories;
            }
        });
    }

    public void requestMovies(int what, String category, String type, String movieId, int from, int to) {
        send(String.format(URL_MOVIES, encode(category), encode(type), encode(movieId), from, to, LoginHelper.getInstance().getUserId()), what, 0, null, new Answer() {
            @Override
            public Object read(JSONObject json) throws Exception {
                MoviePage page = new MoviePage();
                page.start = json.getInt("start");
                page.end = json.getInt("end");
                page.noMore = json.optBoolean("no_more");
                JSONArray movies = json.getJSONArray("movies");
                for (int i = 0; i < movies.length(); i++) {
                    JSONObject m = movies.getJSONObject(i);
                    MovieItem movie = new MovieItem();
                    movie.id = m.optString("id");
                    movie.title = m.optString("title");
                    movie.info = m.optString("info");
                    movie.posterUrl = m.optString("poster");
                    movie.url = m.optString("url");
                    movie.state = m.optInt("state", 3);
                    page.movies.add(movie);
                }
                return page;
            }
        });
    }

    public void requestBook(MovieItem movie, final int state, int what, int kind) {
        String url = String.format(URL_BOOK, LoginHelper.getInstance().getUserId(), encode(movie.id), state, kind);
        send(url, what, state, movie, new Answer() {
            @Override
            public Object read(JSONObject json) {
                return json.optInt("result", -1) == 0 ? Boolean.TRUE : null;
            }
        });
    }
}
