package com.cyvolio.downloadprovider.frame.thunder;

/** The content of a movie push: the movie the movie screen starts from. */
public class MoviePushContent {
    public String movieId;
}
