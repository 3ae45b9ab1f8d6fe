/*
 * Stand-in server endpoints of the part "screens" (the screens of dp.frame):
 * m.novels.example/cgi-bin/novels?type=hot&pm=&count=N[&category=C] answers {"novels": [...]}, the
 * held "novels" (objects with id, name, author, pic, desc, hot, detail_url, category) of that
 * category (all without one), at most N; type=detail&ids=a,b answers the held novels of those ids.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

final class ScreensEndpoints {
	private ScreensEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.novels.example/cgi-bin/novels", ScreensEndpoints::novels);
	}

	private static JSONArray held(StubServer server, String name) {
		Object held = server.get(name);
		return held instanceof JSONArray ? (JSONArray) held : new JSONArray();
	}

	private static StubServer.Reply novels(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray all = held(server, "novels");
		JSONArray out = new JSONArray();
		if ("detail".equals(req.param("type", ""))) {
			List<String> ids = Arrays.asList(req.param("ids", "").split(","));
			for (int i = 0; i < all.length(); i++) {
				if (ids.contains(all.getJSONObject(i).optString("id"))) {
					out.put(all.getJSONObject(i));
				}
			}
		} else {
			String category = req.param("category", "");
			int count = Integer.parseInt(req.param("count", "20"));
			for (int i = 0; i < all.length() && out.length() < count; i++) {
				JSONObject novel = all.getJSONObject(i);
				if (category.isEmpty() || category.equals(novel.optString("category"))) {
					out.put(novel);
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("novels", out));
	}
}
