/*
 * Stand-in server endpoints of the helper part "guess" (the liked tags and the guess screen of
 * frame.entertainment.guess). m.downloads.example/cgi-bin/like_tags: a GET (?userid=U) answers
 * {"result": 0, "tags": [{id, name, selected}]} from the held "guessTags" (objects with id, name),
 * "selected" for the tags U chose; a POST of {"userid", "tags": "3,7,"} keeps U's choice in
 * "guessUserTags" and answers the same. m.downloads.example/cgi-bin/GuessList: a POST of {userid,
 * res_id, get_new, hateid, curid} answers {"show_num": 9, "list": [...]}, up to 18 of the held
 * "guessItems" (id, title, image_url, detail, url, package_name, tags) without those hated or
 * shown now: those having a tag the user chose (all when none does), and with get_new "1" starting
 * after res_id.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class GuessEndpoints {
	static final int ANSWER_SIZE = 18;

	private GuessEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.downloads.example/cgi-bin/like_tags", GuessEndpoints::likeTags);
		server.register("m.downloads.example/cgi-bin/GuessList", GuessEndpoints::guessList);
	}

	private static Set<String> split(String ids) {
		Set<String> set = new HashSet<String>(Arrays.asList(ids.split(",")));
		set.remove("");
		return set;
	}

	private static synchronized Set<String> chosenTags(StubServer server, String userId, String submitted) throws JSONException {
		JSONObject all = server.get("guessUserTags") instanceof JSONObject ? (JSONObject) server.get("guessUserTags") : new JSONObject();
		if (submitted != null) {
			all.put(userId, submitted);
			server.put("guessUserTags", all);
		}
		return split(all.optString(userId));
	}

	private static StubServer.Reply likeTags(StubServer.Request req, StubServer server) throws JSONException {
		boolean post = "POST".equals(req.method);
		JSONObject body = req.jsonBody();
		String userId = post ? body.optString("userid") : req.param("userid", "");
		Set<String> chosen = chosenTags(server, userId, post ? body.optString("tags") : null);
		JSONArray held = server.list("guessTags"), tags = new JSONArray();
		for (int i = 0; i < held.length(); i++) {
			JSONObject tag = held.getJSONObject(i);
			tags.put(new JSONObject().put("id", tag.optString("id")).put("name", tag.optString("name"))
					.put("selected", chosen.contains(tag.optString("id"))));
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0).put("tags", tags));
	}

	private static StubServer.Reply guessList(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject body = req.jsonBody();
		Set<String> chosen = chosenTags(server, body.optString("userid"), null);
		Set<String> skipped = split(body.optString("hateid") + "," + body.optString("curid"));
		JSONArray held = server.list("guessItems");
		int start = 0;
		for (int i = 0; "1".equals(body.optString("get_new")) && i < held.length(); i++) {
			if (held.getJSONObject(i).optString("id").equals(body.optString("res_id"))) {
				start = i + 1;
			}
		}
		List<JSONObject> items = new ArrayList<JSONObject>(), liked = new ArrayList<JSONObject>();
		for (int n = 0; n < held.length(); n++) {
			JSONObject item = held.getJSONObject((start + n) % held.length());
			if (skipped.contains(item.optString("id"))) {
				continue;
			}
			items.add(item);
			JSONArray tags = item.optJSONArray("tags");
			for (int t = 0; tags != null && t < tags.length(); t++) {
				if (chosen.contains(tags.optString(t))) {
					liked.add(item);
					break;
				}
			}
		}
		if (!liked.isEmpty()) {
			items = liked;
		}
		JSONArray list = new JSONArray();
		for (int i = 0; i < Math.min(ANSWER_SIZE, items.size()); i++) {
			JSONObject item = items.get(i);
			list.put(new JSONObject().put("id", item.optString("id")).put("title", item.optString("title"))
					.put("image_url", item.optString("image_url")).put("detail", item.optString("detail"))
					.put("url", item.optString("url")).put("package_name", item.optString("package_name")));
		}
		return StubServer.Reply.json(new JSONObject().put("show_num", 9).put("list", list));
	}
}
