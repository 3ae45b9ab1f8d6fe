/*
 * Stand-in endpoint of the home page's card server (m.appassist.example/cgi-bin/homepage): the
 * sections the app asks for ("type", a comma list: ad, recommend, hotfuntime, hotmovie,
 * hotmoviekeyword, hotbook, hotbookkeyword), each answered from the held "homeCards" object of
 * those sections; and the channel server's hot list (m.channel.example/cgi-bin/media_filter, op=2:
 * the first request_num items of the held "channelMovies" list of the asked "type" whose "codes"
 * hold the asked "code", all of them for "all_<type>"; with the held "channelSelections" of the
 * type as "selection"). Registered in StubServer's constructor.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeCardsEndpoints {
	private HomeCardsEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.appassist.example/cgi-bin/homepage", HomeCardsEndpoints::homepage);
		server.register("m.channel.example/cgi-bin/media_filter", HomeCardsEndpoints::channel);
	}

	/** {rtn: 0, <section>: [...]} for each asked section held. */
	private static StubServer.Reply homepage(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject answer = new JSONObject().put("rtn", 0);
		synchronized (server) {
			Object held = server.get("homeCards");
			for (String type : req.param("type", "").split(",")) {
				if (held instanceof JSONObject && ((JSONObject) held).has(type)) {
					answer.put(type, ((JSONObject) held).get(type));
				}
			}
		}
		return StubServer.Reply.json(answer);
	}

	/** {data: {type, tab, infoList: [...]}, selection}: the first request_num held items of the type and code. */
	private static StubServer.Reply channel(StubServer.Request req, StubServer server) throws JSONException {
		String type = req.param("type", "");
		String code = req.param("code", "all_" + type);
		JSONArray infoList = new JSONArray();
		Object selections;
		synchronized (server) {
			Object held = server.get("channelMovies");
			JSONArray items = held instanceof JSONObject ? ((JSONObject) held).optJSONArray(type) : null;
			for (int i = 0; items != null && i < items.length() && infoList.length() < req.longParam("request_num", items.length()); i++) {
				if (code.equals("all_" + type) || String.valueOf(items.getJSONObject(i).optJSONArray("codes")).contains(JSONObject.quote(code))) {
					infoList.put(items.get(i));
				}
			}
			selections = server.get("channelSelections");
		}
		return StubServer.Reply.json(new JSONObject().put("data", new JSONObject().put("type", type)
				.put("tab", req.param("tab", "")).put("infoList", infoList))
				.put("selection", selections instanceof JSONObject ? ((JSONObject) selections).optJSONArray(type) : null));
	}
}
