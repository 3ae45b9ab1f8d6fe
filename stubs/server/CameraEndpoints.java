/*
 * Stand-in server endpoints of the code and app scanner (part "screens", the camera knot):
 * url.example/scan_code?code=LINK and url.example/url_downloadable?url=LINK answer the held
 * "urlInfos" entry of that link (an object with url, file_name, file_size, referer,
 * resource_name, report_key, source_id, source_name), {} for a link it does not hold.
 * ocr.recognition.example/SearchApp takes the picture of an app (form field "content", the
 * picture's bytes in Base64) and answers {"result_code": 0, "result": [...]}: the held
 * "recognizedApps" entry under the picture's MD5 (hex), a list of apps in the recognition
 * protocol's form (name, size, category, icon_url, descraption, rank, source_index,
 * relation_type, download_url, store_url, down_times), empty when it holds none for it.
 * The metro home: banner.example/home_banner answers {"banners": [...]}, the held "homeBanners"
 * (objects with title, file_type, image_url, keyword, type_id, order); appstore.example/config
 * answers the held "appStore" settings (enabled, description, big_logo_url, download_url,
 * package_name), {} (not offered) when none are held.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Base64;

final class CameraEndpoints {
	private CameraEndpoints() {
	}

	static void register(StubServer server) {
		server.register("url.example/scan_code", (req, srv) -> urlInfo(srv, req.param("code", "")));
		server.register("url.example/url_downloadable", (req, srv) -> urlInfo(srv, req.param("url", "")));
		server.register("ocr.recognition.example/SearchApp", CameraEndpoints::searchApp);
		server.register("banner.example/home_banner", (req, srv) -> {
			Object held = srv.get("homeBanners");
			return StubServer.Reply.json(new JSONObject().put("banners", held instanceof JSONArray ? held : new JSONArray()));
		});
		server.register("appstore.example/config", (req, srv) -> {
			Object held = srv.get("appStore");
			return StubServer.Reply.json(held instanceof JSONObject ? held : new JSONObject());
		});
	}

	private static StubServer.Reply urlInfo(StubServer server, String link) {
		Object held = server.get("urlInfos");
		JSONObject info = held instanceof JSONObject ? ((JSONObject) held).optJSONObject(link) : null;
		return StubServer.Reply.json(info != null ? info : new JSONObject());
	}

	private static StubServer.Reply searchApp(StubServer.Request req, StubServer server) throws Exception {
		byte[] picture = Base64.getDecoder().decode(req.param("content", ""));
		StringBuilder md5 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(picture)) {
			md5.append(String.format("%02x", b));
		}
		Object held = server.get("recognizedApps");
		JSONArray apps = held instanceof JSONObject ? ((JSONObject) held).optJSONArray(md5.toString()) : null;
		return StubServer.Reply.json(new JSONObject().put("result_code", 0).put("result", apps != null ? apps : new JSONArray()));
	}
}
