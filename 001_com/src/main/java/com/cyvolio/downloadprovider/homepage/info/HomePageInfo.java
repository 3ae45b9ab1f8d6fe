/*
 * Root parse result; a section stays null when the response lacks it or gives no entries.
 */
package com.cyvolio.downloadprovider.homepage.info;

import java.util.List;

public class HomePageInfo {
    public List<HomeAdInfo> ad;
    public List<HomeFunInfo> hotFunTime;
    public HomeMovieInfo movie;
    public HomeNovelInfo novel;
    public List<HomeRecommendInfo> recommend;
}
