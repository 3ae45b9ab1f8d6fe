/*
 * Stand-in server of remote download (the phone tells a bound device, a PC, box, router or NAS, to
 * download a link). The app talks to it through the remote-control page m.cyvolio.com/v2/search/mi.html,
 * whose script posts each request (the JSON RemoteCtrlClient builds: userInfo, commandType,
 * attachment, commandInfo) to m.cyvolio.com/v2/search/control and hands the answer
 * ({"commandType", "attachment", "commandInfo": {"rtn", ...}}) back through share.respondControl.
 * Held data: "remoteDevices" ({pid, type, name, path_list ("C:/Downloads;D:/"), online, status,
 * owner (user id it is bound to), key (activation key for bind), space (free bytes)}) and
 * "remoteTasks" ({pid, id, type, name, url, size, progress (0-10000), speed, state, failCode,
 * vipChannel, lixianChannel}). A new task starts downloading (state 0) at progress 0.
 * recommend.example/android_conf/remote_down.js answers the held "remoteRecommend" object.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class RemoteEndpoints {
	static final int RTN_OK = 0;
	static final int RTN_MACHINE_NOT_FOUND = 101;
	static final int RTN_INVALID_USER = 104;
	static final int RTN_UNKNOWN_COMMAND = -1;
	static final int STATE_DOWNLOADING = 0;
	static final int STATE_PAUSED = 10;

	private static final String PAGE = "<html><head><script>\n"
			+ "function requestControl(body) {\n"
			+ "  var xhr = new XMLHttpRequest();\n"
			+ "  xhr.open('POST', 'control', true);\n"
			+ "  xhr.onload = function () { window.share.respondControl(xhr.responseText); };\n"
			+ "  xhr.send(body);\n"
			+ "}\n"
			+ "</script></head><body></body></html>";

	private RemoteEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.cyvolio.com/v2/search/mi.html",
				(request, s) -> new StubServer.Reply(200, "text/html; charset=utf-8", PAGE.getBytes(StandardCharsets.UTF_8)));
		server.register("m.cyvolio.com/v2/search/control", RemoteEndpoints::control);
		server.register("recommend.example/android_conf/remote_down.js", (request, s) -> {
			Object held = s.get("remoteRecommend");
			return held == null ? StubServer.Reply.json(404, new JSONObject()) : StubServer.Reply.json(held);
		});
	}

	private static StubServer.Reply control(StubServer.Request request, StubServer server) throws Exception {
		JSONObject body = request.jsonBody();
		String type = body.optString("commandType");
		JSONObject info = body.optJSONObject("commandInfo");
		if (info == null) {
			info = new JSONObject();
		}
		JSONObject user = body.optJSONObject("userInfo");
		String userId = user == null ? "" : user.optString("userid", "");
		JSONObject answer;
		synchronized (server) {
			answer = answer(server, type, info, userId);
		}
		return StubServer.Reply.json(new JSONObject().put("commandType", type)
				.put("attachment", body.optString("attachment")).put("commandInfo", answer));
	}

	private static JSONObject answer(StubServer server, String type, JSONObject info, String userId) throws Exception {
		if (userId.isEmpty() || "0".equals(userId)) {
			return rtn(RTN_INVALID_USER);
		}
		JSONArray devices = server.list("remoteDevices");
		if ("listPeer".equals(type)) {
			JSONArray peers = new JSONArray();
			for (int i = 0; i < devices.length(); i++) {
				JSONObject d = devices.getJSONObject(i);
				if (userId.equals(d.optString("owner"))) {
					peers.put(new JSONObject().put("pid", d.getString("pid")).put("type", d.optInt("type"))
							.put("name", encode(d.optString("name"))).put("path_list", encode(d.optString("path_list")))
							.put("online", d.optInt("online", 1)).put("status", d.optInt("status", 1)));
				}
			}
			return rtn(RTN_OK).put("peerList", peers);
		}
		if ("bind".equals(type)) {
			for (int i = 0; i < devices.length(); i++) {
				JSONObject d = devices.getJSONObject(i);
				if (!info.optString("key").isEmpty() && info.optString("key").equals(d.optString("key"))
						&& d.optString("owner").isEmpty()) {
					d.put("owner", userId);
					return rtn(RTN_OK).put("pid", d.getString("pid")).put("name", encode(d.optString("name")));
				}
			}
			return rtn(RTN_MACHINE_NOT_FOUND);
		}
		JSONObject device = null;
		for (int i = 0; i < devices.length(); i++) {
			JSONObject d = devices.getJSONObject(i);
			if (d.getString("pid").equals(info.optString("pid")) && userId.equals(d.optString("owner"))) {
				device = d;
			}
		}
		if (device == null) {
			return rtn(RTN_MACHINE_NOT_FOUND);
		}
		String pid = device.getString("pid");
		JSONArray tasks = server.list("remoteTasks");
		switch (type) {
		case "unbind":
			device.remove("owner");
			return rtn(RTN_OK);
		case "rename":
			device.put("name", URLDecoder.decode(info.optString("boxName"), "UTF-8"));
			return rtn(RTN_OK);
		case "boxSpace": {
			JSONArray space = new JSONArray();
			for (String path : device.optString("path_list").split(";")) {
				if (!path.isEmpty()) {
					space.put(new JSONObject().put("path", path).put("remain", device.optLong("space")));
				}
			}
			return rtn(RTN_OK).put("space", space);
		}
		case "list": {
			JSONArray list = new JSONArray();
			int complete = 0;
			for (int i = 0; i < tasks.length(); i++) {
				JSONObject t = tasks.getJSONObject(i);
				if (pid.equals(t.optString("pid"))) {
					list.put(taskJson(t));
					complete += t.optInt("state") == 11 ? 1 : 0;
				}
			}
			return rtn(RTN_OK).put("completeNum", complete).put("dlNum", list.length() - complete).put("tasks", list);
		}
		case "createUrlTask": {
			JSONArray created = new JSONArray();
			JSONArray wanted = info.optJSONArray("tasks");
			for (int i = 0; wanted != null && i < wanted.length(); i++) {
				JSONObject w = wanted.getJSONObject(i);
				String url = w.optString("url");
				String name = w.optString("name");
				if (name.isEmpty()) {
					name = url.substring(url.lastIndexOf('/') + 1);
				}
				long id = nextTaskId(tasks);
				tasks.put(new JSONObject().put("pid", pid).put("id", id).put("type", 1).put("name", name)
						.put("url", url).put("path", info.optString("path")).put("size", w.optLong("filesize"))
						.put("progress", 0).put("speed", 0).put("state", STATE_DOWNLOADING).put("failCode", 0));
				created.put(new JSONObject().put("id", id).put("result", 0));
			}
			return rtn(RTN_OK).put("tasks", created);
		}
		case "pause":
		case "start":
		case "del": {
			JSONArray results = new JSONArray();
			JSONArray wanted = info.optJSONArray("tasks");
			for (int i = 0; wanted != null && i < wanted.length(); i++) {
				long id = wanted.getJSONObject(i).optLong("id");
				int index = taskIndex(tasks, pid, id);
				if (index >= 0 && "del".equals(type)) {
					tasks.remove(index);
				} else if (index >= 0) {
					tasks.getJSONObject(index).put("state", "pause".equals(type) ? STATE_PAUSED : STATE_DOWNLOADING);
				}
				results.put(new JSONObject().put("id", id).put("result", index >= 0 ? 0 : RTN_MACHINE_NOT_FOUND));
			}
			return rtn(RTN_OK).put("tasks", results);
		}
		case "openVipChannel":
		case "openLixianChannel": {
			int index = taskIndex(tasks, pid, info.optLong("taskid"));
			if (index < 0) {
				return rtn(RTN_MACHINE_NOT_FOUND);
			}
			JSONObject t = tasks.getJSONObject(index);
			if ("openVipChannel".equals(type)) {
				t.put("vipChannel", new JSONObject().put("type", 1).put("dlBytes", 0).put("speed", 0).put("opened", 2)
						.put("available", 1).put("failCode", 0));
			} else {
				t.put("lixianChannel", new JSONObject().put("state", 1).put("speed", 0).put("dlBytes", 0).put("failCode", 0));
			}
			return rtn(RTN_OK);
		}
		default:
			return rtn(RTN_UNKNOWN_COMMAND);
		}
	}

	private static JSONObject taskJson(JSONObject t) throws JSONException {
		JSONObject out = new JSONObject();
		for (String key : new String[]{"id", "type", "size", "progress", "speed", "state", "failCode"}) {
			out.put(key, t.optLong(key));
		}
		out.put("name", encode(t.optString("name"))).put("url", encode(t.optString("url")));
		for (String key : new String[]{"vipChannel", "lixianChannel"}) {
			if (t.optJSONObject(key) != null) {
				out.put(key, t.getJSONObject(key));
			}
		}
		return out;
	}

	private static long nextTaskId(JSONArray tasks) throws JSONException {
		long max = 0;
		for (int i = 0; i < tasks.length(); i++) {
			max = Math.max(max, tasks.getJSONObject(i).optLong("id"));
		}
		return max + 1;
	}

	private static int taskIndex(JSONArray tasks, String pid, long id) throws JSONException {
		for (int i = 0; i < tasks.length(); i++) {
			JSONObject t = tasks.getJSONObject(i);
			if (pid.equals(t.optString("pid")) && t.optLong("id") == id) {
				return i;
			}
		}
		return -1;
	}

	private static JSONObject rtn(int code) throws JSONException {
		return new JSONObject().put("rtn", code);
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
	}
}
