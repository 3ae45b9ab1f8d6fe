/*
 * Parses recommendation replies into lists of ResourceDynData that wrap RecommendedResourceInfo,
 * and the type given at construction picks the TV, movie or related branch. The TV and movie
 * branches also store the reply's server_time through RecommenedResourceBox.setRecommenedTime, and
 * the box sends that value back as recom_time on its next request. Each branch catches its own
 * exceptions and returns whatever list it has built so far, which may be empty or partial.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.frame.resourcegroup.logic.ResourceDynData;
import com.cyvolio.downloadprovider.resourcegroup.RecommendedResourceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 长片、美剧、相关推荐资源解析
 *
 */
public class RecommededResourceParser extends BpJSONParser {

	/**
	 * Fixed at construction; any value other than the three constants makes parseJson return null.
	 */
	private int type;

	public static final int TYPE_TV = 1;
	public static final int TYPE_MOVIE = 2;
	public static final int TYPE_RELATED = 3;

	public RecommededResourceParser(int type) {
		this.type = type;
	}

	@Override
	public Object parseJson(JSONObject json) {
		switch (type) {
		case TYPE_TV:
			return parseTv(json);
		case TYPE_MOVIE:
			return parseMovie(json);
		case TYPE_RELATED:
			return parseRelated(json);
		}
		// An unknown type yields null rather than a list, so the box callbacks' instanceof List
		// check inserts nothing.
		return null;
	}

	private Object parseTv(JSONObject json) {
		List<ResourceDynData> dataList = new ArrayList<ResourceDynData>();
		try {
			// Read before the items; each item gets serverTime*1000, so a value of 5 becomes 5000.
			long serverTime = json.getLong("server_time");
			JSONArray array = json.getJSONArray("tv");
			int len = array.length();
			for (int i = 0; i < len; i++) {
				JSONObject object = array.optJSONObject(i);
				String mCid = object.getString("id");
				String mFileTitle = object.getString("name");
				String imgUrl = object.getString("img");
				String mUrl = object.getString("url");
				// A mark that is absent or not numeric becomes -1.
				float mark = (float)object.optDouble("mark", -1.0);
				String firstLine = object.optString("firstLine", "");
				String secondLine = object.optString("secondLine", "");
				RecommendedResourceInfo resourceInfo = new RecommendedResourceInfo(mCid, mFileTitle, serverTime*1000,
						false, imgUrl, mUrl, mark, firstLine, secondLine);
				// Each branch tags its items with its own first ResourceDynData argument: 1 here,
				// 0 for movies, 2 for related.
				dataList.add(new ResourceDynData(1, resourceInfo));
			}
			// Stored only after every item has parsed; any exception above skips this, so the next
			// request resends the previous recom_time.
			RecommenedResourceBox.setRecommenedTime(RecommenedResourceBox.KEY_TV, serverTime);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	private Object parseMovie(JSONObject json) {
		List<ResourceDynData> dataList = new ArrayList<ResourceDynData>();
		try {
			long serverTime = json.getLong("server_time");
			JSONArray array = json.getJSONArray("movie");
			int len = array.length();
			for (int i = 0; i < len; i++) {
				JSONObject object = array.optJSONObject(i);
				String mCid = object.getString("id");
				String mFileTitle = object.getString("name");
				String imgUrl = object.getString("img");
				// Movies take their link from "detail" where TV items use "url".
				String detail = object.getString("detail");
				float mark = (float)object.optDouble("mark", -1.0);
				String firstLine = object.optString("firstLine", "");
				String secondLine = object.optString("secondLine", "");
				RecommendedResourceInfo resourceInfo = new RecommendedResourceInfo(mCid, mFileTitle, serverTime*1000,
						false, imgUrl, detail, mark, firstLine, secondLine);
				dataList.add(new ResourceDynData(0, resourceInfo));
			}
			RecommenedResourceBox.setRecommenedTime(RecommenedResourceBox.KEY_MOVIE, serverTime);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	private Object parseRelated(JSONObject json) {
		List<ResourceDynData> dataList = new ArrayList<ResourceDynData>();
		try {
			long serverTime = json.getLong("server_time");
			JSONObject resObj = json.getJSONObject("res");
			String title = resObj.optString("title", "");
			JSONArray array = resObj.getJSONArray("list");
			int len = array.length();
			// Only the first list entry is used, and the item's name is the outer res title rather
			// than a per-entry name.
			if (len > 0) {
				JSONObject object = array.getJSONObject(0);
				String url = object.getString("url");
				String imgUrl = object.getString("img");
				float mark = (float) object.optDouble("mark", -1.0);
				String firstLine = object.optString("firstLine", "");
				String secondLine = object.optString("secondLine", "");
				// The id comes from the title's hashCode, so replies with equal titles produce the
				// same id.
				String nid = "related_"+String.valueOf(title.hashCode());
				RecommendedResourceInfo resourceInfo = new RecommendedResourceInfo(nid, title,
						serverTime * 1000, false, imgUrl, url, mark, firstLine, secondLine);
				// Unlike the other two branches, no recommend time is stored here.
				dataList.add(new ResourceDynData(2, resourceInfo));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}
}
