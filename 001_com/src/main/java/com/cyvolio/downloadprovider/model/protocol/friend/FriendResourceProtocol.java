/*
 * Turns a friend-resource JSON reply, given as bytes, into a FriendResourceModel;
 * FriendResourceManager.getMetroFriendResourceList uses it as its BaseProtocol. It reads the same
 * fields as FriendResourceManager.parseJson, plus the client JS-interface flag and the score.
 */
package com.cyvolio.downloadprovider.model.protocol.friend;

import com.cyvolio.downloadprovider.commonutil.ConvertUtil;
import com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceModel.FriendResourceItem;
import com.cyvolio.downloadprovider.net.control.protocol.BaseProtocol;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendResourceProtocol extends BaseProtocol {
    private final String TAG = getClass().getSimpleName();

    /**
     * Returns null for null input, invalid JSON or a missing "dataList" array; the bytes are
     * decoded with the platform default charset by new String(data).
     */
    public Object parseEntity(byte[] data) {
        if (data == null) {
            String str = this.TAG;
            return null;
        }
        String jsonStr = new String(data);
        String str = this.TAG;
        new StringBuilder("json data : ").append(jsonStr);
        FriendResourceModel model = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.optJSONArray("dataList");
            if (jsonArray == null) {
                str = this.TAG;
            } else {
                model = new FriendResourceModel();
                model.totalPageCount = jsonObject.optInt("totalPageCount");
                model.state = jsonObject.optInt("state");
                model.list = new ArrayList();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    FriendResourceItem item = new FriendResourceItem();
                    item.imageUrl = object.optString("imageUrl");
                    item.downloadUrl = object.optString("downloadUrl");
                    item.gcid = object.optString("gcid");
                    item.cid = object.optString("cid");
                    item.playUrl = object.optString("playUrl");
                    item.name = object.optString("name");
                    item.source = object.optString("source");
                    item.readDate = object.optString("readDate");
                    item.lFileSize = object.optLong("fileSize");
                    item.fileSize = ConvertUtil.byteConvert(item.lFileSize);
                    item.isCloudPlay = object.optInt("isCloudPlay", 0);
                    item.detailUrl = object.optString("detailUrl");
                    // The JSON key is "isUseClientJsInterface"; when it is missing the value is 0,
                    // which equals USE_CLIENT_JSINTERFACE.
                    item.isUseClientJsinterface = object.optInt("isUseClientJsInterface");
                    // A missing score becomes 0, and a double is narrowed to float, e.g. 4.75
                    // becomes 4.75f.
                    item.scroe = (float) object.optDouble("score", 0);
                    model.list.add(item);
                }
            }
        } catch (JSONException e) {
            str = this.TAG;
            if (("JSONException : " + e.getMessage()) != null) {
                e.getMessage();
            }
        }
        return model;
    }
}
