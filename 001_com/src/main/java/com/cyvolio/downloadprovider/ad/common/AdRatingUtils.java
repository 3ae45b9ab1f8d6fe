package com.cyvolio.downloadprovider.ad.common;

/** An ad's score as stars: a score out of 10 becomes half as many of 5 stars. */
public class AdRatingUtils {

    public static float toRating(float score) {
        float stars = score > 5f ? score / 2f : score;
        return Math.max(0f, Math.min(5f, stars));
    }
}
