/*
 * The stand-in server's endpoints for the protocol part's jobs: the resource-group server (group
 * lists, one group, a group's resources) answering from the held lists "groups" and
 * "groupResources", and the statistics collectors, which keep every report they get in the held
 * list "stat"; and the speed-check server, which names a held test file URL ("speedTestUrls")
 * and serves test files of the size asked for; the relax feed's blocks ("funResources"); and the accelerator's trial quota and
 * bandwidth per user ("accelTryInfo", "accelBandInfo").
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ProtocolEndpoints {
	private ProtocolEndpoints() {
	}

	static void register(StubServer server) {
		server.register("groups.example/cgi-bin/queryGroupList", ProtocolEndpoints::queryGroupList);
		server.register("groups.example/cgi-bin/queryGroup", ProtocolEndpoints::queryGroup);
		server.register("resgroup.host.example/cgi-bin/queryGroupResource", ProtocolEndpoints::queryGroupResource);
		server.register("m.relax.example/cgi-bin/funresource", ProtocolEndpoints::funResource);
		server.register("accel.example/query_try_info", (req, srv) -> accel(req, srv, "accelTryInfo"));
		server.register("accel.example/start_accel", (req, srv) -> accel(req, srv, "accelBandInfo"));
		server.register("speed.assistant.example/speed_test/list.js", ProtocolEndpoints::speedTestList);
		server.register("speed.assistant.example/speed_test/file", ProtocolEndpoints::speedTestFile);
		StubServer.Endpoint collect = ProtocolEndpoints::collect;
		server.register("stat-collector.example/wl_app_stat", collect);
		server.register("pgv2.stats.example:9001/wifidc/stat_batch", collect);
		server.register("hubstat.example/", collect);
		server.register("bugreport.example/cgi-bin/error_report", collect);
	}

	private static List<JSONObject> objects(JSONArray array) throws JSONException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			out.add(array.getJSONObject(i));
		}
		return out;
	}

	/** A held group as the client sees it: without the server-side "members" list. */
	private static JSONObject publicGroup(JSONObject group) throws JSONException {
		JSONObject copy = new JSONObject(group.toString());
		copy.remove("members");
		return copy;
	}

	private static boolean isMember(JSONObject group, String userId) {
		JSONArray members = group.optJSONArray("members");
		if (members == null) {
			return true;
		}
		for (int i = 0; i < members.length(); i++) {
			if (String.valueOf(members.opt(i)).equals(userId)) {
				return true;
			}
		}
		return false;
	}

	/** The user's groups (all held groups that list the user, or list no members), paged by indexFrom/num. */
	private static StubServer.Reply queryGroupList(StubServer.Request req, StubServer server) throws JSONException {
		String userId = req.param("userID", "");
		List<JSONObject> mine = new ArrayList<JSONObject>();
		synchronized (server) {
			for (JSONObject g : objects(server.list("groups"))) {
				if (isMember(g, userId)) {
					mine.add(g);
				}
			}
		}
		int from = (int) req.longParam("indexFrom", 0);
		int num = (int) req.longParam("num", 20);
		JSONArray list = new JSONArray();
		for (JSONObject g : StubServer.page(mine, from, num)) {
			list.put(publicGroup(g));
		}
		JSONObject reply = new JSONObject().put("rtn", 0).put("groupInfoList", list)
				.put("isEnd", from + num >= mine.size() ? 1 : 0);
		return StubServer.Reply.json(reply);
	}

	private static StubServer.Reply queryGroup(StubServer.Request req, StubServer server) throws JSONException {
		long groupId = req.longParam("groupID", -1);
		synchronized (server) {
			for (JSONObject g : objects(server.list("groups"))) {
				if (g.optLong("groupID", -2) == groupId) {
					return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("groupInfo", publicGroup(g)));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 1).put("errorReason", "no group " + groupId));
	}

	/** A group's held resources, newest first (sortType 0) or oldest first, paged by indexFrom/num. */
	private static StubServer.Reply queryGroupResource(StubServer.Request req, StubServer server) throws JSONException {
		long groupId = req.longParam("groupID", -1);
		List<JSONObject> res = new ArrayList<JSONObject>();
		synchronized (server) {
			for (JSONObject r : objects(server.list("groupResources"))) {
				if (r.optLong("groupID", -2) == groupId) {
					res.add(r);
				}
			}
		}
		final boolean newestFirst = req.longParam("sortType", 0) == 0;
		Collections.sort(res, (a, b) -> {
			int c = Long.compare(a.optLong("publicTime"), b.optLong("publicTime"));
			return newestFirst ? -c : c;
		});
		int from = (int) req.longParam("indexFrom", 0);
		int num = (int) req.longParam("num", 20);
		JSONObject reply = new JSONObject().put("rtn", 0)
				.put("resourceInfoList", new JSONArray(StubServer.page(res, from, num)))
				.put("isEnd", from + num >= res.size() ? 1 : 0);
		return StubServer.Reply.json(reply);
	}

	/** A block of the relax feed: the held "funResources" items of that category and block. */
	private static StubServer.Reply funResource(StubServer.Request req, StubServer server) throws JSONException {
		String category = req.param("category", "");
		long block = req.longParam("block", 0);
		JSONArray list = new JSONArray();
		synchronized (server) {
			for (JSONObject item : objects(server.list("funResources"))) {
				if (category.equals(item.optString("category")) && item.optLong("block") == block) {
					list.put(item);
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("category", category).put("block", block).put("list", list));
	}

	/** The accelerator: the held object of that name for the user (key "userid"), errno 1 when none is held. */
	private static StubServer.Reply accel(StubServer.Request req, StubServer server, String name) throws JSONException {
		Object held = server.get(name);
		JSONObject forUser = held instanceof JSONObject ? ((JSONObject) held).optJSONObject(req.param("userid", "")) : null;
		JSONObject reply = forUser == null ? new JSONObject() : new JSONObject(forUser.toString());
		reply.put("sequence", (int) req.longParam("sequence", 0)).put("errno", forUser == null ? 1 : 0);
		return StubServer.Reply.json(reply);
	}

	/** The first held test URL with status 200, or status 404 when none is held. */
	private static StubServer.Reply speedTestList(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray urls = server.list("speedTestUrls");
		if (urls.length() == 0) {
			return StubServer.Reply.json(new JSONObject().put("status", 404));
		}
		return StubServer.Reply.json(new JSONObject().put("status", 200).put("test_url", urls.getString(0)));
	}

	/** size bytes (at most 64 MiB) to download for the speed check. */
	private static StubServer.Reply speedTestFile(StubServer.Request req, StubServer server) {
		int size = (int) Math.min(Math.max(req.longParam("size", 1 << 20), 0), 64L << 20);
		return new StubServer.Reply(200, "application/octet-stream", new byte[size]);
	}

	/** A statistics collector: keeps the report (host, path, values, body) in "stat". */
	private static StubServer.Reply collect(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject report = new JSONObject().put("host", req.host).put("path", req.path)
				.put("params", new JSONObject(req.params)).put("body", req.body == null ? "" : req.body);
		synchronized (server) {
			server.list("stat").put(report);
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0));
	}
}
