package com.cyvolio.downloadprovider.homepage.choiceness.data.model;

import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessItemData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An entry of the feed that the recommended-users card shows: the users (recommendUsers). */
public class ChoicenessArticle extends ChoicenessInfo implements ChoicenessItemData {
    public List<ChoicenessUserItem> recommendUsers = new ArrayList<ChoicenessUserItem>();

    /** {type: "users", users: [{reason, user}]} */
    public static ChoicenessArticle parseRecommendUsers(JSONObject json) throws JSONException {
        ChoicenessArticle article = new ChoicenessArticle();
        JSONArray users = json.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            article.recommendUsers.add(ChoicenessUserItem.parse(users.getJSONObject(i)));
        }
        return article;
    }
}
