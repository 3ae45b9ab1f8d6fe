/*
 * Turns the homepage JSON response into a HomePageInfo tree and, by default, caches the raw
 * response. parseJson() checks rtn, then reads each section with its own helper. Every helper
 * returns null for an absent, null or empty array, so callers test sections for null, not
 * emptiness. A missing required field or a non-object element makes the whole parse return null
 * through the shared catch. Only a successful parse is cached.
 */
package com.cyvolio.downloadprovider.homepage.protocol;

import android.content.Context;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.homepage.info.HomeAdInfo;
import com.cyvolio.downloadprovider.homepage.info.HomeFunInfo;
import com.cyvolio.downloadprovider.homepage.info.HomeMovieInfo;
import com.cyvolio.downloadprovider.homepage.info.HomeNovelInfo;
import com.cyvolio.downloadprovider.homepage.info.HomePageInfo;
import com.cyvolio.downloadprovider.homepage.info.HomeRecommendInfo;
import com.cyvolio.downloadprovider.homepage.info.HotMovieInfo;
import com.cyvolio.downloadprovider.homepage.info.HotMovieWordFilterInfo;
import com.cyvolio.downloadprovider.homepage.info.HotMovieWordInfo;
import com.cyvolio.downloadprovider.homepage.info.HotNovelInfo;
import com.cyvolio.downloadprovider.homepage.info.HotNovelWordInfo;
import com.cyvolio.downloadprovider.homepage.util.HomePageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageParser extends BpJSONParser {
    static final String TAG = HomePageParser.class.getSimpleName();
    private Context mContext;
    /**
     * True unless the two-argument constructor turns it off; it decides whether a successful parse
     * is saved through HomePageUtil.
     */
    private boolean mSaveToCache = true;

    public HomePageParser(Context context) {
        this.mContext = context;
    }

    public HomePageParser(Context context, boolean saveToCache) {
        this.mSaveToCache = saveToCache;
        this.mContext = context;
    }

    @Override
    public Object parseJson(JSONObject object) {
        HomePageInfo pageInfo;
        try {
            // A missing rtn makes getInt throw, and the catch turns that into a null result, the
            // same as any nonzero code.
            if (object.getInt("rtn") == 0) {
                HomePageInfo homePageInfo = new HomePageInfo();
                List<HomeAdInfo> adList;
                // has() alone would let a JSON null reach getJSONArray, which throws; with both
                // checks, absent and null take the null branch.
                if (object.has("ad") && !object.isNull("ad")) {
                    JSONArray array = object.getJSONArray("ad");
                    List<HomeAdInfo> ads = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // A non-object element makes this cast throw ClassCastException; the catch
                        // below takes it as an Exception, so the whole page fails, not just this
                        // ad.
                        JSONObject obj = (JSONObject) array.get(i);
                        HomeAdInfo info = new HomeAdInfo();
                        // getString throws on a missing key, so all four ad fields are required.
                        info.pic = obj.getString("pic");
                        info.title = obj.getString("title");
                        info.desc = obj.getString("desc");
                        info.url = obj.getString("url");
                        ads.add(info);
                    }
                    // An empty array yields null, not an empty list, the same as the other
                    // helpers.
                    adList = ads.size() > 0 ? ads : null;
                } else {
                    adList = null;
                }
                homePageInfo.ad = adList;
                homePageInfo.recommend = parseRecommends(object);
                homePageInfo.hotFunTime = parseHotFunTime(object);
                HomeMovieInfo movieInfo = new HomeMovieInfo();
                if (object.has("hotmovie") && !object.isNull("hotmovie")) {
                    movieInfo.hotMovie = parseHotMovies(object.getJSONArray("hotmovie"));
                }
                if (object.has("hotmoviekeyword") && !object.isNull("hotmoviekeyword")) {
                    movieInfo.hotMovieKeyword = parseHotMovieKeywords(object.getJSONArray("hotmoviekeyword"));
                }
                // The movie section is dropped only when both lists are null; with hotmovie as []
                // and no keyword array, both are null and movie becomes null.
                HomeMovieInfo movie = movieInfo.hotMovie == null && movieInfo.hotMovieKeyword == null ? null : movieInfo;
                homePageInfo.movie = movie;
                HomeNovelInfo novelInfo = new HomeNovelInfo();
                if (object.has("hotbook") && !object.isNull("hotbook")) {
                    novelInfo.hotNovel = parseHotNovels(object.getJSONArray("hotbook"));
                }
                if (object.has("hotbookkeyword") && !object.isNull("hotbookkeyword")) {
                    novelInfo.hotNovelKeyword = parseHotNovelKeywords(object.getJSONArray("hotbookkeyword"));
                }
                // The same rule applies to books, keyed by hotbook and hotbookkeyword.
                HomeNovelInfo novel = novelInfo.hotNovel == null && novelInfo.hotNovelKeyword == null ? null : novelInfo;
                homePageInfo.novel = novel;
                pageInfo = homePageInfo;
            } else {
                pageInfo = null;
            }
        } catch (Exception e) {
            // A failure anywhere, even on one bad element deep in a section, throws away the
            // sections already read.
            e.printStackTrace();
            pageInfo = null;
        }
        // object.toString() saves the whole response as received, not the parsed subset. It runs
        // only for a non-null result, so a failed or nonzero-rtn response is never saved.
        if (this.mSaveToCache && pageInfo != null) {
            HomePageUtil.saveHomepageData(this.mContext, object.toString());
        }
        return pageInfo;
    }

    /**
     * Reads recommend entries; each entry needs pic, title, desc and detailUrl.
     */
    private static List<HomeRecommendInfo> parseRecommends(JSONObject result) throws JSONException {
        if (!result.has("recommend") || result.isNull("recommend")) {
            return null;
        }
        JSONArray array = result.getJSONArray("recommend");
        List<HomeRecommendInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = (JSONObject) array.get(i);
            HomeRecommendInfo info = new HomeRecommendInfo();
            info.pic = obj.getString("pic");
            info.title = obj.getString("title");
            info.desc = obj.getString("desc");
            info.detailUrl = obj.getString("detailUrl");
            list.add(info);
        }
        if (list.size() > 0) {
            return list;
        }
        return null;
    }

    /**
     * Reads hotfuntime entries; id must convert to a long, and pic goes to the thumbnail field.
     */
    private static List<HomeFunInfo> parseHotFunTime(JSONObject result) throws JSONException {
        if (!result.has("hotfuntime") || result.isNull("hotfuntime")) {
            return null;
        }
        JSONArray array = result.getJSONArray("hotfuntime");
        List<HomeFunInfo> funList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = (JSONObject) array.get(i);
            HomeFunInfo info = new HomeFunInfo();
            info.mId = obj.getLong("id");
            info.mTitle = obj.getString("title");
            info.mDetailUrl = obj.getString("detailUrl");
            info.mThumbnailUrl = obj.getString("pic");
            funList.add(info);
        }
        if (funList.size() > 0) {
            return funList;
        }
        return null;
    }

    /**
     * playTag and playType use optString, so a missing value becomes an empty string; openWith is
     * required.
     */
    private static List<HotMovieInfo> parseHotMovies(JSONArray array) throws JSONException {
        List<HotMovieInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = (JSONObject) array.get(i);
            HotMovieInfo info = new HotMovieInfo();
            info.pic = obj.getString("pic");
            info.title = obj.getString("title");
            info.desc = obj.getString("desc");
            info.detailUrl = obj.getString("detailUrl");
            info.openWith = obj.getString("openWith");
            info.playTag = obj.optString("playTag");
            info.playType = obj.optString("playType");
            // For a JSON null, optString returns the text null; this check keeps the empty default
            // instead.
            if (obj.has("id") && !obj.isNull("id")) {
                info.id = obj.optString("id");
            }
            list.add(info);
        }
        if (list.size() > 0) {
            return list;
        }
        return null;
    }

    /**
     * sort and filterCategory are required objects, each needing show and value; key is optional
     * and becomes empty when absent.
     */
    private static List<HotMovieWordInfo> parseHotMovieKeywords(JSONArray array) throws JSONException {
        List<HotMovieWordInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = (JSONObject) array.get(i);
            HotMovieWordInfo info = new HotMovieWordInfo();
            info.display = obj.getString("display");
            JSONObject filter = obj.getJSONObject("sort");
            info.sort = new HotMovieWordFilterInfo();
            info.sort.show = filter.getString("show");
            info.sort.key = filter.optString("key");
            info.sort.value = filter.getString("value");
            JSONObject filter1 = obj.getJSONObject("filterCategory");
            info.filterCategory = new HotMovieWordFilterInfo();
            info.filterCategory.show = filter1.getString("show");
            info.filterCategory.key = filter1.optString("key");
            info.filterCategory.value = filter1.getString("value");
            // filter2 and filter3 are optional and leave filterTwo and filterThree null when
            // absent, but when present they need show and value.
            if (obj.has("filter2") && !obj.isNull("filter2")) {
                JSONObject filter2 = obj.getJSONObject("filter2");
                info.filterTwo = new HotMovieWordFilterInfo();
                info.filterTwo.show = filter2.getString("show");
                info.filterTwo.key = filter2.optString("key");
                info.filterTwo.value = filter2.getString("value");
            }
            if (obj.has("filter3") && !obj.isNull("filter3")) {
                JSONObject filter3 = obj.getJSONObject("filter3");
                info.filterThree = new HotMovieWordFilterInfo();
                info.filterThree.show = filter3.getString("show");
                info.filterThree.key = filter3.optString("key");
                info.filterThree.value = filter3.getString("value");
            }
            list.add(info);
        }
        if (list.size() > 0) {
            return list;
        }
        return null;
    }

    /**
     * Reads hotbook entries into the same four fields the recommend helper uses.
     */
    private static List<HotNovelInfo> parseHotNovels(JSONArray array) throws JSONException {
        List<HotNovelInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = (JSONObject) array.get(i);
            HotNovelInfo info = new HotNovelInfo();
            info.pic = obj.getString("pic");
            info.title = obj.getString("title");
            info.desc = obj.getString("desc");
            info.detailUrl = obj.getString("detailUrl");
            list.add(info);
        }
        if (list.size() > 0) {
            return list;
        }
        return null;
    }

    /**
     * All three keys are required; the JSON key show fills showName, the tag text.
     */
    private static List<HotNovelWordInfo> parseHotNovelKeywords(JSONArray array) throws JSONException {
        List<HotNovelWordInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = (JSONObject) array.get(i);
            HotNovelWordInfo info = new HotNovelWordInfo();
            info.key = obj.getString("key");
            info.url = obj.getString("url");
            info.showName = obj.getString("show");
            list.add(info);
        }
        if (list.size() > 0) {
            return list;
        }
        return null;
    }
}
