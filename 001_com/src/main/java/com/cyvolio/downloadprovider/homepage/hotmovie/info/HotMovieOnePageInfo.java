/*
 * Holds one page of hot-movie entries as a list, null until assigned.
 */
package com.cyvolio.downloadprovider.homepage.hotmovie.info;

import com.cyvolio.downloadprovider.homepage.info.HotMovieInfo;

import java.util.List;

public class HotMovieOnePageInfo {
    public List<HotMovieInfo> pagerData = null;
}
