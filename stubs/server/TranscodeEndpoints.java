/*
 * Stand-in server endpoint of the page transcoding (transcode.example/transcode?url=...): answers
 * {"code": 0, "transcoded_url"} for a page whose phone-sized form it holds, {"code": 1} for one it
 * does not (the browser then loads the page as it is). The forms held are the object
 * "transcodedPages" (page address -> address of its phone-sized form).
 */
package server;

import org.json.JSONException;
import org.json.JSONObject;

final class TranscodeEndpoints {
	private TranscodeEndpoints() {
	}

	static void register(StubServer server) {
		server.register("transcode.example/transcode", TranscodeEndpoints::transcode);
	}

	private static StubServer.Reply transcode(StubServer.Request request, StubServer server) throws JSONException {
		String url = request.param("url", "");
		Object held = server.get("transcodedPages");
		String form = held instanceof JSONObject ? ((JSONObject) held).optString(url, "") : "";
		if (form.isEmpty()) {
			return StubServer.Reply.json(new JSONObject().put("code", 1));
		}
		return StubServer.Reply.json(new JSONObject().put("code", 0).put("transcoded_url", form));
	}
}
