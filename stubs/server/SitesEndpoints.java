/*
 * The stand-in server's endpoints for the site screens: the site home page's categories
 * ("get_web_site", from the held list "siteCategories": objects l, n, c, i (the type), ts), sent
 * only when one changed after the client's "ts", and the resource box's recommended apps
 * ("get_recommend_apk", the held list "recommendApks": objects n, p, u, l).
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SitesEndpoints {
	private SitesEndpoints() {
	}

	static void register(StubServer server) {
		server.register("site.example/get_web_site", SitesEndpoints::categories);
		server.register("site.example/get_recommend_apk", (req, srv) -> {
			synchronized (srv) {
				return StubServer.Reply.json(new JSONObject().put("apks", srv.list("recommendApks")));
			}
		});
	}

	private static StubServer.Reply categories(StubServer.Request req, StubServer server) throws JSONException {
		long since = req.longParam("ts", 0);
		JSONArray list;
		synchronized (server) {
			list = server.list("siteCategories");
		}
		long newest = 0;
		for (int i = 0; i < list.length(); i++) {
			newest = Math.max(newest, list.getJSONObject(i).optLong("ts"));
		}
		if (newest <= since) {
			return StubServer.Reply.json(new JSONObject().put("is_updated", 0));
		}
		return StubServer.Reply.json(new JSONObject().put("is_updated", 1).put("list_ts", newest).put("list", list));
	}
}
