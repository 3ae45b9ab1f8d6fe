/*
 * Stand-in server endpoints of the part "screens" (the screens of dp.frame):
 * m.novels.example/cgi-bin/novels?type=hot&pm=&count=N[&category=C] answers {"novels": [...]}, the
 * held "novels" (objects with id, name, author, pic, desc, hot, detail_url, category) of that
 * category (all without one), at most N; type=detail&ids=a,b answers the held novels of those ids.
 * The friend server (quan.example/cgi-bin/): uploadContacts?userID=&keys=a,b keeps the user's
 * contact keys (held "friendContacts", user id -> keys) and answers {"friends": {key: count}}, the
 * count of held "friendResources" (objects with owner, the sharer's key, name, imageUrl, source,
 * readDate, fileSize, detailUrl, ...) that each contact shares; friendState?userID= answers
 * {"state": 1} once the user uploaded contacts; friendResource?userID=&pageNo=&pageSize= answers
 * {"state", "totalPageCount", "dataList"}, the resources that the user's contacts share, a page.
 * The speed ranking (speed-rank.example/cgi-bin/reportSpeed?peerid=&speed=&time=) keeps each
 * phone's best speed (held "speedRanks", peer id -> speed) and answers "overwhelm", the share of
 * the other phones whose best is lower ("NN.N%"), "totalUsers" and the phone's
 * "downLoadHighestSpeed".
 * The ranking entries (m.downloads.example/xml/rank_board/rank.js?ranktype=rank_entry&uid=&pid=&mid=)
 * answer {"rank": [...]}, the held "rankEntries" (objects with title, text, imgurl, jmpurl).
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
		server.register("quan.example/cgi-bin/uploadContacts", ScreensEndpoints::uploadContacts);
		server.register("quan.example/cgi-bin/friendState", ScreensEndpoints::friendState);
		server.register("quan.example/cgi-bin/friendResource", ScreensEndpoints::friendResource);
		server.register("speed-rank.example/cgi-bin/reportSpeed", ScreensEndpoints::reportSpeed);
		server.register("m.downloads.example/xml/rank_board/rank.js", ScreensEndpoints::rankEntries);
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

	private static JSONArray contactsOf(StubServer server, String userId) {
		Object held = server.get("friendContacts");
		JSONArray keys = held instanceof JSONObject ? ((JSONObject) held).optJSONArray(userId) : null;
		return keys;
	}

	private static StubServer.Reply uploadContacts(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray keys = new JSONArray();
		for (String key : req.param("keys", "").split(",")) {
			if (!key.isEmpty()) {
				keys.put(key);
			}
		}
		synchronized (server) {
			Object held = server.get("friendContacts");
			JSONObject all = held instanceof JSONObject ? (JSONObject) held : new JSONObject();
			all.put(req.param("userID", ""), keys);
			server.put("friendContacts", all);
		}
		JSONArray resources = held(server, "friendResources");
		JSONObject friends = new JSONObject();
		for (int i = 0; i < resources.length(); i++) {
			String owner = resources.getJSONObject(i).optString("owner");
			for (int k = 0; k < keys.length(); k++) {
				if (owner.equals(keys.getString(k))) {
					friends.put(owner, friends.optInt(owner) + 1);
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0).put("friends", friends));
	}

	private static StubServer.Reply friendState(StubServer.Request req, StubServer server) throws JSONException {
		return StubServer.Reply.json(new JSONObject().put("result", 0)
				.put("state", contactsOf(server, req.param("userID", "")) != null ? 1 : 0));
	}

	private static StubServer.Reply friendResource(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray keys = contactsOf(server, req.param("userID", ""));
		List<String> contacts = new java.util.ArrayList<String>();
		for (int k = 0; keys != null && k < keys.length(); k++) {
			contacts.add(keys.getString(k));
		}
		JSONArray shared = new JSONArray();
		JSONArray resources = held(server, "friendResources");
		for (int i = 0; i < resources.length(); i++) {
			if (contacts.contains(resources.getJSONObject(i).optString("owner"))) {
				shared.put(resources.getJSONObject(i));
			}
		}
		int size = Math.max(1, Integer.parseInt(req.param("pageSize", "15")));
		int page = Integer.parseInt(req.param("pageNo", "0"));
		JSONArray list = new JSONArray();
		for (int i = page * size; i < shared.length() && i < (page + 1) * size; i++) {
			list.put(shared.get(i));
		}
		return StubServer.Reply.json(new JSONObject().put("state", keys != null ? 1 : 0)
				.put("totalPageCount", (shared.length() + size - 1) / size).put("dataList", list));
	}

	private static StubServer.Reply reportSpeed(StubServer.Request req, StubServer server) throws JSONException {
		String peer = req.param("peerid", "");
		long speed = Long.parseLong(req.param("speed", "0"));
		JSONObject ranks;
		synchronized (server) {
			Object held = server.get("speedRanks");
			ranks = held instanceof JSONObject ? (JSONObject) held : new JSONObject();
			long best = Math.max(speed, ranks.optLong(peer, 0));
			ranks.put(peer, best);
			server.put("speedRanks", ranks);
		}
		long best = ranks.getLong(peer);
		int lower = 0;
		for (java.util.Iterator<String> it = ranks.keys(); it.hasNext(); ) {
			if (ranks.getLong(it.next()) < best) {
				lower++;
			}
		}
		int others = ranks.length() - 1;
		double overwhelm = others == 0 ? 100 : lower * 100.0 / others;
		return StubServer.Reply.json(new JSONObject().put("overwhelm", String.format(java.util.Locale.US, "%.1f%%", overwhelm))
				.put("totalUsers", String.valueOf(ranks.length())).put("downLoadHighestSpeed", String.valueOf(best)));
	}

	private static StubServer.Reply rankEntries(StubServer.Request req, StubServer server) throws JSONException {
		return StubServer.Reply.json(new JSONObject().put("rank", held(server, "rankEntries")));
	}
}
