package com.cyvolio.downloadprovider.homepage.recommend.data;

import org.json.JSONObject;

/** A movie of the summary list: title, score, words, poster and the page it opens. */
public class MovieInfo {
    public String title;
    public String score;
    public String description;
    public String posterUrl;
    public String url;

    public static MovieInfo fromJson(JSONObject json) {
        MovieInfo movie = new MovieInfo();
        movie.title = json.optString("title");
        movie.score = json.optString("score");
        movie.description = json.optString("desc");
        movie.posterUrl = json.optString("poster");
        movie.url = json.optString("url");
        return movie;
    }
}
