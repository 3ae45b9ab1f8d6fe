/*
 * Stand-in server of the long connection (uagc.example): POST /checkin {uid, sessionId, deviceId}
 * checks a user in ({"result": 0}; 104 without a session) and keeps it in the held "uagcCheckins";
 * GET /pull?uid=&serviceType=&seqId= answers the held "uagcMessages" ({serviceType, uid (none: for
 * everyone), seqId (numbers as text), data}) of that service type for that user after seqId, in
 * order; POST /group {uid, serviceType, gids, join} keeps the user's groups in "uagcGroups". A
 * user who did not check in gets {"result": 2}.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UagcEndpoints {
	static final int RESULT_OK = 0;
	static final int RESULT_NOT_CHECKED_IN = 2;
	static final int RESULT_INVALID_SESSION = 104;

	private UagcEndpoints() {
	}

	static void register(StubServer server) {
		server.register("uagc.example/checkin", UagcEndpoints::checkin);
		server.register("uagc.example/pull", UagcEndpoints::pull);
		server.register("uagc.example/group", UagcEndpoints::group);
	}

	private static boolean checkedIn(StubServer server, String uid) throws JSONException {
		JSONArray checkins = server.list("uagcCheckins");
		for (int i = 0; i < checkins.length(); i++) {
			if (checkins.getJSONObject(i).optString("uid").equals(uid)) {
				return true;
			}
		}
		return false;
	}

	private static StubServer.Reply checkin(StubServer.Request request, StubServer server) throws JSONException {
		JSONObject body = request.jsonBody();
		if (body.optString("uid").isEmpty() || body.optString("sessionId").isEmpty()) {
			return StubServer.Reply.json(new JSONObject().put("result", RESULT_INVALID_SESSION));
		}
		synchronized (server) {
			if (!checkedIn(server, body.optString("uid"))) {
				server.list("uagcCheckins").put(body);
			}
		}
		return StubServer.Reply.json(new JSONObject().put("result", RESULT_OK));
	}

	private static StubServer.Reply pull(StubServer.Request request, StubServer server) throws JSONException {
		String uid = request.param("uid", "");
		String type = request.param("serviceType", "");
		long after = request.longParam("seqId", -1);
		JSONArray found = new JSONArray();
		synchronized (server) {
			if (!checkedIn(server, uid)) {
				return StubServer.Reply.json(new JSONObject().put("result", RESULT_NOT_CHECKED_IN));
			}
			JSONArray messages = server.list("uagcMessages");
			for (int i = 0; i < messages.length(); i++) {
				JSONObject m = messages.getJSONObject(i);
				String to = m.optString("uid");
				if (type.equals(m.optString("serviceType")) && (to.isEmpty() || to.equals(uid))
						&& m.optLong("seqId") > after) {
					found.put(new JSONObject().put("seqId", m.optString("seqId")).put("data", m.optString("data")));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("result", RESULT_OK).put("messages", found));
	}

	private static StubServer.Reply group(StubServer.Request request, StubServer server) throws JSONException {
		JSONObject body = request.jsonBody();
		synchronized (server) {
			if (!checkedIn(server, body.optString("uid"))) {
				return StubServer.Reply.json(new JSONObject().put("result", RESULT_NOT_CHECKED_IN));
			}
			server.list("uagcGroups").put(body);
		}
		return StubServer.Reply.json(new JSONObject().put("result", RESULT_OK));
	}
}
