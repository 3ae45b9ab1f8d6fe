package com.cyvolio.downloadprovider.model.protocol.resourcebox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An app of the resource box's recommended row. */
public class RecommendApk {
    public String name;
    public String packageName;
    public String downloadUrl;
    public String iconUrl;

    /** The apps of the site server's answer {"apks": [{n, p, u, l}]}; none for a body that is not one. */
    public static List parseList(String body) {
        List apps = new ArrayList();
        try {
            JSONArray array = new JSONObject(body).getJSONArray("apks");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                RecommendApk app = new RecommendApk();
                app.name = item.optString("n");
                app.packageName = item.optString("p");
                app.downloadUrl = item.optString("u");
                app.iconUrl = item.optString("l");
                apps.add(app);
            }
        } catch (JSONException e) {
            apps.clear();
        }
        return apps;
    }
}
