/*
 * Stand-in endpoint of the update server: version.example/evc?ver=&ios=&prouct_id= (what
 * update.Update sends) answers from the held "appVersions", the app's releases ({version, url,
 * introduction, description}, a release with "product_id" only for that product), as the
 * <version_control> XML that Update parses: the newest release as latest_version and latest_url,
 * the sent version as this_version, and value 1 when the newest release is newer than the sent
 * version, else 0.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

final class UpdateEndpoints {
	private UpdateEndpoints() {
	}

	static void register(StubServer server) {
		server.register("version.example/evc", UpdateEndpoints::check);
	}

	private static StubServer.Reply check(StubServer.Request req, StubServer server) throws Exception {
		String sent = req.param("ver", "");
		String product = req.param("prouct_id", "");
		JSONObject latest = null;
		synchronized (server) {
			JSONArray held = server.list("appVersions");
			for (int i = 0; i < held.length(); i++) {
				JSONObject r = held.getJSONObject(i);
				if ((!r.has("product_id") || product.equals(r.optString("product_id")))
						&& (latest == null || compare(r.optString("version"), latest.optString("version")) > 0)) {
					latest = r;
				}
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><version_control>");
		element(xml, "this_version", sent);
		int value = 0;
		if (latest != null) {
			value = compare(latest.optString("version"), sent) > 0 ? 1 : 0;
			element(xml, "latest_version", latest.optString("version"));
			element(xml, "latest_url", latest.optString("url"));
			element(xml, "introduction", latest.optString("introduction"));
			element(xml, "description", latest.optString("description"));
		}
		element(xml, "value", String.valueOf(value));
		return new StubServer.Reply(200, "text/xml; charset=utf-8", xml.append("</version_control>").toString().getBytes("UTF-8"));
	}

	private static void element(StringBuilder xml, String name, String text) {
		xml.append('<').append(name).append('>').append(text.replace("&", "&amp;").replace("<", "&lt;"))
				.append("</").append(name).append('>');
	}

	/** Compares dotted versions number by number (what is no number counts as 0). */
	static int compare(String a, String b) {
		String[] x = a.split("\\D+");
		String[] y = b.split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
			long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}
}
