package com.cyvolio.downloadprovider.model.protocol.relax;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The relax feed's shared pieces: the client values its requests carry, the reading of a block
 * ({"rtn", "category", "block", "list": [items with the FunInfo.RESOURCE_* keys]}) and the blocks
 * kept on the SD card (SDCardManager).
 */
public class FunResourceUtil {

	public static String getProductId() {
		return AndroidConfig.getProductId();
	}

	public static String getApkVersion() {
		return AndroidConfig.getVersionName();
	}

	public static String getPeerId() {
		return AndroidConfig.getPeerid();
	}

	public static long getUserId() {
		return LoginHelper.getInstance().getUserId();
	}

	public static String getImei() {
		return AndroidConfig.getIMEI();
	}

	public static int getVersionCode() {
		return AndroidConfig.getVersionCode();
	}

	public static RequestFunResourceResponse parseResponse(JSONObject json) throws JSONException, IOException {
		RequestFunResourceResponse response = new RequestFunResourceResponse();
		response.mJsonObject = json;
		response.mRtn = json.optInt("rtn", 0);
		response.mGotCateGory = json.optString("category", "");
		response.mGotBlock = json.optLong("block", 0);
		JSONArray list = json.optJSONArray("list");
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				FunInfo info = new FunInfo(item.getLong(FunInfo.RESOURCE_ID), item.optString(FunInfo.RESOURCE_TITLE),
						item.optString(FunInfo.RESOURCE_DETAIL_URL), item.optString(FunInfo.RESOURCE_THUMBNAIL_URL),
						item.optString(FunInfo.RESOURCE_URL), item.optString(FunInfo.RESOURCE_UPDATE_TIME),
						item.optInt(FunInfo.RESOURCE_CATEGORY, FunInfo.CATEGORY_UNKNOWN),
						item.optString(FunInfo.RESOURCE_SUB_CATEGORY), item.optString(FunInfo.RESOURCE_CONTENT));
				info.mBlockId = response.mGotBlock;
				response.mFunInfoList.add(info);
			}
		}
		return response;
	}

	public static boolean fileIsExists(String category, String block) {
		return SDCardManager.getFile(block, category).exists();
	}

	/** The block kept on the SD card, read as parseResponse reads an answer. */
	public static RequestFunResourceResponse parseSDCardJson(String category, String block) throws JSONException, IOException {
		String json = SDCardManager.readFromSDCard(block, category);
		return json == null ? null : parseResponse(new JSONObject(json));
	}
}
