/*
 * Stand-in endpoints of the feedback server: a feedback is posted to .../accordServer as
 * "c=" + Base64("request=userreport&qq=&mail=&desc=&peerid=&...") and kept in the held list
 * "feedback" as {"id", "peerid", "qq", "mail", "time", "content", "replys": []}; a reply is added to a
 * held feedback's "replys" ({"id", "time", "content", "readed": 0}, through /_stub/data/feedback).
 * report.example/cgi-bin/report_reply?peerid= answers that peer's feedback with their replies as
 * {"messages": [...]}; a POST of {"peerid", "readed": [reply ids]} to the two report hosts marks
 * those replies read.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class FeedbackEndpoints {
	private FeedbackEndpoints() {
	}

	static void register(StubServer server) {
		server.register("feedback.example/accordServer", FeedbackEndpoints::accord);
		server.register("feedback-server.example/accordServer", FeedbackEndpoints::accord);
		server.register("report.example/cgi-bin/report_reply", FeedbackEndpoints::replies);
		server.register("tel.report.example/cgi-bin/report_reply", FeedbackEndpoints::readed);
		server.register("cnc.report.example/cgi-bin/report_reply", FeedbackEndpoints::readed);
	}

	private static StubServer.Reply accord(StubServer.Request req, StubServer server) throws JSONException {
		String body = req.body == null ? "" : req.body.trim();
		if (!body.startsWith("c=")) {
			return StubServer.Reply.json(400, new JSONObject().put("result", -1).put("msg", "c= needed"));
		}
		Map<String, String> fields = new LinkedHashMap<String, String>();
		try {
			// The Base64 text is sent as it is (not URL-encoded): its '+' stay '+'.
			String content = new String(Base64.getMimeDecoder().decode(body.substring(2)), StandardCharsets.UTF_8);
			for (String pair : content.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					fields.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		} catch (IllegalArgumentException e) {
			return StubServer.Reply.json(400, new JSONObject().put("result", -1).put("msg", "not Base64"));
		}
		if (!"userreport".equals(fields.get("request")) || fields.get("desc") == null) {
			return StubServer.Reply.json(400, new JSONObject().put("result", -1).put("msg", "userreport with desc needed"));
		}
		synchronized (server) {
			JSONArray all = server.list("feedback");
			JSONObject message = new JSONObject().put("id", all.length() + 1).put("peerid", fields.get("peerid"))
					.put("qq", fields.get("qq")).put("mail", fields.get("mail"))
					.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
					.put("content", fields.get("desc")).put("replys", new JSONArray());
			all.put(message);
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0));
	}

	private static StubServer.Reply replies(StubServer.Request req, StubServer server) throws JSONException {
		String peerId = req.param("peerid", "");
		JSONArray messages = new JSONArray();
		synchronized (server) {
			JSONArray all = server.list("feedback");
			for (int i = 0; i < all.length(); i++) {
				JSONObject message = all.getJSONObject(i);
				if (peerId.equals(message.optString("peerid"))) {
					JSONObject out = new JSONObject().put("id", message.getInt("id")).put("time", message.optString("time"))
							.put("content", message.optString("content"))
							.put("replys", message.optJSONArray("replys") == null ? new JSONArray() : message.getJSONArray("replys"));
					messages.put(out);
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0).put("messages", messages));
	}

	private static StubServer.Reply readed(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject body = req.jsonBody();
		String peerId = body.optString("peerid", "");
		JSONArray ids = body.optJSONArray("readed");
		int marked = 0;
		synchronized (server) {
			JSONArray all = server.list("feedback");
			for (int i = 0; ids != null && i < all.length(); i++) {
				JSONObject message = all.getJSONObject(i);
				JSONArray replys = message.optJSONArray("replys");
				if (!peerId.equals(message.optString("peerid")) || replys == null) {
					continue;
				}
				for (int j = 0; j < replys.length(); j++) {
					JSONObject reply = replys.getJSONObject(j);
					for (int k = 0; k < ids.length(); k++) {
						if (reply.optInt("id") == ids.optInt(k) && reply.optInt("readed") == 0) {
							reply.put("readed", 1);
							marked++;
						}
					}
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0).put("marked", marked));
	}
}
