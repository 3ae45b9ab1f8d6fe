/*
 * Stand-in endpoints of the offline (lixian) server and of the vod server's play address, answered
 * from the held "lixianTasks": objects {userid, taskid, taskname, tasktype (5: a bt folder),
 * status, filesize, lefttime (seconds), fileext, cid, gcid, url, playstate, files: [same, for a bt
 * folder]}. task_list pages a user's tasks, bt_list the files of one of them; req_play_url answers
 * the (decoded) url of the held task or file with that gcid; task_commit makes a task in a user's
 * space of the link sent (url) or of the resource a held task or vod file ("vodFiles") has under the
 * cid sent. Registered in StubServer's constructor.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class LixianEndpoints {
	private LixianEndpoints() {
	}

	static void register(StubServer server) {
		server.register("lixian.cloudspace.example/task_list", LixianEndpoints::taskList);
		server.register("lixian.cloudspace.example/bt_list", LixianEndpoints::btList);
		server.register("vod.cloudspace.example/req_play_url", LixianEndpoints::playUrl);
		server.register("lixian.cloudspace.example/task_commit", LixianEndpoints::commit);
	}

	/**
	 * {"rtn": 0, "taskid": id} once the user's new task (downloading, 7 days left) is held; rtn 1001
	 * with no user, 404 when neither a link nor a resource of that cid is known.
	 */
	private static StubServer.Reply commit(StubServer.Request req, StubServer server) throws JSONException {
		long user = req.longParam("userid", 0);
		if (user == 0) {
			return StubServer.Reply.json(new JSONObject().put("rtn", 1001));
		}
		String cid = req.param("cid", "");
		String url = req.param("url", "");
		long size = 0;
		List<JSONObject> known = held(server);
		JSONArray vod = server.list("vodFiles");
		for (int i = 0; i < vod.length(); i++) {
			JSONObject file = vod.getJSONObject(i);
			known.add(new JSONObject().put("cid", file.optString("cid")).put("url", file.optString("src_url")).put("filesize", file.optLong("file_size")));
		}
		for (JSONObject item : known) {
			if (url.isEmpty() && !cid.isEmpty() && cid.equals(item.optString("cid"))) {
				url = decode(item.optString("url"));
				size = item.optLong("filesize");
			}
		}
		if (url.isEmpty()) {
			return StubServer.Reply.json(new JSONObject().put("rtn", 404));
		}
		String name = java.net.URI.create(url).getPath();
		name = name == null ? url : name.substring(name.lastIndexOf('/') + 1);
		long id = 1;
		synchronized (server) {
			JSONArray tasks = server.list("lixianTasks");
			for (int i = 0; i < tasks.length(); i++) {
				id = Math.max(id, tasks.getJSONObject(i).optLong("taskid") + 1);
			}
			tasks.put(new JSONObject().put("userid", user).put("taskid", id).put("taskname", name).put("tasktype", 1)
					.put("status", 1).put("filesize", size).put("lefttime", 604800).put("cid", cid)
					.put("fileext", name.substring(name.lastIndexOf('.') + 1)).put("playstate", 1)
					.put("url", java.net.URLEncoder.encode(url, java.nio.charset.StandardCharsets.UTF_8)));
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("taskid", id));
	}

	/** {"rtn": 0, "total": N, "tasks": [...]}: the user's tasks from start, at most limit; rtn 1001 with no user. */
	private static StubServer.Reply taskList(StubServer.Request req, StubServer server) throws JSONException {
		long user = req.longParam("userid", 0);
		if (user == 0) {
			return StubServer.Reply.json(new JSONObject().put("rtn", 1001));
		}
		List<JSONObject> tasks = new ArrayList<JSONObject>();
		for (JSONObject task : held(server)) {
			if (task.optLong("userid") == user) {
				tasks.add(task);
			}
		}
		return answer(tasks, req);
	}

	/** The files of the user's task taskid, paged as task_list; rtn 404 when there is no such task. */
	private static StubServer.Reply btList(StubServer.Request req, StubServer server) throws JSONException {
		long user = req.longParam("userid", 0);
		long id = req.longParam("taskid", 0);
		for (JSONObject task : held(server)) {
			if (task.optLong("userid") == user && task.optLong("taskid") == id) {
				List<JSONObject> files = new ArrayList<JSONObject>();
				JSONArray held = task.optJSONArray("files");
				for (int i = 0; held != null && i < held.length(); i++) {
					files.add(held.getJSONObject(i));
				}
				return answer(files, req);
			}
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 404));
	}

	/** {"rtn": 0, "play_url": url} of the task or file with that gcid; rtn 404 when none. */
	private static StubServer.Reply playUrl(StubServer.Request req, StubServer server) throws JSONException {
		String gcid = req.param("gcid", "");
		for (JSONObject task : held(server)) {
			JSONArray files = task.optJSONArray("files");
			for (int i = -1; i < (files == null ? 0 : files.length()); i++) {
				JSONObject item = i < 0 ? task : files.getJSONObject(i);
				if (!gcid.isEmpty() && gcid.equals(item.optString("gcid"))) {
					return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("play_url", decode(item.optString("url"))));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 404));
	}

	/** The held urls are kept URL-encoded, as the offline list hands them out. */
	private static String decode(String url) {
		try {
			return java.net.URLDecoder.decode(url, "UTF-8");
		} catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
			return url;
		}
	}

	private static StubServer.Reply answer(List<JSONObject> items, StubServer.Request req) throws JSONException {
		JSONArray page = new JSONArray();
		for (JSONObject item : StubServer.page(items, (int) req.longParam("start", 0), (int) req.longParam("limit", 10))) {
			JSONObject copy = new JSONObject(item.toString());
			copy.remove("files");
			page.put(copy);
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 0).put("total", items.size()).put("tasks", page));
	}

	private static List<JSONObject> held(StubServer server) throws JSONException {
		List<JSONObject> items = new ArrayList<JSONObject>();
		synchronized (server) {
			JSONArray held = server.list("lixianTasks");
			for (int i = 0; i < held.length(); i++) {
				items.add(held.getJSONObject(i));
			}
		}
		return items;
	}
}
