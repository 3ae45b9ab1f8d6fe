package com.cyvolio.downloadprovider.homepage.choiceness.data.model;

import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessItemData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo article of the feed (its id, cover, publish time, likes and publisher, whether the user
 * follows him), or, holding recommendUsers, the card of users the feed recommends following.
 */
public class ChoicenessArticle extends ChoicenessInfo implements ChoicenessItemData {
    public String itemId;
    public String coverUrl;
    public String publishTime;
    public long likeCount;
    public String publisherId;
    public String publisherName;
    public String publisherNickname;
    public String publisherAvatarUrl;
    public boolean followed;
    public String reportExtra = "";
    public List<ChoicenessUserItem> recommendUsers = new ArrayList<ChoicenessUserItem>();

    /** {type: "article", id, title, cover_url, publish_time, like_count, uid, user: {nickname, avatar}} */
    public static ChoicenessArticle parse(JSONObject json) {
        ChoicenessArticle article = new ChoicenessArticle();
        article.itemId = json.optString("id");
        article.title = json.optString("title");
        article.coverUrl = json.optString("cover_url");
        article.publishTime = json.optString("publish_time");
        article.likeCount = json.optLong("like_count");
        article.publisherId = json.optString("uid");
        JSONObject user = json.optJSONObject("user");
        if (user != null) {
            article.publisherName = user.optString("nickname");
            article.publisherNickname = article.publisherName;
            article.publisherAvatarUrl = user.optString("avatar");
        }
        return article;
    }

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
