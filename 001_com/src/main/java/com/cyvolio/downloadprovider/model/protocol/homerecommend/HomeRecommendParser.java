/*
 * Turns the recommendlist array of a response into HomeRecommendItem objects. When at least one
 * item was read, it saves the whole response JSON to shared preferences for HomeRecommendBox to
 * reuse as a fallback.
 */
package com.cyvolio.downloadprovider.model.protocol.homerecommend;

import android.content.Context;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeRecommendParser extends BpJSONParser
{
  public static final String TAG = HomeRecommendParser.class.getSimpleName();
  public static final String JS_ARRAY_RECOM = "recommendlist";
  public static final String JS_KEY_CAT = "category";
  public static final String JS_KEY_TYPE = "filetype";
  public static final String JS_KEY_IMAGE = "image";
  public static final String JS_KEY_IMAGE_SEC = "imagesec";
  public static final String JS_KEY_TITLE = "title";
  public static final String JS_KEY_URL = "url";
  public static final String JS_KEY_PAGE = "page";
  public static final String JS_KEY_SECTION = "section";
  public static final int ERROR_PARSER_VALUE = -1;

  private void writeJsToPreferences(JSONObject json)
  {
    BrothersApplication.sApplication.getSharedPreferences("IsInstall", Context.MODE_PRIVATE).edit().putString("HomeRecommendBox", json.toString()).commit();
  }

  public Object parseJson(JSONObject json)
  {
    ArrayList list = new ArrayList();
    try
    {
      // message is built but never logged
      new StringBuilder("home recommend,json:").append(json.toString());
      // A missing array, a missing key or a non-numeric category jumps to the catch. That sets
      // error code 1000 and returns the items read before the failure, and the preferences are
      // then not written.
      JSONArray items = json.getJSONArray("recommendlist");
      for (int i = 0; i < items.length(); i++)
      {
        JSONObject node = items.getJSONObject(i);
        int category = Integer.valueOf(node.getString("category")).intValue();
        String filetype = node.getString("filetype");
        // The item's image URL comes from the imagesec key, not image.
        String imageUrl = node.getString("imagesec");
        String title = node.getString("title");
        String url = node.getString("url");
        int page;
        int section = -1;
        // If page is absent, both stay -1. If page exists but section does not, the catch resets
        // page to -1 as well, so the pair is kept or dropped together.
        try
        {
          page = node.getInt("page");
          section = node.getInt("section");
        }
        catch (Exception e)
        {
          page = -1;
        }
        HomeRecommendItem item = new HomeRecommendItem(category, filetype, imageUrl, null, title, url, i, page, section);
        new StringBuilder("home recommend,node:").append(node.toString());
        list.add(item);
      }
      // An empty array leaves the previously stored JSON untouched, so an empty response does not
      // wipe the fallback.
      if (items.length() > 0)
        writeJsToPreferences(json);
    }
    catch (Exception e)
    {
      this.mErrCode = 1000;
    }
    return list;
  }
}
