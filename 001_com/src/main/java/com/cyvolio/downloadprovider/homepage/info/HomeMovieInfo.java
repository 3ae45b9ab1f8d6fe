/*
 * Groups the hot movies and their keyword tags; either list may be null.
 */
package com.cyvolio.downloadprovider.homepage.info;

import java.util.List;

public class HomeMovieInfo {
    public List<HotMovieInfo> hotMovie;
    public List<HotMovieWordInfo> hotMovieKeyword;
}
