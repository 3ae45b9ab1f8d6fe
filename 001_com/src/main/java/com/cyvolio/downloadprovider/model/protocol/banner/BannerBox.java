package com.cyvolio.downloadprovider.model.protocol.banner;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks the banner server for the home banner's pictures. The answer goes to the listener as the
 * given message (arg1: the loader's code, obj: a BpToken with the List of BannerItem).
 */
public class BannerBox extends BpBox {
    private static final String URL = "http://banner.example/home_banner";

    public BannerBox(Handler listener, Object userData) {
        super(listener, userData);
    }

    public int load(final int message) {
        BpDataLoader loader = new BpDataLoader(URL, "GET", null, new BpJSONParser() {
            @Override
            public Object parseJson(JSONObject json) {
                List<BannerItem> items = new ArrayList<BannerItem>();
                JSONArray array = json.optJSONArray("banners");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    BannerItem item = new BannerItem();
                    item.title = o.optString("title");
                    item.fileType = o.optString("file_type");
                    item.imageUrl = o.optString("image_url");
                    item.keyword = o.optString("keyword");
                    item.typeId = o.optInt("type_id", -1);
                    item.index = i + 1;
                    item.order = o.optInt("order", i);
                    items.add(item);
                }
                return items;
            }
        });
        loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
            @Override
            public void onComplete(int code, Object result, Map<String, List<String>> headers, BpDataLoader l) {
                setStatus(code == 0 ? 3 : 4);
                BpToken token = new BpToken();
                token.mResult = result;
                token.mRunnerId = getRunnerId();
                token.mUserData = mUserData;
                if (mListener != null) {
                    mListener.obtainMessage(message, code, -1, token).sendToTarget();
                }
            }
        });
        setBpFuture(loader);
        return runBox(this);
    }
}
