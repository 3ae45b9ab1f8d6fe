/*
 * Stand-in endpoints of the follow feed (content part). Registered in StubServer's constructor.
 *
 * The follow server's feed (follow.example/follow/feed?userid=&offset=&size=): the held
 * "followVideos" ({video_id, uid, title, poster, play_url, duration, width, height, play_count,
 * like_count, comment_count, share_count, publish_time (ms)}) of the users that userid follows
 * (the held "follows", {userid, target}), newest first, size (20) from offset on, as
 * {videos: [...]}; each with its publisher as "user" ({uid, nickname, avatar} of the held
 * "publishers") and "liked" (the video is among the user's held "likedVideos").
 *
 * The like server's like (like.example/video/like, a JSON {userid, video_id, title, poster,
 * play_url, duration, uid, nickname}): a signed-out user (0) is refused ({result: -1}); else the
 * video goes first in the user's "likedVideos" (once) and its held like_count grows by one:
 * {result: 0, like_count}.
 *
 * The weibo resources' user counts (weibo.example/cgi-bin/wb_user?user_id=&peer_id=): of the held
 * "weiboUsers" ({"<user id, or the phone's peer id when signed out>": {follow: [followed blogger
 * ids], love: [loved resource ids]}}), {follow_num, love_source_num}; 0 for one not held.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class FollowEndpoints {
	private FollowEndpoints() {
	}

	static void register(StubServer server) {
		server.register("follow.example/follow/feed", FollowEndpoints::feed);
		server.register("like.example/video/like", FollowEndpoints::like);
		server.register("weibo.example/cgi-bin/wb_user", FollowEndpoints::weiboUser);
	}

	private static StubServer.Reply feed(StubServer.Request req, StubServer server) throws JSONException {
		String user = req.param("userid", "");
		int offset = (int) Math.max(0, req.longParam("offset", 0));
		int size = (int) Math.max(1, req.longParam("size", 20));
		synchronized (server) {
			Set<String> followed = new HashSet<String>();
			JSONArray follows = server.list("follows");
			for (int i = 0; i < follows.length(); i++) {
				JSONObject f = follows.getJSONObject(i);
				if (user.equals(f.optString("userid"))) {
					followed.add(f.optString("target"));
				}
			}
			Set<String> liked = new HashSet<String>();
			JSONArray likes = likedVideos(server, user, false);
			for (int i = 0; likes != null && i < likes.length(); i++) {
				liked.add(likes.getJSONObject(i).optString("video_id"));
			}
			List<JSONObject> posts = new ArrayList<JSONObject>();
			JSONArray held = server.list("followVideos");
			for (int i = 0; i < held.length(); i++) {
				if (followed.contains(held.getJSONObject(i).optString("uid"))) {
					posts.add(held.getJSONObject(i));
				}
			}
			posts.sort((a, b) -> Long.compare(b.optLong("publish_time"), a.optLong("publish_time")));
			JSONArray page = new JSONArray();
			for (int i = offset; i < posts.size() && page.length() < size; i++) {
				JSONObject post = new JSONObject(posts.get(i).toString());
				JSONObject publisher = publisher(server, post.optString("uid"));
				post.put("user", new JSONObject().put("uid", post.optString("uid"))
						.put("nickname", publisher == null ? "" : publisher.optString("nickname"))
						.put("avatar", publisher == null ? "" : publisher.optString("avatar")));
				post.put("liked", liked.contains(post.optString("video_id")));
				page.put(post);
			}
			return StubServer.Reply.json(new JSONObject().put("videos", page));
		}
	}

	private static StubServer.Reply like(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject body = req.jsonBody();
		String user = body.optString("userid");
		String video = body.optString("video_id");
		if (user.isEmpty() || "0".equals(user) || video.isEmpty()) {
			return StubServer.Reply.json(new JSONObject().put("result", -1));
		}
		synchronized (server) {
			JSONArray likes = likedVideos(server, user, true);
			for (int i = 0; i < likes.length(); i++) {
				if (video.equals(likes.getJSONObject(i).optString("video_id"))) {
					return StubServer.Reply.json(new JSONObject().put("result", -1));
				}
			}
			JSONObject entry = new JSONObject(body.toString());
			entry.remove("userid");
			JSONArray updated = new JSONArray().put(entry.put("like_time", System.currentTimeMillis()));
			for (int i = 0; i < likes.length(); i++) {
				updated.put(likes.get(i));
			}
			((JSONObject) server.get("likedVideos")).put(user, updated);
			int count = 1;
			JSONArray held = server.list("followVideos");
			for (int i = 0; i < held.length(); i++) {
				JSONObject v = held.getJSONObject(i);
				if (video.equals(v.optString("video_id"))) {
					count = v.optInt("like_count") + 1;
					v.put("like_count", count);
				}
			}
			return StubServer.Reply.json(new JSONObject().put("result", 0).put("like_count", count));
		}
	}

	private static StubServer.Reply weiboUser(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("weiboUsers");
		JSONObject user = held instanceof JSONObject
				? ((JSONObject) held).optJSONObject(req.param("user_id", req.param("peer_id", ""))) : null;
		JSONArray follow = user == null ? null : user.optJSONArray("follow");
		JSONArray love = user == null ? null : user.optJSONArray("love");
		return StubServer.Reply.json(new JSONObject().put("follow_num", follow == null ? 0 : follow.length())
				.put("love_source_num", love == null ? 0 : love.length()));
	}

	/** The user's liked videos, newest first; made (empty) when asked to. */
	private static JSONArray likedVideos(StubServer server, String user, boolean make) throws JSONException {
		Object held = server.get("likedVideos");
		if (!(held instanceof JSONObject)) {
			if (!make) {
				return null;
			}
			held = new JSONObject();
			server.put("likedVideos", held);
		}
		JSONArray likes = ((JSONObject) held).optJSONArray(user);
		return likes != null || !make ? likes : new JSONArray();
	}

	private static JSONObject publisher(StubServer server, String uid) throws JSONException {
		JSONArray held = server.list("publishers");
		for (int i = 0; i < held.length(); i++) {
			if (uid.equals(held.getJSONObject(i).optString("uid"))) {
				return held.getJSONObject(i);
			}
		}
		return null;
	}
}
