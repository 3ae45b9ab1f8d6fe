/*
 * Stand-in endpoints of the vod server: the play addresses of a video (getVodUrl), the play info
 * of a batch of tasks (getVodInfo) and whether one task can be played while it downloads
 * (query_url). Each answers from the held "vodFiles" (objects with src_url, gcid, cid,
 * file_size, duration, screenshot and streams: [{format "flv"/"mp4", quality, vod_url}]); a video
 * is found by its gcid when one is sent, else by its source link. Registered in StubServer's
 * constructor.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VodEndpoints {
	/** ret of an answer about a video the server does not hold. */
	static final int NOT_FOUND = 404;

	private VodEndpoints() {
	}

	static void register(StubServer server) {
		server.register("mobile.vod.cloud.vendor.example/getVodUrl", VodEndpoints::vodUrl);
		server.register("mobile.vod.example/getVodInfo", VodEndpoints::batchInfo);
		server.register("ci.vod.example/query_url", VodEndpoints::canVod);
	}

	/** The streams of the asked format (platform 0 flv, 2 mp4), each {quality, vod_url, ...}. */
	private static StubServer.Reply vodUrl(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject video = find(server, req.param("gcid", ""), req.param("src_url", ""));
		if (video == null) {
			return StubServer.Reply.json(new JSONObject().put("ret", NOT_FOUND).put("msg", "no such video"));
		}
		String format = "2".equals(req.param("platform", "0")) ? "mp4" : "flv";
		JSONArray list = new JSONArray();
		JSONArray streams = video.optJSONArray("streams");
		for (int i = 0; streams != null && i < streams.length(); i++) {
			JSONObject stream = streams.getJSONObject(i);
			if (format.equals(stream.optString("format"))) {
				list.put(new JSONObject().put("quality", stream.optInt("quality")).put("vod_url", stream.getString("vod_url"))
						.put("type", 0).put("gcid", video.optString("gcid")).put("cid", video.optString("cid"))
						.put("file_size", video.optLong("file_size")));
			}
		}
		return StubServer.Reply.json(new JSONObject().put("ret", list.length() > 0 ? 0 : NOT_FOUND)
				.put("msg", list.length() > 0 ? "ok" : "no " + format + " stream").put("gcid", video.optString("gcid"))
				.put("cid", video.optString("cid")).put("file_size", video.optLong("file_size"))
				.put("duration", video.optLong("duration")).put("vod_list", list));
	}

	/** For each {id, src_url, gcid} of the posted list: {id, result (0 held), duration, quality, screenshot}. */
	private static StubServer.Reply batchInfo(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray asked = req.jsonBody().optJSONArray("list");
		JSONArray list = new JSONArray();
		for (int i = 0; asked != null && i < asked.length(); i++) {
			JSONObject item = asked.getJSONObject(i);
			JSONObject video = find(server, item.optString("gcid"), decode(item.optString("src_url")));
			JSONObject answer = new JSONObject().put("id", item.optInt("id")).put("result", video == null ? NOT_FOUND : 0);
			if (video != null) {
				JSONArray qualities = new JSONArray();
				JSONArray streams = video.optJSONArray("streams");
				for (int s = 0; streams != null && s < streams.length(); s++) {
					qualities.put(streams.getJSONObject(s).optInt("quality"));
				}
				answer.put("duration", video.optInt("duration")).put("quality", qualities)
						.put("screenshot", video.optString("screenshot"));
			}
			list.put(answer);
		}
		return StubServer.Reply.json(new JSONObject().put("ret", 0).put("msg", "ok").put("list", list));
	}

	/** ret 0 when the video is held. */
	private static StubServer.Reply canVod(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject video = find(server, req.param("gcid", ""), req.param("url", ""));
		return StubServer.Reply.json(new JSONObject().put("ret", video == null ? NOT_FOUND : 0)
				.put("msg", video == null ? "no such video" : "ok"));
	}

	private static JSONObject find(StubServer server, String gcid, String srcUrl) throws JSONException {
		synchronized (server) {
			JSONArray held = server.list("vodFiles");
			for (int i = 0; i < held.length(); i++) {
				JSONObject video = held.getJSONObject(i);
				if (gcid != null && !gcid.isEmpty() ? gcid.equalsIgnoreCase(video.optString("gcid"))
						: srcUrl != null && srcUrl.trim().equals(video.optString("src_url"))) {
					return video;
				}
			}
		}
		return null;
	}

	private static String decode(String value) {
		try {
			return java.net.URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}
}
