/*
 * Stand-in server endpoints of the part "trend" (frame.trend.TrendFragment's friend and editor rows):
 * quan.example/cgi-bin/friendResourceRandom?userID=&type= answers {"state", "totalPageCount",
 * "dataList"}: for type 0 the held "friendResources" (objects with owner, the sharer's key, name,
 * imageUrl, source, detailUrl, ...) whose owner is among the user's uploaded contact keys (held
 * "friendContacts", user id -> keys), for type 1 the held "editorResources" (the same objects).
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TrendEndpoints {
	private TrendEndpoints() {
	}

	static void register(StubServer server) {
		server.register("quan.example/cgi-bin/friendResourceRandom", TrendEndpoints::friendResourceRandom);
	}

	private static JSONArray held(StubServer server, String name) {
		Object held = server.get(name);
		return held instanceof JSONArray ? (JSONArray) held : new JSONArray();
	}

	private static StubServer.Reply friendResourceRandom(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray list = new JSONArray();
		if ("1".equals(req.param("type", "0"))) {
			list = held(server, "editorResources");
		} else {
			Object contacts = server.get("friendContacts");
			JSONArray keys = contacts instanceof JSONObject ? ((JSONObject) contacts).optJSONArray(req.param("userID", "")) : null;
			JSONArray resources = held(server, "friendResources");
			for (int i = 0; keys != null && i < resources.length(); i++) {
				String owner = resources.getJSONObject(i).optString("owner");
				for (int k = 0; k < keys.length(); k++) {
					if (owner.equals(keys.getString(k))) {
						list.put(resources.getJSONObject(i));
					}
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("state", 1).put("totalPageCount", 1).put("dataList", list));
	}
}
