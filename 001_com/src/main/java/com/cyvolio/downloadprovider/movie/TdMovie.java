/*
 * Names the two tabs and describes a movie category with its counts of current and upcoming
 * titles.
 */
package com.cyvolio.downloadprovider.movie;

public class TdMovie {
    /**
     * These tab strings are appended to a category id to build MovieDataCtrl map keys.
     */
    final public static String TAB_NOW = "new";
    final public static String TAB_FUTURE = "future";

    public static class MovieCat {
        public String mCatid;
        public String mName;
        public int mNewtotal;
        public int mFuturetotal;

        public MovieCat(String catId, String name, int newTotal, int futureTotal) {
            mCatid = catId;
            mName = name;
            mNewtotal = newTotal;
            mFuturetotal = futureTotal;
        }

    }
}
