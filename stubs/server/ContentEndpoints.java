/*
 * Stand-in endpoints of the content part: the publish server (the tags a photo post is filed
 * under, photo uploads, the posts themselves and the lists that read them back) and the web pages
 * that shared links point to. Registered in StubServer's constructor.
 *
 * Held data: "publishTags" [{id, name}], "publishes" (every post sent, newest last), "photos"
 * (uploaded files, base64), "linkPages" [{url, title, desc, image}]: the pages of other sites,
 * answered for any address that no endpoint serves, with their title, description and picture as
 * meta tags; an image address of a page (.jpg/.png) that nothing holds answers a small picture.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

final class ContentEndpoints {
	static final String HOST = "publish.example";

	private ContentEndpoints() {
	}

	static void register(StubServer server) {
		server.register(HOST + "/tag/list", (req, s) -> StubServer.Reply.json(new JSONObject().put("tags", s.list("publishTags"))));
		server.register(HOST + "/photo/upload", ContentEndpoints::upload);
		server.register(HOST + "/photo/file", ContentEndpoints::photo);
		server.register(HOST + "/publish", ContentEndpoints::publish);
		server.register(HOST + "/publish/list", ContentEndpoints::list);
		server.register("*/*", ContentEndpoints::page);
	}

	/** {name, data (base64)} -> {thumb, origin}: where the uploaded photo is served. */
	private static StubServer.Reply upload(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject body = req.jsonBody();
		if (body.optString("data").isEmpty()) {
			return StubServer.Reply.json(400, new JSONObject().put("result", "no data"));
		}
		int id;
		synchronized (server) {
			JSONArray photos = server.list("photos");
			id = photos.length() + 1;
			photos.put(new JSONObject().put("id", id).put("name", body.optString("name")).put("data", body.getString("data")));
		}
		String url = "http://" + HOST + "/photo/file?id=" + id;
		return StubServer.Reply.json(new JSONObject().put("thumb", url + "&thumb=1").put("origin", url));
	}

	private static StubServer.Reply photo(StubServer.Request req, StubServer server) throws JSONException {
		long id = req.longParam("id", -1);
		synchronized (server) {
			JSONArray photos = server.list("photos");
			for (int i = 0; i < photos.length(); i++) {
				JSONObject p = photos.getJSONObject(i);
				if (p.getLong("id") == id) {
					return new StubServer.Reply(200, "image/jpeg", Base64.getDecoder().decode(p.getString("data")));
				}
			}
		}
		return StubServer.Reply.text(404, "no photo " + id);
	}

	/** A post (photo or link) is kept with an id and the time it came; {result: ok, id}. */
	private static StubServer.Reply publish(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject post = req.jsonBody();
		if (post.optString("content").isEmpty() && post.optJSONArray("thumbs") == null) {
			return StubServer.Reply.json(new JSONObject().put("result", "empty"));
		}
		synchronized (server) {
			JSONArray publishes = server.list("publishes");
			post.put("id", String.valueOf(publishes.length() + 1)).put("time", System.currentTimeMillis());
			publishes.put(post);
		}
		return StubServer.Reply.json(new JSONObject().put("result", "ok").put("id", post.getString("id")));
	}

	/** The posts of a user (userid), of one type when asked, newest first: {list, count}. */
	private static StubServer.Reply list(StubServer.Request req, StubServer server) throws JSONException {
		long user = req.longParam("userid", -1);
		String type = req.param("type", "");
		List<JSONObject> out = new ArrayList<JSONObject>();
		synchronized (server) {
			JSONArray publishes = server.list("publishes");
			for (int i = publishes.length() - 1; i >= 0; i--) {
				JSONObject p = publishes.getJSONObject(i);
				if ((user < 0 || p.optLong("userid") == user) && (type.isEmpty() || type.equals(p.optString("type")))) {
					out.add(p);
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("list", new JSONArray(out)).put("count", out.size()));
	}

	/** Another site's page from the held linkPages, or a picture for an image address. */
	private static StubServer.Reply page(StubServer.Request req, StubServer server) throws Exception {
		String path = req.path;
		String address = "http://" + req.host + path;
		synchronized (server) {
			JSONArray pages = server.list("linkPages");
			for (int i = 0; i < pages.length(); i++) {
				JSONObject p = pages.getJSONObject(i);
				String url = p.optString("url");
				if (url.equals(address) || url.startsWith(address + "?")) {
					String html = "<html><head><title>" + p.optString("title") + "</title>"
							+ "<meta property=\"og:title\" content=\"" + p.optString("title") + "\">"
							+ "<meta property=\"og:description\" content=\"" + p.optString("desc") + "\">"
							+ "<meta property=\"og:image\" content=\"" + p.optString("image") + "\">"
							+ "</head><body><h1>" + p.optString("title") + "</h1><p>" + p.optString("desc") + "</p></body></html>";
					return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes("UTF-8"));
				}
			}
		}
		String lower = path.toLowerCase();
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			int color = 0x203040 + (address.hashCode() & 0x7f7f7f);
			for (int y = 0; y < 64; y++) {
				for (int x = 0; x < 64; x++) {
					image.setRGB(x, y, color);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return new StubServer.Reply(200, "image/png", out.toByteArray());
		}
		return StubServer.Reply.json(404, new JSONObject().put("rtn", -1).put("errorReason", "no endpoint " + req.host + path));
	}
}
