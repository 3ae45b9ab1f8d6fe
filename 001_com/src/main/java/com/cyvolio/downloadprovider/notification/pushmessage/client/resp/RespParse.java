/*
 * Converts the pushed-resource query's JSON reply into a PushMsgResult for PushMsgFromServer.
 */
package com.cyvolio.downloadprovider.notification.pushmessage.client.resp;

import com.cyvolio.downloadprovider.url.DownData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RespParse {
	/**
	 * 解析回复的JSON数据
	 */
	public static PushMsgResult parseJson(String builder) {
		// Stays null only when the input is null. A reply with no new content, or one that fails
		// JSON parsing, yields isHaveInfo false with the next_query_time read so far.
		PushMsgResult result = null;

		new StringBuilder("parseJson builder=").append(builder);

		if (builder == null) {
			return result;
		}

		// 解析
		long nextQueryTime = 0;
		try {
			JSONObject root = new JSONObject(builder);
			nextQueryTime = root.getLong("next_query_time");

			new StringBuilder("nextQueryTime = ").append(nextQueryTime);

			int resource_id = root.getInt("resource_id");

			// A resource_id of 0 or below means no new resource:
			// {"next_query_time":600,"resource_id":0} returns PushMsgResult(600, false), and the
			// remaining fields are not read.
			if (resource_id <= 0) {
				// 资源无更新
				result = new PushMsgResult(nextQueryTime, false);
				return result;

			}

			// Each field from here on is required; a missing one throws, and the catch replaces
			// the whole result.
			long resource_time = root.getLong("resource_time");
			String resource_type = root.getString("resource_type");
			String title = root.getString("title");
			String desc = root.getString("desc");
			String page_url = root.getString("page_url");
			String icon_url = root.getString("icon_url");
			int is_sniffer = root.getInt("is_sniffer");

			result = new PushMsgResult(nextQueryTime, resource_id,
					resource_time, resource_type, title, desc, page_url,
					icon_url, is_sniffer);
			result.isHaveInfo = true;

			// sniffer_data_list is read only when is_sniffer equals 1. Each entry needs all eight
			// keys and becomes a DownData with 0 as its last argument and ref_url set afterward.
			if (is_sniffer == 1) {
				JSONArray sniffer_data_list = root
						.getJSONArray("sniffer_data_list");

				if (sniffer_data_list != null) {
					for (int i = 0; i < sniffer_data_list.length(); i++) {
						JSONObject object = (JSONObject) sniffer_data_list
								.get(i);
						String name = object.getString("name");
						long sniffer_size = object.getLong("size");

						String cid = object.getString("cid");
						String gcid = object.getString("gcid");
						String format = object.getString("format");
						int hot = object.getInt("hot");
						String download_url = object.getString("download_url");
						String ref_url = object.getString("ref_url");

						DownData item = new DownData(name, cid, gcid,
								download_url, sniffer_size, format, hot, 0);
						item.mRefUrl = ref_url;
						result.addSnifferItem(item);

					}
				}

			}

		} catch (JSONException e) {
			new StringBuilder("parseJSON error ").append(e.getMessage());
			// nextQueryTime is still 0 here if next_query_time itself failed, and any sniffer
			// items already added are discarded with the partial result.
			result = new PushMsgResult(nextQueryTime, false);
		}

		return result;

	}
}
