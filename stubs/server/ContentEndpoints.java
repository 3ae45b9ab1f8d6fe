/*
 * Stand-in endpoints of the content part: the publish server (the tags a photo post is filed
 * under, photo uploads, the posts themselves and the lists that read them back) and the web pages
 * that shared links point to. Registered in StubServer's constructor.
 *
 * The comment server's writes (comment.example/comment/add, like, delete, report) go to the held
 * "comments" object (resource id -> its comments, newest first) that comment/list pages through.
 *
 * The publisher server (publisher.example/user/info, /user/visit, /user/dynamic) answers from the
 * held "publishers" ({uid, nickname, avatar, sex, age, province, city, kind, kind_label,
 * description, like_count, dynamics: [{text}]}), "follows" ({userid, target}) and "visits"
 * ({userid, visitor, time}; /user/visitors?userid=&offset=&size= lists a user's visitors, each
 * once at the last visit, newest first, with their publisher record); the follow server (follow.example/follow/add, /remove, /fans, /following)
 * keeps "follows".
 *
 * The topics (follow.example/follow/topic/list?tab=hot&userid=: the held "topics" {id, title, desc,
 * hot} marked hot; /topic/following?userid=&offset=&size=: the ones the user follows, newest follow
 * first; /topic/add and /topic/remove {userid, topic}) keep "topicFollows" ({userid, topic}); each
 * topic is answered with its follow_count and whether the user follows it.
 *
 * The movie summary (m.portal.example/v2/movies/summary.json) lists the held "summaryMovies"
 * ({title, score, desc, poster, url}) as held.
 *
 * The hot list page (m.portal.example/v2/channel/hotresource_list.html) lists the held
 * "hotResources" ({title, url, desc}), hottest first as held.
 *
 * The site navigation (m.nav.example/lx_android/site_navigation.cxml) and the web suggestions
 * (m.suggest.example/nb/web_suggest.cxml) are the held "siteNavigation" ({name, icon, url, isweb})
 * and "webSuggests" ({name, url, small_icon, big_icon, classfication}) as XML lists.
 *
 * The like server (like.example/video/liked?userid=&size=&cursor=) pages through the held
 * "likedVideos" (user id -> the videos the user liked, newest first: {video_id, like_time, title,
 * poster, play_url, duration, uid, nickname}), after the video named by cursor when given.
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
		server.register("m.nav.example/lx_android/site_navigation.cxml", (req, s) -> xmlList(s, "siteNavigation", "site"));
		server.register("m.suggest.example/nb/web_suggest.cxml", (req, s) -> xmlList(s, "webSuggests", "tab_info"));
		server.register("comment.example/comment/add", ContentEndpoints::addComment);
		server.register("publisher.example/user/info", ContentEndpoints::publisherInfo);
		server.register("m.portal.example/v2/channel/hotresource_list.html", (req, s) -> {
			StringBuilder html = new StringBuilder("<html><head><title>热播推荐</title></head><body><ul>");
			JSONArray held = s.list("hotResources");
			for (int i = 0; i < held.length(); i++) {
				JSONObject r = held.getJSONObject(i);
				html.append("<li><a href=\"").append(r.optString("url")).append("\">").append(r.optString("title"))
						.append("</a><p>").append(r.optString("desc")).append("</p></li>");
			}
			html.append("</ul></body></html>");
			return new StubServer.Reply(200, "text/html; charset=utf-8", html.toString().getBytes("UTF-8"));
		});
		server.register("m.portal.example/v2/movies/summary.json",
				(req, s) -> StubServer.Reply.json(new JSONObject().put("movies", s.list("summaryMovies"))));
		server.register("publisher.example/user/visit", ContentEndpoints::visit);
		server.register("publisher.example/user/visitors", ContentEndpoints::visitors);
		server.register("publisher.example/user/dynamic", (req, s) -> {
			JSONObject user = publisher(s, req.param("userid", ""));
			JSONArray dynamics = user == null ? null : user.optJSONArray("dynamics");
			return StubServer.Reply.json(new JSONObject().put("list", dynamics == null ? new JSONArray() : dynamics));
		});
		server.register("like.example/video/liked", ContentEndpoints::likedVideos);
		server.register("follow.example/follow/topic/list", ContentEndpoints::topicList);
		server.register("follow.example/follow/topic/following", ContentEndpoints::topicFollowing);
		server.register("follow.example/follow/topic/add", (req, s) -> followTopic(req, s, true));
		server.register("follow.example/follow/topic/remove", (req, s) -> followTopic(req, s, false));
		server.register("follow.example/follow/add", (req, s) -> follow(req, s, true));
		server.register("follow.example/follow/remove", (req, s) -> follow(req, s, false));
		server.register("follow.example/follow/fans", (req, s) -> followList(req, s, "target", "userid"));
		server.register("follow.example/follow/following", (req, s) -> followList(req, s, "userid", "target"));
		server.register("comment.example/comment/like", ContentEndpoints::likeComment);
		server.register("comment.example/comment/delete", ContentEndpoints::deleteComment);
		server.register("comment.example/comment/report", (req, s) -> {
			s.list("commentReports").put(req.jsonBody());
			return StubServer.Reply.json(new JSONObject().put("result", 0));
		});
	}

	/** {name, data (base64)} -> {thumb, origin}: where the uploaded photo is served. */
	/** A held list of flat objects as <list><ITEM><key>value</key>...</ITEM>...</list>. */
	private static StubServer.Reply xmlList(StubServer server, String held, String item) throws Exception {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><list>");
		JSONArray list = server.list(held);
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			xml.append('<').append(item).append('>');
			for (java.util.Iterator<String> keys = o.keys(); keys.hasNext();) {
				String key = keys.next();
				String value = String.valueOf(o.get(key)).replace("&", "&amp;").replace("<", "&lt;");
				xml.append('<').append(key).append('>').append(value).append("</").append(key).append('>');
			}
			xml.append("</").append(item).append('>');
		}
		return new StubServer.Reply(200, "text/xml; charset=utf-8", xml.append("</list>").toString().getBytes("UTF-8"));
	}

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

	/** A post (photo, link or a reposted video) is kept with an id and the time it came; {result: ok, id}. */
	private static StubServer.Reply publish(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject post = req.jsonBody();
		if (post.optString("content").isEmpty() && post.optJSONArray("thumbs") == null && post.optJSONObject("video") == null) {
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

	private static JSONObject publisher(StubServer server, String uid) throws JSONException {
		synchronized (server) {
			JSONArray held = server.list("publishers");
			for (int i = 0; i < held.length(); i++) {
				if (uid.equals(held.getJSONObject(i).optString("uid"))) {
					return held.getJSONObject(i);
				}
			}
		}
		return null;
	}

	private static int count(StubServer server, String list, String key, String value) throws JSONException {
		int n = 0;
		JSONArray held = server.list(list);
		for (int i = 0; i < held.length(); i++) {
			if (value.equals(held.getJSONObject(i).optString(key))) {
				n++;
			}
		}
		return n;
	}

	/** {user, fans_count, follow_count, followed (by viewer), visitor_count}; 404 for a user not held. */
	private static StubServer.Reply publisherInfo(StubServer.Request req, StubServer server) throws JSONException {
		String uid = req.param("userid", "");
		JSONObject user = publisher(server, uid);
		if (user == null) {
			return StubServer.Reply.json(404, new JSONObject().put("result", -1));
		}
		synchronized (server) {
			boolean followed = false;
			JSONArray follows = server.list("follows");
			for (int i = 0; i < follows.length(); i++) {
				JSONObject f = follows.getJSONObject(i);
				followed |= uid.equals(f.optString("target")) && req.param("viewer", "").equals(f.optString("userid"));
			}
			return StubServer.Reply.json(new JSONObject().put("user", user).put("fans_count", count(server, "follows", "target", uid))
					.put("follow_count", count(server, "follows", "userid", uid)).put("followed", followed)
					.put("visitor_count", count(server, "visits", "userid", uid)));
		}
	}

	/** A visit by another user is kept; {visitor_count}. */
	private static StubServer.Reply visit(StubServer.Request req, StubServer server) throws JSONException {
		String uid = req.param("userid", "");
		String visitor = req.param("visitor", "0");
		synchronized (server) {
			if (!visitor.equals(uid) && !"0".equals(visitor)) {
				server.list("visits").put(new JSONObject().put("userid", uid).put("visitor", visitor).put("time", System.currentTimeMillis()));
			}
			return StubServer.Reply.json(new JSONObject().put("visitor_count", count(server, "visits", "userid", uid)));
		}
	}

	/** Follow (or stop following) target as userid; a signed-out user (0) can't. */
	private static StubServer.Reply follow(StubServer.Request req, StubServer server, boolean add) throws JSONException {
		JSONObject body = req.jsonBody();
		String user = body.optString("userid", "0");
		String target = body.optString("target");
		if ("0".equals(user) || target.isEmpty()) {
			return StubServer.Reply.json(new JSONObject().put("result", -1).put("msg", "not signed in"));
		}
		synchronized (server) {
			JSONArray follows = server.list("follows");
			for (int i = follows.length() - 1; i >= 0; i--) {
				JSONObject f = follows.getJSONObject(i);
				if (user.equals(f.optString("userid")) && target.equals(f.optString("target"))) {
					follows.remove(i);
				}
			}
			if (add) {
				follows.put(new JSONObject().put("userid", user).put("target", target));
			}
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0));
	}

	/** The users on the other side of the follows where match is userid: {users: [{uid, nickname}]}. */
	private static StubServer.Reply followList(StubServer.Request req, StubServer server, String match, String other) throws JSONException {
		String uid = req.param("userid", "");
		JSONArray users = new JSONArray();
		synchronized (server) {
			JSONArray follows = server.list("follows");
			for (int i = 0; i < follows.length(); i++) {
				JSONObject f = follows.getJSONObject(i);
				if (uid.equals(f.optString(match))) {
					JSONObject p = publisher(server, f.optString(other));
					users.put(new JSONObject().put("uid", f.optString(other)).put("nickname", p == null ? f.optString(other) : p.optString("nickname")));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("users", users));
	}

	/** A resource's comments (made when missing), newest first. */
	private static JSONArray comments(StubServer server, String resourceId) throws JSONException {
		Object held = server.get("comments");
		if (!(held instanceof JSONObject)) {
			held = new JSONObject();
			server.put("comments", held);
		}
		JSONObject byResource = (JSONObject) held;
		if (byResource.optJSONArray(resourceId) == null) {
			byResource.put(resourceId, new JSONArray());
		}
		return byResource.getJSONArray(resourceId);
	}

	/** A new comment or reply (parentId) goes first in its resource's list: {result: 0, comment}. */
	private static StubServer.Reply addComment(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject body = req.jsonBody();
		String content = body.optString("content").trim();
		if (content.isEmpty()) {
			return StubServer.Reply.json(new JSONObject().put("result", -1).put("msg", "empty"));
		}
		synchronized (server) {
			JSONArray list = comments(server, body.optString("resid"));
			long id = System.currentTimeMillis();
			JSONObject comment = new JSONObject().put("id", id).put("content", content).put("likeCount", 0)
					.put("userId", body.optLong("userId")).put("userName", body.optString("userName"))
					.put("userAvatar", body.optString("userAvatar")).put("parents", new JSONArray());
			for (int i = 0; i < list.length(); i++) {
				JSONObject c = list.getJSONObject(i);
				if (c.optLong("id") == body.optLong("parentId", -1)) {
					comment.getJSONArray("parents").put(new JSONObject().put("id", c.optLong("id")).put("content", c.optString("content"))
							.put("userId", c.optLong("userId")).put("userName", c.optString("userName")));
				}
			}
			JSONArray newest = new JSONArray().put(comment);
			for (int i = 0; i < list.length(); i++) {
				newest.put(list.get(i));
			}
			((JSONObject) server.get("comments")).put(body.optString("resid"), newest);
			return StubServer.Reply.json(new JSONObject().put("result", 0).put("comment", comment));
		}
	}

	private static StubServer.Reply likeComment(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject body = req.jsonBody();
		synchronized (server) {
			JSONArray list = comments(server, body.optString("resid"));
			for (int i = 0; i < list.length(); i++) {
				JSONObject c = list.getJSONObject(i);
				if (c.optLong("id") == body.optLong("id")) {
					c.put("likeCount", c.optLong("likeCount") + 1);
					return StubServer.Reply.json(new JSONObject().put("result", 0).put("likeCount", c.optLong("likeCount")));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("result", -1));
	}

	/** Only the writer (userId) deletes a comment. */
	private static StubServer.Reply deleteComment(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject body = req.jsonBody();
		synchronized (server) {
			JSONArray list = comments(server, body.optString("resid"));
			for (int i = 0; i < list.length(); i++) {
				JSONObject c = list.getJSONObject(i);
				if (c.optLong("id") == body.optLong("id") && c.optLong("userId") == body.optLong("userId")) {
					list.remove(i);
					return StubServer.Reply.json(new JSONObject().put("result", 0));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("result", -1));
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

	/** {result: "ok", data: [...]}: a page of the user's liked videos, each with its cursor (its video id). */
	private static StubServer.Reply likedVideos(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("likedVideos");
		JSONArray all = held instanceof JSONObject ? ((JSONObject) held).optJSONArray(req.param("userid", "")) : null;
		int size = (int) Math.max(1, req.longParam("size", 20));
		String cursor = req.param("cursor", null);
		JSONArray page = new JSONArray();
		boolean started = cursor == null;
		for (int i = 0; all != null && i < all.length() && page.length() < size; i++) {
			JSONObject video = all.getJSONObject(i);
			if (started) {
				page.put(new JSONObject(video.toString()).put("cursor", video.optString("video_id")));
			} else if (cursor.equals(video.optString("video_id"))) {
				started = true;
			}
		}
		return StubServer.Reply.json(new JSONObject().put("result", "ok").put("data", page));
	}

	/** {visitors: [{uid, nickname, avatar, kind, time}], offset: the next page's}. */
	private static StubServer.Reply visitors(StubServer.Request req, StubServer server) throws JSONException {
		String uid = req.param("userid", "");
		int offset = (int) req.longParam("offset", 0);
		int size = (int) Math.max(1, req.longParam("size", 20));
		List<JSONObject> latest = new ArrayList<JSONObject>();
		List<String> seen = new ArrayList<String>();
		synchronized (server) {
			JSONArray visits = server.list("visits");
			for (int i = visits.length() - 1; i >= 0; i--) {
				JSONObject v = visits.getJSONObject(i);
				String visitor = v.optString("visitor");
				if (uid.equals(v.optString("userid")) && !seen.contains(visitor)) {
					seen.add(visitor);
					JSONObject user = publisher(server, visitor);
					latest.add(new JSONObject().put("uid", Long.parseLong(visitor)).put("time", v.optLong("time"))
							.put("nickname", user == null ? "" : user.optString("nickname"))
							.put("avatar", user == null ? "" : user.optString("avatar"))
							.put("kind", user == null ? "per" : user.optString("kind")));
				}
			}
		}
		List<JSONObject> page = StubServer.page(latest, offset, size);
		return StubServer.Reply.json(new JSONObject().put("visitors", new JSONArray(page)).put("offset", offset + page.size()));
	}

	private static JSONObject topicOf(StubServer server, JSONObject topic, String user) throws JSONException {
		int count = 0;
		boolean followed = false;
		JSONArray follows = server.list("topicFollows");
		for (int i = 0; i < follows.length(); i++) {
			JSONObject f = follows.getJSONObject(i);
			if (topic.optString("id").equals(f.optString("topic"))) {
				count++;
				followed |= user.equals(f.optString("userid"));
			}
		}
		return new JSONObject(topic.toString()).put("follow_count", count).put("followed", followed);
	}

	private static StubServer.Reply topicList(StubServer.Request req, StubServer server) throws JSONException {
		String user = req.param("userid", "0");
		JSONArray topics = new JSONArray();
		synchronized (server) {
			JSONArray held = server.list("topics");
			for (int i = 0; i < held.length(); i++) {
				JSONObject t = held.getJSONObject(i);
				if (!"hot".equals(req.param("tab", "hot")) || t.optInt("hot") == 1) {
					topics.put(topicOf(server, t, user));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("topics", topics));
	}

	private static StubServer.Reply topicFollowing(StubServer.Request req, StubServer server) throws JSONException {
		String user = req.param("userid", "0");
		List<JSONObject> found = new ArrayList<JSONObject>();
		synchronized (server) {
			JSONArray follows = server.list("topicFollows");
			JSONArray held = server.list("topics");
			for (int i = follows.length() - 1; i >= 0; i--) {
				JSONObject f = follows.getJSONObject(i);
				for (int j = 0; j < held.length() && user.equals(f.optString("userid")); j++) {
					if (held.getJSONObject(j).optString("id").equals(f.optString("topic"))) {
						found.add(topicOf(server, held.getJSONObject(j), user));
					}
				}
			}
		}
		List<JSONObject> page = StubServer.page(found, (int) req.longParam("offset", 0), (int) Math.max(1, req.longParam("size", 20)));
		return StubServer.Reply.json(new JSONObject().put("topics", new JSONArray(page)));
	}

	/** A signed-out user (0) can't follow a topic. */
	private static StubServer.Reply followTopic(StubServer.Request req, StubServer server, boolean add) throws JSONException {
		JSONObject body = req.jsonBody();
		String user = body.optString("userid", "0");
		String topic = body.optString("topic");
		if ("0".equals(user) || topic.isEmpty()) {
			return StubServer.Reply.json(new JSONObject().put("result", -1).put("msg", "not signed in"));
		}
		synchronized (server) {
			JSONArray follows = server.list("topicFollows");
			for (int i = follows.length() - 1; i >= 0; i--) {
				JSONObject f = follows.getJSONObject(i);
				if (user.equals(f.optString("userid")) && topic.equals(f.optString("topic"))) {
					follows.remove(i);
				}
			}
			if (add) {
				follows.put(new JSONObject().put("userid", user).put("topic", topic));
			}
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0));
	}
}
