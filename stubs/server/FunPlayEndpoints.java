/*
 * Stand-in server endpoints of the fun-play page (frame.funplay.FunPlayFragment): the page
 * m.assistant.example/v2/client/funplay.html lists the held list "funplayGames" (name, url) as
 * links; the points sign-in of entering the games, points.example/cgi-bin/integra_b_sign?userId=
 * &peerId=&pm=&type=&sign=, is taken when its sign is the MD5 (hex) of the request before
 * "&sign=": it is added to the held list "integralSigns" (userId, peerId, type) and answers
 * {"result": 0}, else {"result": -1}.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FunPlayEndpoints {
	private FunPlayEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.assistant.example/v2/client/funplay.html", FunPlayEndpoints::page);
		server.register("points.example/cgi-bin/integra_b_sign", FunPlayEndpoints::integralSign);
	}

	private static StubServer.Reply page(StubServer.Request req, StubServer server) throws JSONException {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>好玩</title></head><body><ul>");
		JSONArray games = server.list("funplayGames");
		for (int i = 0; i < games.length(); i++) {
			JSONObject game = games.getJSONObject(i);
			html.append("<li><a href=\"").append(escape(game.optString("url"))).append("\">")
					.append(escape(game.optString("name"))).append("</a></li>");
		}
		html.append("</ul></body></html>");
		return new StubServer.Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static StubServer.Reply integralSign(StubServer.Request req, StubServer server) throws Exception {
		String signed = "http://points.example/cgi-bin/integra_b_sign?userId=" + req.param("userId", "") + "&peerId="
				+ req.param("peerId", "") + "&pm=" + req.param("pm", "") + "&type=" + req.param("type", "");
		if (!md5(signed).equals(req.param("sign", ""))) {
			return StubServer.Reply.json(new JSONObject().put("result", -1).put("msg", "bad sign"));
		}
		server.list("integralSigns").put(new JSONObject().put("userId", req.param("userId", ""))
				.put("peerId", req.param("peerId", "")).put("type", req.param("type", "")));
		return StubServer.Reply.json(new JSONObject().put("result", 0));
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
