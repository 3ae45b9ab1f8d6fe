/*
 * Stand-in server endpoints of the helper part "frame-a" (dp.frame's channel lists):
 * m.channel.example/cgi-bin/channel_list?group=G&page=P&code=C[&key=value...] answers a page (ten
 * videos) of the held "channelLists" entry of category code C (an object with type, default_group,
 * groups [{id, name}], selections [{id, title, items [{id, name, value}]}] and items, the videos
 * {title, info, pic, url, group, and a value for any selection key}): the videos of group G (all
 * when G is empty or the video names none) whose value of each other sent key is the one sent (an
 * empty value: any);
 * {"type", "default_group", "groups", "selections", "page", "total_page", "items"}.
 * m.channel.example/subject/index.html answers a page listing the held "channelSubjects" (objects
 * with title and url), each a link.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FrameAEndpoints {
	static final int PAGE_SIZE = 10;

	private FrameAEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.channel.example/cgi-bin/channel_list", FrameAEndpoints::channelList);
		server.register("m.channel.example/subject/index.html", FrameAEndpoints::subjects);
	}

	private static StubServer.Reply channelList(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("channelLists");
		String code = req.param("code", "");
		JSONObject channel = held instanceof JSONObject ? ((JSONObject) held).optJSONObject(code) : null;
		if (channel == null) {
			return StubServer.Reply.json(404, new JSONObject().put("message", "no channel " + code));
		}
		String group = req.param("group", "");
		List<JSONObject> matching = new ArrayList<JSONObject>();
		JSONArray items = channel.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			boolean keep = group.isEmpty() || !item.has("group") || group.equals(item.optString("group"));
			for (Map.Entry<String, String> p : req.params.entrySet()) {
				String key = p.getKey();
				if (!key.equals("group") && !key.equals("page") && !key.equals("code") && item.has(key)
						&& !p.getValue().isEmpty() && !p.getValue().equals(item.optString(key))) {
					keep = false;
				}
			}
			if (keep) {
				matching.add(item);
			}
		}
		int page = (int) Math.max(1, req.longParam("page", 1));
		int totalPages = Math.max(1, (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		return StubServer.Reply.json(new JSONObject().put("type", channel.optInt("type"))
				.put("default_group", channel.optString("default_group"))
				.put("groups", channel.optJSONArray("groups") == null ? new JSONArray() : channel.optJSONArray("groups"))
				.put("selections", channel.optJSONArray("selections") == null ? new JSONArray() : channel.optJSONArray("selections"))
				.put("page", page).put("total_page", totalPages)
				.put("items", new JSONArray(StubServer.page(matching, (page - 1) * PAGE_SIZE, PAGE_SIZE))));
	}

	private static StubServer.Reply subjects(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray subjects = server.list("channelSubjects");
		StringBuilder html = new StringBuilder("<html><body><ul>");
		for (int i = 0; i < subjects.length(); i++) {
			JSONObject subject = subjects.getJSONObject(i);
			html.append("<li><a href=\"").append(subject.optString("url").replace("\"", "&quot;")).append("\">")
					.append(subject.optString("title").replace("<", "&lt;")).append("</a></li>");
		}
		html.append("</ul></body></html>");
		return new StubServer.Reply(200, "text/html; charset=utf-8",
				html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
}
