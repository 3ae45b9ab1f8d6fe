/*
 * Parses the server's apk array into StudioAppRecommendItem objects and keeps only movie-category
 * items. As a side effect it stores the whole response JSON in the IsInstall preferences, so
 * StudioAppRecommendBox can rebuild the list from there later.
 */
package com.cyvolio.downloadprovider.model.protocol.entertainment;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类即用于 影视apk解析处理,又用于对影视apk解析过程中，对数据进行转移，存放到preference中
 */
public class StudioAppRecommendParser extends BpJSONParser{

    final String TAG = getClass().getSimpleName();

    /**
     * 保存数据到preference
     */
    private void writeJsToPreferences(JSONObject jobj) {
        SharedPreferences shared = BrothersApplication.sApplication.getSharedPreferences("IsInstall", Context.MODE_PRIVATE);
        String tmp = jobj.toString();
        SharedPreferences.Editor edit = shared.edit();
        // commit writes the preference file synchronously on the calling thread.
        edit.putString("StudioAppRecommendList", tmp).commit();
    }

    @Override
    public Object parseJson(JSONObject json) {
        List<StudioAppRecommendItem> list = new ArrayList<StudioAppRecommendItem>();
        try {

            // A missing array or any missing required field aborts the whole parse: the list
            // becomes null and mErrCode is set to 1000.
            JSONArray jarray = json.getJSONArray("recommand_apk_list");

            for (int i = 0; i < jarray.length(); i++) {
                JSONObject jobj = jarray.getJSONObject(i);

                // 解析单个apk数据
                StudioAppRecommendItem item = new StudioAppRecommendItem();

                //apk图标地址
                item.apkIconUrl = jobj.getString("apk_icon_url");

                //apk名称
                item.apkName = jobj.getString("apk_name");

                //apk包名
                item.apkPackageName = jobj.getString("package_name");

                //apk所属类别
                item.category = Integer.valueOf(jobj.getString("category"));

                //apk下载地址
                item.apkDownloadUrl = jobj.getString("apk_download_url");

                // act和tourl可以缺省
                try{
                // act and tourl are optional. If act is missing, tourl is not read either; if only
                // tourl is missing, act is kept.
                item.apkAct = jobj.getString("act");
                item.apkToUrl = jobj.getString("tourl");
                }catch(Exception e){

                }


                // Only category 1, RECOMMEND_CATEGORY_MOVIE, is kept; items of other categories
                // are parsed and then dropped.
                if (item.category == StudioAppRecommendBox.RECOMMEND_CATEGORY_MOVIE) {
                    list.add(item);
                }
                // Inside the loop, so the full response is written once per array element. An
                // empty array writes nothing and leaves the previous cache in place.
                int len = jarray.length();
                if (len > 0) {
                    //将json数据保存到preference
                    writeJsToPreferences(json);
                }
            }

        } catch (JSONException e) {
            list = null;
            mErrCode = 1000;
        }

        return list;
    }


}
