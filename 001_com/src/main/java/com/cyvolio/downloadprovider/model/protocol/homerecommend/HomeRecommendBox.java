/*
 * Requests the home recommendation list and a resource poster list over HTTP and reports each
 * outcome to the handler given at construction. Each query builds a URL, wraps it in a
 * BpDataLoader with its parser, attaches a completion listener, registers the loader with
 * setBpFuture and then starts it with runBox. A fresh recommendation list replaces the
 * application-wide cache. On failure, the JSON that HomeRecommendParser last saved to shared
 * preferences is parsed again as a fallback.
 */
package com.cyvolio.downloadprovider.model.protocol.homerecommend;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeRecommendBox extends BpBox
{
  public static final String TAG = HomeRecommendBox.class.getSimpleName();
  /**
   * Handler message codes: success carries the fresh list, cache carries the list restored from
   * preferences, and failure carries null. arg1 is the list size, or -1 on failure.
   */
  public static final int MSG_HOME_RECOM_SUCC = 9110;
  public static final int MSG_HOME_RECOM_FAIL = 9120;
  public static final int MSG_HOME_RECOM_CACHE = 9130;
  /**
   * Category values are passed straight through as the category query parameter of
   * getRecommendInfo.
   */
  public static final int HOME_RECOM_CAT_ALL = 0;
  public static final int HOME_RECOM_CAT_VEDIO = 1;
  public static final int HOME_RECOM_CAT_ANIMATION = 2;
  public static final int HOME_RECOM_CAT_NOVEL = 3;
  public static final int HOME_RECOM_CAT_GAME = 4;
  public static final int HOME_RECOM_CAT_MUSIC = 5;
  public static final int HOME_RECOM_CAT_APP = 6;

  public HomeRecommendBox(Handler handler, Object userData)
  {
    super(handler, userData);
  }

  /**
   * Both callers in this class run clearCache just before this.
   */
  private void addCache(List<HomeRecommendItem> list)
  {
    BrothersApplication.sApplication.replaceHomeRecommend(list);
  }

  private void clearCache()
  {
    BrothersApplication.sApplication.clearHomeRecommend();
  }

  /**
   * Reads the JSON text HomeRecommendParser stored after its last non-empty parse and parses it
   * again. Returns null when nothing is stored or the text is not valid JSON; reusing the parser
   * also rewrites that same entry when items are found.
   */
  public static List<HomeRecommendItem> getListFromPreferences()
  {
    String json = BrothersApplication.sApplication.getSharedPreferences("IsInstall", Context.MODE_PRIVATE).getString("HomeRecommendBox", null);
    if (json != null)
    {
      try
      {
        return (List)new HomeRecommendParser().parseJson(new JSONObject(json));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }

  final void sendMsg(int what, int arg1, int arg2, Object obj)
  {
    if (this.mListener != null)
      this.mListener.obtainMessage(what, arg1, arg2, obj).sendToTarget();
  }

  /**
   * Adds product_id and version from string resources plus the category, so category 2 appends
   * &category=2. The return value is whatever runBox reports.
   */
  public int getRecommendInfo(int category)
  {
    Context context = BrothersApplication.sApplication.getApplicationContext();
    StringBuilder builder = new StringBuilder();
    builder.append("http://m.provider.example/").append("topic_xml/list/tjzy");
    builder.append("?product_id=");
    String productId = context.getString(R.string.product_id);
    builder.append(productId);
    builder.append("&version=");
    String version = context.getString(R.string.version);
    builder.append(version);
    builder.append("&category=");
    String categoryText = String.valueOf(category);
    builder.append(categoryText);
    String url = builder.toString();
    String tag = TAG;
    // message is built but never logged
    new StringBuilder("url = ").append(url);
    BpDataLoader loader = new BpDataLoader(url, "GET", null, new HomeRecommendParser());
    BpDataLoader.IBpOnDataLoaderCompleteListener listener = new BpDataLoader.IBpOnDataLoaderCompleteListener()
    {
      public void onComplete(int resultCode, Object result, Map<String, List<String>> headers, BpDataLoader dataLoader)
      {
        // Status 3 covers both a fresh list and a cache fallback; only the case with no list at
        // all switches to 4.
        int status = 3;
        if (resultCode == 0)
        {
          // On result code 0 the result is cast to a list; an empty list is still sent as success
          // with arg1 0.
          List list = (List)result;
          HomeRecommendBox.this.clearCache();
          HomeRecommendBox.this.addCache(list);
          HomeRecommendBox.this.sendMsg(9110, list.size(), -1, list);
        }
        else
        {
          // fall back to the last stored list when the request fails
          List<HomeRecommendItem> cachedList = HomeRecommendBox.getListFromPreferences();
          // An empty stored list is treated the same as none, so the failure message is sent.
          if (cachedList != null && cachedList.size() > 0)
          {
            HomeRecommendBox.this.clearCache();
            HomeRecommendBox.this.addCache(cachedList);
            HomeRecommendBox.this.sendMsg(9130, cachedList.size(), -1, cachedList);
          }
          else
          {
            HomeRecommendBox.this.sendMsg(9120, -1, -1, null);
            status = 4;
          }
        }
        HomeRecommendBox.this.setStatus(status);
      }
    };
    loader.setBpOnDataLoaderCompleteListener(listener);
    setBpFuture(loader);
    return runBox(this);
  }

  public int queryResourcePosterInfo()
  {
    String url = "http://m.provider.example/" + "recom/top.js";
    BpDataLoader loader = new BpDataLoader(url, "GET", null, new ResourcePosterParser());
    BpDataLoader.IBpOnDataLoaderCompleteListener listener = new BpDataLoader.IBpOnDataLoaderCompleteListener()
    {
      public void onComplete(int resultCode, Object result, Map<String, List<String>> headers, BpDataLoader dataLoader)
      {
        // Status is set before the handler is notified, and nothing is cached for posters.
        int status = resultCode == 0 ? 3 : 4;
        HomeRecommendBox.this.setStatus(status);
        if (HomeRecommendBox.this.mListener != null)
        {
          // Rather than sendMsg, the result is wrapped in a BpToken carrying this box's user data
          // and runner id, with the raw result code in arg1.
          BpToken token = new BpToken();
          token.mResult = result;
          token.mUserData = HomeRecommendBox.this.mUserData;
          token.mRunnerId = HomeRecommendBox.this.getRunnerId();
          HomeRecommendBox.this.mListener.obtainMessage(11001, resultCode, -1, token).sendToTarget();
        }
      }
    };
    loader.setBpOnDataLoaderCompleteListener(listener);
    setBpFuture(loader);
    return runBox(this);
  }
}
