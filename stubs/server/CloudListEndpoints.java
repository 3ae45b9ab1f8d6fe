/*
 * Stand-in endpoints of the cloud list server (api.cloudlist.example:8060), answered from the held
 * "cloudTasks": objects {uid, taskid, filename, filesize, url, cid, filetype (1: video),
 * subtype}, and the held "cloudListOpened": the ids of the users whose list is open. login tells
 * whether the user's list is open, init_list opens it, list pages the user's entries (offset,
 * num), del_task deletes the user's entries named by taskid (GET) or by the body's comma-separated
 * ids (POST). Registered in StubServer's constructor.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CloudListEndpoints {
	static final String HOST = "api.cloudlist.example:8060";

	private CloudListEndpoints() {
	}

	static void register(StubServer server) {
		server.register(HOST + "/login", CloudListEndpoints::login);
		server.register(HOST + "/init_list", CloudListEndpoints::initList);
		server.register(HOST + "/list", CloudListEndpoints::list);
		server.register(HOST + "/del_task", CloudListEndpoints::delete);
	}

	private static StubServer.Reply login(StubServer.Request req, StubServer server) throws JSONException {
		long uid = req.longParam("uid", 0);
		if (uid == 0) {
			return StubServer.Reply.json(new JSONObject().put("rtn", 1001));
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("list_opened", opened(server, uid)));
	}

	private static StubServer.Reply initList(StubServer.Request req, StubServer server) throws JSONException {
		long uid = req.longParam("uid", 0);
		if (uid == 0) {
			return StubServer.Reply.json(new JSONObject().put("rtn", 1001));
		}
		synchronized (server) {
			if (!opened(server, uid)) {
				server.list("cloudListOpened").put(uid);
			}
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 0));
	}

	private static StubServer.Reply list(StubServer.Request req, StubServer server) throws JSONException {
		long uid = req.longParam("uid", 0);
		if (uid == 0 || !opened(server, uid)) {
			return StubServer.Reply.json(new JSONObject().put("rtn", uid == 0 ? 1001 : 1002));
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		synchronized (server) {
			JSONArray held = server.list("cloudTasks");
			for (int i = 0; i < held.length(); i++) {
				if (held.getJSONObject(i).optLong("uid") == uid) {
					mine.add(held.getJSONObject(i));
				}
			}
		}
		JSONArray page = new JSONArray();
		for (JSONObject task : StubServer.page(mine, (int) req.longParam("offset", 0), (int) req.longParam("num", 20))) {
			page.put(task);
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("tasks", page));
	}

	private static StubServer.Reply delete(StubServer.Request req, StubServer server) throws JSONException {
		long uid = req.longParam("uid", 0);
		String ids = "POST".equals(req.method) ? req.body : req.param("taskid", null);
		if (uid == 0 || ids == null || ids.trim().isEmpty()) {
			return StubServer.Reply.json(new JSONObject().put("rtn", uid == 0 ? 1001 : 1003));
		}
		Set<String> gone = new HashSet<String>(Arrays.asList(ids.trim().split(",")));
		synchronized (server) {
			JSONArray held = server.list("cloudTasks");
			JSONArray kept = new JSONArray();
			for (int i = 0; i < held.length(); i++) {
				JSONObject task = held.getJSONObject(i);
				if (task.optLong("uid") != uid || !gone.contains(task.optString("taskid"))) {
					kept.put(task);
				}
			}
			server.put("cloudTasks", kept);
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 0));
	}

	private static boolean opened(StubServer server, long uid) {
		synchronized (server) {
			JSONArray held = server.list("cloudListOpened");
			for (int i = 0; i < held.length(); i++) {
				if (held.optLong(i) == uid) {
					return true;
				}
			}
		}
		return false;
	}
}
