/*
 * Turns hot-word and top-site JSON into SearchHotWord and SiteHistory lists, then dedupes, sorts
 * and trims those lists to a requested size. getLocalHotData reads an asset file, parses it with
 * parseSearchHotWordJsonData and hands a non-empty result to the listener, while
 * parseDownlaodJsonData also stores each site through SearchDataManager. The list helpers sort and
 * cut the caller's list in place and return that same list. Local-data jobs go to one lazily
 * created single-thread executor, so they run one after another.
 */
package com.cyvolio.downloadprovider.search.util;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonutil.ListUtil;
import com.cyvolio.downloadprovider.model.SiteHistory;
import com.cyvolio.downloadprovider.search.SearchHotWord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchHotWordUtil {
   public static final String JSON_DATA_TYPE_DOWNLOAD_URL = "downloadUrl";
   public static final String JSON_DATA_TYPE_SEARCH_HOT = "searchHot";
   public static final String LOCAL_ASSEST_HOT_DATA_FILE_NAME = "no_network_baidu_search_hot_data.txt";
   private static SearchHotWordUtil sInstance = null;
   private ExecutorService executor;

   private SearchHotWordUtil() {
   }

   public static SearchHotWordUtil getInstance() {
      if(sInstance == null) {
         sInstance = new SearchHotWordUtil();
      }

      return sInstance;
   }

   /**
    * Keeps the first occurrence of each equal element, judged by SiteHistory equals and hashCode,
    * in its original order, then refills the same list, so the caller's list changes too.
    */
   public List<SiteHistory> deleteSameData(List<SiteHistory> list) {
      LinkedHashSet<SiteHistory> uniqueItems = new LinkedHashSet<>();
      uniqueItems.addAll(list);
      list.clear();
      list.addAll(uniqueItems);
      return list;
   }

   /**
    * Lines are joined with no separator, so the file must hold one JSON object with a words array;
    * an empty file, an empty parsed list, or a JSON or IO error means the listener is never
    * called.
    */
   public synchronized void getLocalHotData(String fileName, OperateaJsonDataToLocalThread.IGetJsonDataFromLocal listener) {
      if(!TextUtils.isEmpty(fileName) && listener != null) {
         try {
            InputStreamReader streamReader = new InputStreamReader(BrothersApplication.sApplication.getResources().getAssets().open(fileName));
            BufferedReader reader = new BufferedReader(streamReader);
            String content = "";

            while(true) {
               String line = reader.readLine();
               if(line == null) {
                  if(!TextUtils.isEmpty(content)) {
                     new ArrayList();
                     JSONObject json = new JSONObject(content);
                     List<SearchHotWord> words = getInstance().parseSearchHotWordJsonData(json);
                     if(!ListUtil.isEmpty(words) && listener != null) {
                        listener.getAssetData(words);
                     }
                  }
                  break;
               }

               content = content + line;
            }
         } catch (JSONException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Dedupes, sorts with SiteHistoryCountComparator, then drops the tail so at most count items
    * stay; for example 5 items and count 3 removes indexes 4 and 3, and count 0 empties the list.
    */
   public List<SiteHistory> getSearchHotWordListByCount(List<SiteHistory> list, int count) {
      list = getInstance().deleteSameData(list);
      list = this.orderHotDownloadUrlListByCount(list);
      int size = list.size();
      if(count < size) {
         for(int i = list.size() - 1; i > count - 1; --i) {
            list.remove(i);
         }
      }

      return list;
   }

   public List<SearchHotWord> getSearchHotWordListByHot(List<SearchHotWord> list, int count) {
      list = this.orderSearchHotWordListByHot(list);
      int size = list.size();
      // Unlike the count variant this tests with <=, but when count equals size the loop removes
      // nothing, so the outcome is the same.
      if(count <= size) {
         for(int i = list.size() - 1; i > count - 1; --i) {
            list.remove(i);
         }
      }

      return list;
   }

   public List<SiteHistory> orderHotDownloadUrlListByCount(List<SiteHistory> list) {
      Collections.sort(list, new SiteHistoryCountComparator());
      return list;
   }

   public List<SearchHotWord> orderSearchHotWordListByHot(List<SearchHotWord> list) {
      Collections.sort(list, new SearchHotWordHotComparator());
      return list;
   }

   public synchronized List<SiteHistory> parseDownlaodJsonData(JSONObject json) throws JSONException {
      List<SiteHistory> sites = null;
      if(json != null) {
         sites = new ArrayList<>();
         JSONArray topSites = json.getJSONArray("topSite");
         int length = topSites.length();

         for(int i = 0; i < length; ++i) {
            JSONObject item = (JSONObject)topSites.get(i);
            SiteHistory history = new SiteHistory();
            String name = item.optString("name");
            String site = item.optString("site");
            // An empty name, or one equal to the site, makes the display name the site followed by
            // a fixed suffix.
            if(TextUtils.isEmpty(name)) {
               history.sitename = site + " 资源网站";
            } else if(name.equals(site)) {
               history.sitename = site + " 资源网站";
            } else {
               history.sitename = name;
            }

            history.urladdr = site;
            // The count string goes through Long and is then cut to int; a missing or non-numeric
            // count makes Long.valueOf throw NumberFormatException to the caller.
            history.downloadCount = Long.valueOf(item.optString("count")).intValue();
            // Each record is written to the database before it joins the returned list, so an
            // exception on a later item leaves earlier items stored.
            SearchDataManager.getInstance().addHotDownloadUrlToDb(history);
            sites.add(history);
         }
      }

      return sites;
   }

   public synchronized List<SearchHotWord> parseSearchHotWordJsonData(JSONObject json) throws JSONException {
      List<SearchHotWord> words = null;
      if(json != null) {
         words = new ArrayList<>();
         // A null object gives null; a missing words array throws JSONException.
         JSONArray wordArray = json.getJSONArray("words");
         int length = wordArray.length();

         for(int i = 0; i < length; ++i) {
            JSONObject item = (JSONObject)wordArray.get(i);
            SearchHotWord word = new SearchHotWord();
            word.mName = item.optString("word");
            // hot is parsed the same way, so a missing or non-numeric value throws
            // NumberFormatException.
            word.mHot = Long.valueOf(item.optString("hot"));
            word.mType = item.optString("type");
            word.mUrl = item.optString("url");
            words.add(word);
         }
      }

      return words;
   }

   public void startThreadForOperateLocalData(String first, String second, int number, String third, OperateaJsonDataToLocalThread.IGetJsonDataFromLocal listener) {
      // The executor is created on first use and reused, so queued jobs run one at a time in
      // submission order.
      if(this.executor == null) {
         this.executor = Executors.newSingleThreadExecutor();
      }

      this.executor.execute(new OperateaJsonDataToLocalThread(first, second, number, third, listener));
   }
}
