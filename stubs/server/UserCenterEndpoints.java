/*
 * Stand-in server endpoints of the user center's lists (member.login.net.LoginNetManager):
 * m.assistant.example/cgi-bin/user_center?userid=&type=follow|collect|record&op=list|del[&id=].
 * It answers from the held object "userCenter" ({type: {userid: [entries]}}): op=list gives the
 * user's entries of that type ({"result": 0, "list": [...]}, empty when none are held); op=del
 * removes the entry whose key (a follow's "url", else its "id") is id, answering result 0, or -1
 * when the user holds no such entry.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UserCenterEndpoints {
	private UserCenterEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.assistant.example/cgi-bin/user_center", UserCenterEndpoints::userCenter);
	}

	private static StubServer.Reply userCenter(StubServer.Request req, StubServer server) throws JSONException {
		String type = req.param("type", "");
		if (!type.equals("follow") && !type.equals("collect") && !type.equals("record")) {
			return StubServer.Reply.json(new JSONObject().put("result", -1).put("msg", "unknown type " + type));
		}
		synchronized (server) {
			Object held = server.get("userCenter");
			JSONObject all = held instanceof JSONObject ? (JSONObject) held : new JSONObject();
			JSONObject byUser = all.optJSONObject(type);
			if (byUser == null) {
				byUser = new JSONObject();
				all.put(type, byUser);
			}
			String userId = req.param("userid", "");
			JSONArray entries = byUser.optJSONArray(userId);
			if (entries == null) {
				entries = new JSONArray();
			}
			String op = req.param("op", "list");
			if (op.equals("list")) {
				return StubServer.Reply.json(new JSONObject().put("result", 0).put("list", entries));
			}
			if (!op.equals("del")) {
				return StubServer.Reply.json(new JSONObject().put("result", -1).put("msg", "unknown op " + op));
			}
			String key = type.equals("follow") ? "url" : "id";
			String id = req.param("id", "");
			JSONArray kept = new JSONArray();
			boolean found = false;
			for (int i = 0; i < entries.length(); i++) {
				JSONObject e = entries.getJSONObject(i);
				if (!found && id.equals(e.optString(key))) {
					found = true;
				} else {
					kept.put(e);
				}
			}
			byUser.put(userId, kept);
			server.put("userCenter", all);
			return StubServer.Reply.json(new JSONObject().put("result", found ? 0 : -1));
		}
	}
}
