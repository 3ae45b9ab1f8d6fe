/*
 * Stand-in endpoints of the home feed's server (feed.example): the choiceness list, answered from
 * the held "choicenessItems" (data/choicenessItems.json); each entry's publisher ("uid") is the
 * held "publishers" entry of that uid, sent as the entry's "user".
 *   feed.example/choiceness/list   {"items": [{type, title, url, icon_url, description, user}]}
 *   (a short video entry: {type "video", video_type, id, title, poster_url, play_url, duration, ...};
 *   the users recommended to follow: {type "users", users: [{uid, reason, user}]}; a photo article:
 *   {type "article", id, title, cover_url, publish_time, like_count, uid, user})
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeFeedEndpoints {
	private HomeFeedEndpoints() {
	}

	static void register(StubServer server) {
		server.register("feed.example/choiceness/list", HomeFeedEndpoints::list);
	}

	private static StubServer.Reply list(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray items = new JSONArray();
		synchronized (server) {
			JSONArray held = server.list("choicenessItems");
			JSONArray publishers = server.list("publishers");
			for (int i = 0; i < held.length(); i++) {
				JSONObject item = new JSONObject(held.getJSONObject(i).toString());
				putUser(item, publishers);
				JSONArray users = item.optJSONArray("users");
				for (int k = 0; users != null && k < users.length(); k++) {
					putUser(users.getJSONObject(k), publishers);
				}
				items.put(item);
			}
		}
		return StubServer.Reply.json(new JSONObject().put("items", items));
	}

	/** The held publisher of the entry's "uid", as its "user". */
	private static void putUser(JSONObject entry, JSONArray publishers) throws JSONException {
		String uid = entry.optString("uid");
		for (int j = 0; j < publishers.length(); j++) {
			if (uid.equals(publishers.getJSONObject(j).optString("uid"))) {
				entry.put("user", publishers.getJSONObject(j));
			}
		}
	}
}
