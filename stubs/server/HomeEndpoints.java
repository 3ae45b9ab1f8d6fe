/*
 * Stand-in endpoints of the home (thunder) tab's server: the home list (IndexMsg), answered from
 * the held "homeItems" templates. Registered in StubServer's constructor.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class HomeEndpoints {
	/** How many templates one answer holds at most. */
	static final int PAGE = 20;

	private HomeEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.phonehelper.example/cgi-bin/IndexMsg", HomeEndpoints::indexMsg);
	}

	/**
	 * mode=top: the held templates newer than recom_time (all when it is 0); mode=bottom: those
	 * older than it. Newest first, a page at a time, with the server's time and the page's
	 * newest ("server_time_top") and oldest ("server_time_bottom") recommend times.
	 */
	private static StubServer.Reply indexMsg(StubServer.Request req, StubServer server) throws JSONException {
		long recomTime = req.longParam("recom_time", 0);
		boolean bottom = "bottom".equals(req.param("mode", "top"));
		List<JSONObject> items = new ArrayList<JSONObject>();
		synchronized (server) {
			JSONArray held = server.list("homeItems");
			for (int i = 0; i < held.length(); i++) {
				JSONObject item = held.getJSONObject(i);
				long t = item.optLong("recomtime");
				if (bottom ? t < recomTime : (recomTime == 0 || t > recomTime)) {
					items.add(item);
				}
			}
		}
		Collections.sort(items, (a, b) -> Long.compare(b.optLong("recomtime"), a.optLong("recomtime")));
		List<JSONObject> page = StubServer.page(items, 0, PAGE);
		JSONArray list = new JSONArray();
		for (JSONObject item : page) {
			list.put(item);
		}
		JSONObject answer = new JSONObject().put("server_time", System.currentTimeMillis() / 1000).put("templist", list);
		if (!page.isEmpty()) {
			answer.put("server_time_top", page.get(0).optLong("recomtime"));
			answer.put("server_time_bottom", page.get(page.size() - 1).optLong("recomtime"));
		}
		return StubServer.Reply.json(answer);
	}
}
