/*
 * The stand-in server's endpoints for the group page (resourcegroup.ResourceGroupActivity):
 * resgroup.example's one group, its resources a page at a time after the last one shown, and the
 * owner's deletion of a resource (signed), answered from the held lists "groups" and
 * "groupResources" that ProtocolEndpoints serves too.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ResGroupEndpoints {
	private ResGroupEndpoints() {
	}

	static void register(StubServer server) {
		server.register("resgroup.example/cgi-bin/queryGroup", ResGroupEndpoints::queryGroup);
		server.register("resgroup.example/cgi-bin/queryGroupResource", ResGroupEndpoints::queryGroupResource);
		server.register("resgroup.example/cgi-bin/delResource", ResGroupEndpoints::delResource);
	}

	private static JSONObject findGroup(StubServer server, long groupId) throws JSONException {
		JSONArray groups = server.list("groups");
		for (int i = 0; i < groups.length(); i++) {
			if (groups.getJSONObject(i).optLong("groupID", -2) == groupId) {
				return groups.getJSONObject(i);
			}
		}
		return null;
	}

	private static StubServer.Reply queryGroup(StubServer.Request req, StubServer server) throws JSONException {
		long groupId = req.longParam("groupID", -1);
		synchronized (server) {
			JSONObject g = findGroup(server, groupId);
			if (g != null) {
				JSONObject copy = new JSONObject(g.toString());
				copy.remove("members");
				return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("groupInfo", copy));
			}
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 1).put("errorReason", "no group " + groupId));
	}

	/** Newest first; indexFrom is the id of the last resource shown (0: the first page). */
	private static StubServer.Reply queryGroupResource(StubServer.Request req, StubServer server) throws JSONException {
		long groupId = req.longParam("groupID", -1);
		long after = req.longParam("indexFrom", 0);
		int num = (int) req.longParam("num", 20);
		List<JSONObject> res = new ArrayList<JSONObject>();
		synchronized (server) {
			JSONArray all = server.list("groupResources");
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i).optLong("groupID", -2) == groupId) {
					res.add(all.getJSONObject(i));
				}
			}
		}
		Collections.sort(res, (a, b) -> Long.compare(b.optLong("publicTime"), a.optLong("publicTime")));
		int from = 0;
		if (after > 0) {
			while (from < res.size() && res.get(from).optLong("resourceID") != after) {
				from++;
			}
			from++;
		}
		List<JSONObject> page = StubServer.page(res, from, num);
		JSONObject reply = new JSONObject().put("rtn", res.isEmpty() ? 1000 : 0)
				.put("resourceInfoList", new JSONArray(page)).put("isEnd", from + num >= res.size() ? 1 : 0);
		return StubServer.Reply.json(reply);
	}

	/** Only the group's creator may delete, with the query signed (md5 of it and the key). */
	private static StubServer.Reply delResource(StubServer.Request req, StubServer server) throws Exception {
		StringBuilder signed = new StringBuilder();
		for (java.util.Map.Entry<String, String> e : req.params.entrySet()) {
			if (!e.getKey().equals("sign")) {
				signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		String sign = req.param("sign", "");
		byte[] digest = MessageDigest.getInstance("MD5").digest((signed + "&SIGN_KEY_PLACEHOLDER").getBytes("UTF-8"));
		if (!String.format("%032x", new BigInteger(1, digest)).equalsIgnoreCase(sign)) {
			return StubServer.Reply.json(new JSONObject().put("rtn", 1001).put("errorReason", "bad sign"));
		}
		long groupId = req.longParam("groupID", -1);
		long resourceId = req.longParam("resourceID", -1);
		synchronized (server) {
			JSONObject g = findGroup(server, groupId);
			if (g == null || g.optLong("creatorID", -1) != req.longParam("userID", -2)) {
				return StubServer.Reply.json(new JSONObject().put("rtn", 1003).put("errorReason", "not the group's owner"));
			}
			JSONArray all = server.list("groupResources");
			for (int i = 0; i < all.length(); i++) {
				JSONObject r = all.getJSONObject(i);
				if (r.optLong("groupID", -2) == groupId && r.optLong("resourceID", -2) == resourceId) {
					all.remove(i);
					g.put("resourceNum", Math.max(0, g.optInt("resourceNum", 1) - 1));
					return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("errorReason", ""));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 1).put("errorReason", "no resource " + resourceId));
	}
}
