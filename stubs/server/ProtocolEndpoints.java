/*
 * The stand-in server's endpoints for the protocol part's jobs: the resource-group servers (group
 * lists, hot groups, one group, joining and leaving, a group's resources) answering from the held
 * lists "groups" and "groupResources", and the statistics collectors, which keep every report they get in the held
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
		server.register("resgroup.example/cgi-bin/queryGroupList", ProtocolEndpoints::queryGroupList);
		server.register("resgroup.example/queryHotGroup", ProtocolEndpoints::queryHotGroup);
		server.register("resgroup.example/cgi-bin/operaGroupStatus", ProtocolEndpoints::operaGroupStatus);
		server.register("resgroup.host.example/cgi-bin/queryGroupResource", ProtocolEndpoints::queryGroupResource);
		server.register("m.relax.example/cgi-bin/funresource", ProtocolEndpoints::funResource);
		server.register("comment.service.example/cgi-bin/commitComment", ProtocolEndpoints::commitComment);
		server.register("comment.service.example/cgi-bin/queryComment", ProtocolEndpoints::queryComment);
		server.register("back.service.example/api/external/DelComment", ProtocolEndpoints::delComment);
		server.register("config.example/entrance.js", (req, srv) -> {
			Object held = srv.get("config");
			return StubServer.Reply.json(held != null ? held : new JSONObject());
		});
		server.register("site.example/get_recommend_site", ProtocolEndpoints::recommendSites);
		server.register("site.example/get_history_site", ProtocolEndpoints::historySites);
		server.register("accel.example/query_try_info", (req, srv) -> accel(req, srv, "accelTryInfo"));
		server.register("accel.example/start_accel", (req, srv) -> accel(req, srv, "accelBandInfo"));
		server.register("speed.assistant.example/speed_test/list.js", ProtocolEndpoints::speedTestList);
		server.register("speed.assistant.example/speed_test/file", ProtocolEndpoints::speedTestFile);
		StubServer.Endpoint collect = ProtocolEndpoints::collect;
		server.register("stat-collector.example/wl_app_stat", collect);
		server.register("pgv2.stats.example:9001/wifidc/stat_batch", collect);
		server.register("hubstat.example/", collect);
		server.register("bugreport.example/cgi-bin/error_report", collect);
		server.register("stats.example/", collect);
		server.register("points.example/cgi-bin/integra_operation", collect);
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

	/** The held groups marked "hot": true. */
	private static StubServer.Reply queryHotGroup(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray list = new JSONArray();
		synchronized (server) {
			for (JSONObject g : objects(server.list("groups"))) {
				if (g.optBoolean("hot")) {
					list.put(publicGroup(g));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("groupInfoList", list).put("isEnd", 1));
	}

	/**
	 * Joins (operaType 1) or leaves (2) a held group for the user named in the Cookie ("userid=");
	 * status is whether the user is in the group afterwards (1 yes, 0 no); rtn 1002 when joining a
	 * group one is already in.
	 */
	private static StubServer.Reply operaGroupStatus(StubServer.Request req, StubServer server) throws JSONException {
		String userId = "";
		List<String> cookies = req.headers.get("Cookie");
		if (cookies != null) {
			for (String part : cookies.get(0).split(";")) {
				if (part.trim().startsWith("userid=")) {
					userId = part.trim().substring("userid=".length());
				}
			}
		}
		long groupId = req.longParam("groupID", -1);
		int opera = (int) req.longParam("operaType", 0);
		synchronized (server) {
			for (JSONObject g : objects(server.list("groups"))) {
				if (g.optLong("groupID", -2) != groupId) {
					continue;
				}
				JSONArray members = g.optJSONArray("members");
				if (members == null) {
					members = new JSONArray();
					g.put("members", members);
				}
				int at = -1;
				for (int i = 0; i < members.length(); i++) {
					if (String.valueOf(members.opt(i)).equals(userId)) {
						at = i;
					}
				}
				JSONObject reply = new JSONObject().put("operaType", opera);
				if (opera == 1) {
					if (at >= 0) {
						return StubServer.Reply.json(reply.put("rtn", 1002).put("status", 1));
					}
					members.put(userId);
					g.put("memberNum", members.length());
					return StubServer.Reply.json(reply.put("rtn", 0).put("status", 1));
				}
				if (at < 0) {
					return StubServer.Reply.json(reply.put("rtn", 0).put("status", 0));
				}
				members.remove(at);
				g.put("memberNum", members.length());
				return StubServer.Reply.json(reply.put("rtn", 0).put("status", 0));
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

	/** A page of the held "recommendSites" (site objects n, s, d, l, c, st, t), of one category ("st") when asked. */
	private static StubServer.Reply recommendSites(StubServer.Request req, StubServer server) throws JSONException {
		String category = req.params.get("category");
		List<JSONObject> sites = new ArrayList<JSONObject>();
		synchronized (server) {
			for (JSONObject site : objects(server.list("recommendSites"))) {
				if (category == null || String.valueOf(site.optInt("st")).equals(category)) {
					sites.add(site);
				}
			}
		}
		int num = (int) req.longParam("num", 20);
		int from = (int) Math.max(0, req.longParam("page", 1) - 1) * num;
		List<JSONObject> page = StubServer.page(sites, from, num);
		return StubServer.Reply.json(new JSONObject().put("is_updated", 1).put("ts", System.currentTimeMillis() / 1000)
				.put("num", page.size()).put("h", new JSONArray(page)));
	}

	/** The held "historySites" of a PC (key: its peer id, "pc_peerid"). */
	private static StubServer.Reply historySites(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("historySites");
		JSONArray sites = held instanceof JSONObject ? ((JSONObject) held).optJSONArray(req.param("pc_peerid", "")) : null;
		return StubServer.Reply.json(new JSONObject().put("p", sites == null ? new JSONArray() : sites));
	}

	/** Keeps the posted comment in "groupComments" (with the time it got and a new id) and answers both. */
	private static StubServer.Reply commitComment(StubServer.Request req, StubServer server) throws JSONException {
		long now = System.currentTimeMillis() / 1000;
		JSONObject comment = new JSONObject().put("groupID", req.longParam("groupID", 0))
				.put("resourceID", req.param("resourceID", "")).put("userID", req.longParam("userID", 0))
				.put("userName", req.param("userName", "")).put("iconURL", "").put("content", req.param("content", ""))
				.put("publicTime", now);
		synchronized (server) {
			JSONArray comments = server.list("groupComments");
			comment.put("commentID", "c" + (comments.length() + 1) + "-" + now);
			comments.put(comment);
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("errorReason", "")
				.put("commentID", comment.getString("commentID")).put("commentTime", now));
	}

	/** The held comments of a resource, newest first, older than curOldestTimestamp when given, num at most. */
	private static StubServer.Reply queryComment(StubServer.Request req, StubServer server) throws JSONException {
		String resourceId = req.param("resourceID", "");
		long before = req.longParam("curOldestTimestamp", 0);
		List<JSONObject> found = new ArrayList<JSONObject>();
		synchronized (server) {
			for (JSONObject c : objects(server.list("groupComments"))) {
				if (resourceId.equals(c.optString("resourceID")) && (before <= 0 || c.optLong("publicTime") < before)) {
					found.add(c);
				}
			}
		}
		Collections.sort(found, (a, b) -> Long.compare(b.optLong("publicTime"), a.optLong("publicTime")));
		int num = (int) req.longParam("num", 20);
		return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("errorReason", "")
				.put("isEnd", found.size() <= num ? 1 : 0).put("commentInfoList", new JSONArray(StubServer.page(found, 0, num))));
	}

	/** Deletes a held comment of its author (userID); rtn 1 when there is none such. */
	private static StubServer.Reply delComment(StubServer.Request req, StubServer server) throws JSONException {
		String id = req.param("commentID", "");
		long user = req.longParam("userID", -1);
		synchronized (server) {
			JSONArray comments = server.list("groupComments");
			for (int i = 0; i < comments.length(); i++) {
				JSONObject c = comments.getJSONObject(i);
				if (id.equals(c.optString("commentID")) && c.optLong("userID") == user) {
					comments.remove(i);
					return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("errorReason", "").put("commentID", id));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 1).put("errorReason", "no comment " + id + " of user " + user));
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
