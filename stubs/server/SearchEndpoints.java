/*
 * Stand-in endpoints of the search screen's server: the hot keywords (baidureci) and the
 * suggestions for a typed word (finder), both answered from the held "hotWords" (objects with
 * word, hot, url_v2, word_type), and the result page of a search (result_v2.html?key=&tab=), answered
 * from the held "searchResources" (title, url, tab: video/book/..., desc) whose title holds the key;
 * the big search tab page (hotkey.html?tab=) lists the held words as links to their result pages.
 * Registered in StubServer's constructor.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SearchEndpoints {
	/** How many suggestions one answer holds at most. */
	static final int SUGGESTIONS = 10;

	private SearchEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.mobilehelper.example/cgi-bin/baidureci", SearchEndpoints::hotWords);
		server.register("m.hotwords.example/cgi-bin/baidureci", SearchEndpoints::hotWords);
		server.register("hotwords.example/cgi-bin/baidureci", SearchEndpoints::hotWords); // search-web: the older hot tab's address
		server.register("m.mobilehelper.example/cgi-bin/finder", SearchEndpoints::suggestions);
		server.register("m.mobilehelper.example/v2/search/result_v2.html", SearchEndpoints::results);
		server.register("m.hotsearch.example/v2/search/hotkey.html", SearchEndpoints::hotKeys);
	}

	/** The held words, hottest first: {"words": [{word, hot, url_v2}]}. */
	private static StubServer.Reply hotWords(StubServer.Request req, StubServer server) throws JSONException {
		List<JSONObject> items = held(server);
		Collections.sort(items, (a, b) -> Integer.compare(b.optInt("hot"), a.optInt("hot")));
		JSONArray words = new JSONArray();
		for (JSONObject item : items) {
			words.put(new JSONObject().put("word", item.optString("word")).put("hot", item.optInt("hot"))
					.put("url_v2", item.optString("url_v2")).put("word_type", item.optInt("word_type", -1)));
		}
		return StubServer.Reply.json(new JSONObject().put("words", words));
	}

	/**
	 * The held words holding the typed key, hottest first: {"ret": 0, "key", "words": [{word,
	 * word_type, name, type}], "thirds": []}; type is "video" for word type 2, "book" for 3 (the big search
	 * screen reads name and type, the other search screen word and word_type).
	 */
	private static StubServer.Reply suggestions(StubServer.Request req, StubServer server) throws JSONException {
		String key = req.param("key", "").trim().toLowerCase();
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject item : held(server)) {
			if (!key.isEmpty() && item.optString("word").toLowerCase().contains(key)) {
				items.add(item);
			}
		}
		Collections.sort(items, (a, b) -> Integer.compare(b.optInt("hot"), a.optInt("hot")));
		JSONArray words = new JSONArray();
		for (JSONObject item : StubServer.page(items, 0, SUGGESTIONS)) {
			int type = item.optInt("word_type", -1);
			words.put(new JSONObject().put("word", item.optString("word")).put("word_type", type)
					.put("name", item.optString("word")).put("type", type == 2 ? "video" : type == 3 ? "book" : ""));
		}
		return StubServer.Reply.json(new JSONObject().put("ret", 0).put("key", req.param("key", "")).put("words", words).put("thirds", new JSONArray()));
	}

	/** The result page: a link a held resource whose title holds the key (of the tab asked, if any). */
	private static StubServer.Reply results(StubServer.Request req, StubServer server) throws Exception {
		String key = req.param("key", "").trim();
		String tab = req.param("tab", "null");
		StringBuilder list = new StringBuilder();
		int found = 0;
		synchronized (server) {
			JSONArray held = server.list("searchResources");
			for (int i = 0; i < held.length(); i++) {
				JSONObject r = held.getJSONObject(i);
				boolean tabMatches = "null".equals(tab) || tab.isEmpty() || tab.equals(r.optString("tab"));
				if (!key.isEmpty() && tabMatches && r.optString("title").toLowerCase().contains(key.toLowerCase())) {
					list.append("<li><a href=\"").append(r.optString("url")).append("\">").append(r.optString("title"))
							.append("</a><p>").append(r.optString("desc")).append("</p></li>");
					found++;
				}
			}
		}
		String body = found == 0 ? "<p class=\"empty\">没有找到“" + key + "”的相关资源</p>" : "<ul>" + list + "</ul>";
		String html = "<html><head><title>" + key + " - 搜索结果</title></head><body><h1>" + key + "</h1><p class=\"count\">"
				+ found + "</p>" + body + "</body></html>";
		return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes("UTF-8"));
	}

	/** The big search screen's tab page: the held words, hottest first, each a link to its result page in the tab. */
	private static StubServer.Reply hotKeys(StubServer.Request req, StubServer server) throws Exception {
		List<JSONObject> items = held(server);
		Collections.sort(items, (a, b) -> Integer.compare(b.optInt("hot"), a.optInt("hot")));
		String tab = req.param("tab", "");
		StringBuilder list = new StringBuilder();
		for (JSONObject item : items) {
			String word = item.optString("word");
			list.append("<li><a href=\"http://m.mobilehelper.example/v2/search/result_v2.html?key=")
					.append(java.net.URLEncoder.encode(word, "UTF-8")).append("&tab=").append(tab).append("\">")
					.append(word).append("</a></li>");
		}
		String html = "<html><head><title>" + tab + "</title></head><body><ul>" + list + "</ul></body></html>";
		return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes("UTF-8"));
	}

	private static List<JSONObject> held(StubServer server) throws JSONException {
		List<JSONObject> items = new ArrayList<JSONObject>();
		synchronized (server) {
			JSONArray held = server.list("hotWords");
			for (int i = 0; i < held.length(); i++) {
				items.add(held.getJSONObject(i));
			}
		}
		return items;
	}
}
