package com.cyvolio.downloadprovider.promotion;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The promotion list's answer ({"result": 0, "promotions": [{"text", "url", "page", "type"}]}):
 * the first promotion is kept (PromotionUtil's "3.3" store), the list counts as fetched and its
 * popup is due when it has a text; the callback hears (0, type), or (-1, 0) on a failure.
 */
final class PromotionInfoResultListener extends OnResultListener {
    private final PromotionProtocolManager manager;

    PromotionInfoResultListener(PromotionProtocolManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object data, Object userData) {
        PromotionProtocolManager.resetRequesting(manager);
        int type = 0;
        int result;
        try {
            JSONObject json = new JSONObject(String.valueOf(data));
            result = json.optInt("result", -1);
            JSONArray list = json.optJSONArray("promotions");
            JSONObject first = list == null ? null : list.optJSONObject(0);
            if (result == 0) {
                String text = first == null ? "" : first.optString("text");
                type = first == null ? 0 : first.optInt("type");
                PromotionUtil.savePromotionListData(text, first == null ? "" : first.optString("url"),
                        first == null ? "" : first.optString("page"), String.valueOf(type));
                PromotionUtil.setPromotionListRequestSuccessed(true);
                PromotionUtil.setPromotionListNotify(!TextUtils.isEmpty(text));
            }
        } catch (JSONException e) {
            result = -1;
        }
        if (manager.callback != null) {
            manager.callback.onRequestPromotionInfo(result, type);
        }
    }

    @Override
    public void onFailure(Throwable error, Object userData) {
        PromotionProtocolManager.resetRequesting(manager);
        if (manager.callback != null) {
            manager.callback.onRequestPromotionInfo(-1, 0);
        }
    }
}
