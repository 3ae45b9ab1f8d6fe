package com.cyvolio.downloadprovider.frame.thunder;

/**
 * A movie of the movie server's lists: its id, title, a line of information, poster and page,
 * and the user's booking (state 2 booked, 3 not booked).
 */
public class MovieItem {
    public String id;
    public String title;
    public String info;
    public String posterUrl;
    public String url;
    public int state;
}
