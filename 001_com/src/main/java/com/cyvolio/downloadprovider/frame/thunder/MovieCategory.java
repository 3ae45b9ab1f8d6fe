package com.cyvolio.downloadprovider.frame.thunder;

/** A category of the movie screen (its id is what the movie lists are asked by). */
public class MovieCategory {
    public String id;
    public String name;
}
