/*
 * Stand-in server endpoints of the member part: the points server that the user tab asks for the
 * signed-in user's points (points.example/cgi-bin/integra_inquiry?userId=), answering from the
 * held object "userPoints" keyed by user id ({"result": 0, "points": N}; 0 points when none held).
 */
package server;

import org.json.JSONException;
import org.json.JSONObject;

final class MemberEndpoints {
	private MemberEndpoints() {
	}

	static void register(StubServer server) {
		server.register("points.example/cgi-bin/integra_inquiry", MemberEndpoints::points);
	}

	private static StubServer.Reply points(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("userPoints");
		String userId = req.param("userId", "");
		int points = held instanceof JSONObject ? ((JSONObject) held).optInt(userId, 0) : 0;
		return StubServer.Reply.json(new JSONObject().put("result", 0).put("points", points));
	}
}
