/*
 * Stand-in endpoints of the cooperation server: cooperation.example/config answers the held object
 * "cooperationConfig" ({"apps": {location id: {"appId", "appName", "displayName", "packageName",
 * "downloadUrl", "appKey", "type", "confirmTitle", "confirmMessage", "statExtra", "reportType",
 * "reportValue"}}, "dialogs": {scene id: {"title", "message", "tips", "cancelText",
 * "confirmText"}}}; empty ones when none is held). cooperation.example/download?appkey=&cooperation_id=
 * counts a cooperating app's download in the held list "cooperationDownloads".
 */
package server;

import org.json.JSONException;
import org.json.JSONObject;

final class CooperationEndpoints {
	private CooperationEndpoints() {
	}

	static void register(StubServer server) {
		server.register("cooperation.example/config", CooperationEndpoints::config);
		server.register("cooperation.example/download", CooperationEndpoints::download);
	}

	private static StubServer.Reply config(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("cooperationConfig");
		return StubServer.Reply.json(held instanceof JSONObject ? held
				: new JSONObject().put("apps", new JSONObject()).put("dialogs", new JSONObject()));
	}

	private static StubServer.Reply download(StubServer.Request req, StubServer server) throws JSONException {
		synchronized (server) {
			server.list("cooperationDownloads").put(new JSONObject().put("appkey", req.param("appkey", ""))
					.put("cooperationId", req.param("cooperation_id", "")));
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0));
	}
}
