/*
 * Stand-in server endpoints of the member part: the points server that the user tab asks for the
 * signed-in user's points (points.example/cgi-bin/integra_inquiry?userId=), answering from the
 * held object "userPoints" keyed by user id ({"result": 0, "points": N}; 0 points when none held);
 * the comment server (comment.example/comment/list?resid=&page=&size=): a page of the held object
 * "comments" (resource id -> list of comments), {"result": 0, "comments": [...], "hasMore": bool};
 * the user report (POST m.assistant.example/cgi-bin/report_user: userid, reason, from), added to
 * the held list "userReports"; the promotions (held list "promotions": text, url, page, type):
 * m.assistant.example/cgi-bin/ActivityList answers {"result": 0, "promotions": [...]}, and the
 * activity list page m.portal.example/v2/channel/activity_list.html shows them as links; the union
 * sign-in's partner list i.portal.example/union_login.xml, from the held list "unionLogins"
 * (title, mobile_support, image_b/m/s, url, redirect_key, redirect_url), one <item> each; the
 * signed-in keep-alive login.example/pulse?userid=&sessionid=: result 0 while the held object
 * "sessions" maps that user id to that session, else -1.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MemberEndpoints {
	private MemberEndpoints() {
	}

	static void register(StubServer server) {
		server.register("points.example/cgi-bin/integra_inquiry", MemberEndpoints::points);
		server.register("comment.example/comment/list", MemberEndpoints::comments);
		server.register("m.assistant.example/cgi-bin/report_user", MemberEndpoints::reportUser);
		server.register("m.assistant.example/cgi-bin/ActivityList", MemberEndpoints::activityList);
		server.register("m.portal.example/v2/channel/activity_list.html", MemberEndpoints::activityListPage);
		server.register("i.portal.example/union_login.xml", MemberEndpoints::unionLogins);
		server.register("login.example/pulse", MemberEndpoints::pulse);
	}

	private static StubServer.Reply points(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("userPoints");
		String userId = req.param("userId", "");
		int points = held instanceof JSONObject ? ((JSONObject) held).optInt(userId, 0) : 0;
		return StubServer.Reply.json(new JSONObject().put("result", 0).put("points", points));
	}

	private static StubServer.Reply comments(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("comments");
		JSONArray all = held instanceof JSONObject ? ((JSONObject) held).optJSONArray(req.param("resid", "")) : null;
		int size = Math.max(1, Integer.parseInt(req.param("size", "20")));
		int from = Integer.parseInt(req.param("page", "0")) * size;
		JSONArray page = new JSONArray();
		for (int i = from; all != null && i < all.length() && i < from + size; i++) {
			page.put(all.get(i));
		}
		boolean more = all != null && from + size < all.length();
		return StubServer.Reply.json(new JSONObject().put("result", 0).put("comments", page).put("hasMore", more));
	}

	private static StubServer.Reply reportUser(StubServer.Request req, StubServer server) throws JSONException {
		String userId = req.param("userid", "");
		String reason = req.param("reason", "");
		if (userId.isEmpty() || reason.isEmpty()) {
			return StubServer.Reply.json(new JSONObject().put("result", -1).put("msg", "userid and reason needed"));
		}
		server.list("userReports").put(new JSONObject().put("userid", userId).put("reason", reason).put("from", req.param("from", "")));
		return StubServer.Reply.json(new JSONObject().put("result", 0));
	}

	private static StubServer.Reply activityList(StubServer.Request req, StubServer server) throws JSONException {
		return StubServer.Reply.json(new JSONObject().put("result", 0).put("promotions", server.list("promotions")));
	}

	private static StubServer.Reply activityListPage(StubServer.Request req, StubServer server) throws JSONException {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>活动列表</title></head><body><ul>");
		JSONArray promotions = server.list("promotions");
		for (int i = 0; i < promotions.length(); i++) {
			JSONObject p = promotions.getJSONObject(i);
			html.append("<li><a href=\"").append(escape(p.optString("url"))).append("\">")
					.append(escape(p.optString("text"))).append("</a></li>");
		}
		html.append("</ul></body></html>");
		return new StubServer.Reply(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static final String[] UNION_LOGIN_FIELDS = {"title", "mobile_support", "image_b", "image_m", "image_s", "url",
			"redirect_key", "redirect_url"};

	private static StubServer.Reply unionLogins(StubServer.Request req, StubServer server) throws JSONException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><union_login>");
		JSONArray platforms = server.list("unionLogins");
		for (int i = 0; i < platforms.length(); i++) {
			JSONObject p = platforms.getJSONObject(i);
			xml.append("<item>");
			for (String field : UNION_LOGIN_FIELDS) {
				xml.append('<').append(field).append('>').append(escape(p.optString(field))).append("</").append(field).append('>');
			}
			xml.append("</item>");
		}
		xml.append("</union_login>");
		return new StubServer.Reply(200, "text/xml; charset=utf-8", xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	private static StubServer.Reply pulse(StubServer.Request req, StubServer server) throws JSONException {
		Object sessions = server.get("sessions");
		String session = sessions instanceof JSONObject ? ((JSONObject) sessions).optString(req.param("userid", ""), null) : null;
		boolean valid = session != null && session.equals(req.param("sessionid", ""));
		return StubServer.Reply.json(new JSONObject().put("result", valid ? 0 : -1));
	}
}
