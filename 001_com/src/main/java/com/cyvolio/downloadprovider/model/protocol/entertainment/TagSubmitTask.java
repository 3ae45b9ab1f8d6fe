package com.cyvolio.downloadprovider.model.protocol.entertainment;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The liked-tags requests of the tag screen: loads the tags the guess server offers and submits
 * the chosen ones ("3,7,") for the signed-in user; each answer goes to the handler.
 */
public class TagSubmitTask extends BpBox {
    public static final int MSG_TAGS_LOADED = 9140;
    public static final int MSG_TAGS_FAIL = 9141;
    public static final int MSG_SUBMIT_SUCC = 9142;
    public static final int MSG_SUBMIT_FAIL = 9143;
    public static final String URL = "http://m.downloads.example/cgi-bin/like_tags";

    public TagSubmitTask(Handler listener) {
        super(listener, null);
    }

    public int load() {
        return request(URL + "?userid=" + LoginHelper.getInstance().getUserId(), "GET", null,
                MSG_TAGS_LOADED, MSG_TAGS_FAIL);
    }

    public int submit(String tagIds) {
        JSONObject body = new JSONObject();
        try {
            body.put("userid", LoginHelper.getInstance().getUserId());
            body.put("tags", tagIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request(URL, "POST", body.toString(), MSG_SUBMIT_SUCC, MSG_SUBMIT_FAIL);
    }

    private int request(String url, String method, String body, final int success, final int failure) {
        BpDataLoader loader = new BpDataLoader(url, method, body, new BpJSONParser() {
            @Override
            public Object parseJson(JSONObject json) {
                List<TagInfo> tags = new ArrayList<TagInfo>();
                JSONArray array = json == null ? null : json.optJSONArray("tags");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    TagInfo tag = new TagInfo();
                    tag.id = obj.optString("id");
                    tag.name = obj.optString("name");
                    tag.selected = obj.optBoolean("selected");
                    tags.add(tag);
                }
                if (json == null || json.optInt("result", -1) != 0) {
                    mErrCode = 1000;
                }
                return tags;
            }
        });
        loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
            @Override
            public void onComplete(int resultCode, Object obj, Map<String, List<String>> header, BpDataLoader from) {
                setStatus(resultCode == 0 ? STATUS_SUCCESS : STATUS_FAILED);
                if (mListener != null) {
                    mListener.obtainMessage(resultCode == 0 ? success : failure, obj).sendToTarget();
                }
            }
        });
        setBpFuture(loader);
        return runBox(this);
    }
}
