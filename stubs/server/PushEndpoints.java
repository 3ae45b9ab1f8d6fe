/*
 * Stand-in server endpoint of the push messages (assistant.example/cgi-bin/pushed_resource_query):
 * the app posts {"peerid", "version", "last_resource_id", "last_resource_time"} and gets the newest
 * held message meant for it (no "peerid" in the message, or that client's) that is newer than the
 * last one it got, as {"next_query_time" (ms to wait), "resource_id", "resource_time",
 * "resource_type", "title", "desc", "page_url", "icon_url", "is_sniffer", "sniffer_data_list"};
 * "resource_id": 0 when there is none. The messages are the held list "pushMessages".
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PushEndpoints {
	static final long NEXT_QUERY_TIME = 60000L;

	private PushEndpoints() {
	}

	static void register(StubServer server) {
		server.register("assistant.example/cgi-bin/pushed_resource_query", PushEndpoints::query);
	}

	private static StubServer.Reply query(StubServer.Request request, StubServer server) throws JSONException {
		JSONObject body = request.jsonBody();
		String peerId = body.optString("peerid", "");
		long lastTime = body.optLong("last_resource_time", 0L);
		int lastId = body.optInt("last_resource_id", 0);
		JSONObject newest = null;
		JSONArray messages = server.list("pushMessages");
		synchronized (server) {
			for (int i = 0; i < messages.length(); i++) {
				JSONObject m = messages.getJSONObject(i);
				String to = m.optString("peerid", "");
				boolean newer = m.optLong("resource_time") > lastTime
						|| (m.optLong("resource_time") == lastTime && m.optInt("resource_id") != lastId);
				if ((to.isEmpty() || to.equals(peerId)) && newer
						&& (newest == null || m.optLong("resource_time") > newest.optLong("resource_time"))) {
					newest = m;
				}
			}
		}
		JSONObject reply = new JSONObject().put("next_query_time", NEXT_QUERY_TIME);
		if (newest == null) {
			return StubServer.Reply.json(reply.put("resource_id", 0));
		}
		for (String key : new String[]{"resource_id", "resource_time", "resource_type", "title", "desc",
				"page_url", "icon_url"}) {
			reply.put(key, newest.opt(key) == null ? "" : newest.get(key));
		}
		JSONArray files = newest.optJSONArray("sniffer_data_list");
		reply.put("is_sniffer", files != null && files.length() > 0 ? 1 : 0);
		if (files != null) {
			reply.put("sniffer_data_list", files);
		}
		return StubServer.Reply.json(reply);
	}
}
