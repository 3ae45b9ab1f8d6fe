/*
 * Stand-in server endpoint of the speed billboard (billboard.example/speed/rank?gcid=): the users
 * who fetched a resource at top speed, from the held object "speedBillboards" (gcid -> [{"nickname",
 * "avatar"}]); {"result": 0, "total": N, "users": [...]}, an empty board for an unknown gcid.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BillboardEndpoints {
	private BillboardEndpoints() {
	}

	static void register(StubServer server) {
		server.register("billboard.example/speed/rank", BillboardEndpoints::rank);
	}

	private static StubServer.Reply rank(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("speedBillboards");
		JSONArray users = held instanceof JSONObject ? ((JSONObject) held).optJSONArray(req.param("gcid", "")) : null;
		if (users == null) {
			users = new JSONArray();
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0).put("total", users.length()).put("users", users));
	}
}
