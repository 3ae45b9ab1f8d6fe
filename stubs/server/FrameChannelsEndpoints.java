/*
 * Stand-in server endpoints of the helper part "frame-channels" (dp.frame's channel list screen):
 * the held "channels" are objects {id, channel_id, source_id, title, default_category, filter_mode,
 * downloadable, type, hide_subscribe, categories [{id, name}], filters [{key, title, items
 * [{name, value}]}], videos [{title, info, cover, page_url, download_url, category, and a number
 * for each filter key}]}; "channelSubscriptions" holds each user's subscribed channel ids.
 * m.channel.example/cgi-bin/channels?userid=U answers {"channels": [...]} without the videos, each
 * with "subscribed" for user U.
 * m.channel.example/cgi-bin/channel_page?category=C&source=S&page=P[&channel=H][&type=&year=&area=]
 * answers page P (ten videos) of the channel whose source_id is S (else channel_id H): its videos of
 * category C (any when C is empty or the video names none) whose number for each sent filter key
 * is the one sent (empty or 0: any), as {page, page_count, categories, filters, items}.
 * m.channel.example/cgi-bin/subscribe?userid=U&id=I&op=add|cancel keeps or drops I among U's
 * subscriptions: {"result": 0}, or 1 for a channel it does not hold.
 * The movie screen (frame.thunder.MovieActivity): the held "movieCategories" [{id, name}] and
 * "movies" [{id, title, info, poster, url, category, type "new"|"future"}]; "movieBookings" holds
 * each user's booked movie ids. m.movie.example/cgi-bin/movie_categories answers {"categories"};
 * /cgi-bin/movies?category=&type=&from=&to= the movies of that category and type at positions
 * from..to, {start, end, no_more, movies}, each with "state" 2 when the user (userid) booked it,
 * else 3; /cgi-bin/book?userid=&id=&state=2|3&kind= books or drops the movie: {"result": 0}.
 * The user center's booked lists (member.login.net.LoginNetManager, kinds channel|website|cinema|
 * sitcom): m.assistant.example/cgi-bin/user_booked?userid=&type=&op=list|del[&id=] answers from the
 * held object "userBooked" ({type: {userid: [entries]}}): list {"result": 0, "list"}; del removes
 * the entry whose key (a website's "url", else its "id") is id: result 0, or -1 when none is held.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class FrameChannelsEndpoints {
	static final int PAGE_SIZE = 10;
	private static final String[] FILTER_KEYS = {"type", "year", "area"};

	private FrameChannelsEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.channel.example/cgi-bin/channels", FrameChannelsEndpoints::channels);
		server.register("m.channel.example/cgi-bin/channel_page", FrameChannelsEndpoints::channelPage);
		server.register("m.channel.example/cgi-bin/subscribe", FrameChannelsEndpoints::subscribe);
		server.register("m.movie.example/cgi-bin/movie_categories", (req, s) ->
				StubServer.Reply.json(new JSONObject().put("categories", s.list("movieCategories"))));
		server.register("m.movie.example/cgi-bin/movies", FrameChannelsEndpoints::movies);
		server.register("m.movie.example/cgi-bin/book", FrameChannelsEndpoints::book);
		server.register("m.assistant.example/cgi-bin/user_booked", FrameChannelsEndpoints::userBooked);
	}

	/** The held object's list of that key, made when there is none. */
	private static JSONArray listOf(StubServer server, String held, String key) throws JSONException {
		Object all = server.get(held);
		if (!(all instanceof JSONObject)) {
			all = new JSONObject();
			server.put(held, all);
		}
		if (((JSONObject) all).optJSONArray(key) == null) {
			((JSONObject) all).put(key, new JSONArray());
		}
		return ((JSONObject) all).getJSONArray(key);
	}

	private static StubServer.Reply movies(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray held = server.list("movies");
		JSONArray booked = listOf(server, "movieBookings", req.param("userid", "0"));
		List<JSONObject> matching = new ArrayList<JSONObject>();
		for (int i = 0; i < held.length(); i++) {
			JSONObject movie = held.getJSONObject(i);
			if (req.param("category", "").equals(movie.optString("category")) && req.param("type", "").equals(movie.optString("type"))) {
				matching.add(new JSONObject(movie.toString()).put("state", indexOf(booked, movie.optString("id")) >= 0 ? 2 : 3));
			}
		}
		int from = (int) Math.max(0, req.longParam("from", 0));
		int to = (int) Math.max(from, req.longParam("to", from + PAGE_SIZE - 1));
		List<JSONObject> page = StubServer.page(matching, from, to - from + 1);
		return StubServer.Reply.json(new JSONObject().put("start", from).put("end", from + page.size() - 1)
				.put("no_more", from + page.size() >= matching.size()).put("movies", new JSONArray(page)));
	}

	private static StubServer.Reply book(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray booked = listOf(server, "movieBookings", req.param("userid", "0"));
		String id = req.param("id", "");
		int at = indexOf(booked, id);
		if (req.longParam("state", 0) == 2 && at < 0) {
			booked.put(id);
		} else if (req.longParam("state", 0) == 3 && at >= 0) {
			booked.remove(at);
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0));
	}

	private static StubServer.Reply userBooked(StubServer.Request req, StubServer server) throws JSONException {
		String type = req.param("type", "");
		Object all = server.get("userBooked");
		if (!(all instanceof JSONObject)) {
			all = new JSONObject();
			server.put("userBooked", all);
		}
		JSONObject byUser = ((JSONObject) all).optJSONObject(type);
		if (byUser == null) {
			byUser = new JSONObject();
			((JSONObject) all).put(type, byUser);
		}
		if (byUser.optJSONArray(req.param("userid", "0")) == null) {
			byUser.put(req.param("userid", "0"), new JSONArray());
		}
		JSONArray entries = byUser.getJSONArray(req.param("userid", "0"));
		if ("del".equals(req.param("op", ""))) {
			String key = type.equals("website") ? "url" : "id";
			for (int i = 0; i < entries.length(); i++) {
				if (req.param("id", "").equals(entries.getJSONObject(i).optString(key))) {
					entries.remove(i);
					return StubServer.Reply.json(new JSONObject().put("result", 0));
				}
			}
			return StubServer.Reply.json(new JSONObject().put("result", -1));
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0).put("list", entries));
	}

	private static int indexOf(JSONArray ids, String id) {
		for (int i = 0; i < ids.length(); i++) {
			if (id.equals(ids.optString(i))) {
				return i;
			}
		}
		return -1;
	}

	private static StubServer.Reply channels(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray held = server.list("channels");
		JSONArray subscribed = listOf(server, "channelSubscriptions", req.param("userid", "0"));
		JSONArray out = new JSONArray();
		for (int i = 0; i < held.length(); i++) {
			JSONObject channel = new JSONObject(held.getJSONObject(i).toString());
			channel.remove("videos");
			out.put(channel.put("subscribed", indexOf(subscribed, channel.optString("id")) >= 0));
		}
		return StubServer.Reply.json(new JSONObject().put("channels", out));
	}

	private static StubServer.Reply channelPage(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray held = server.list("channels");
		String source = req.param("source", "");
		String channelId = req.param("channel", "");
		JSONObject channel = null;
		for (int i = 0; i < held.length() && channel == null; i++) {
			JSONObject c = held.getJSONObject(i);
			if (source.isEmpty() ? channelId.equals(c.optString("channel_id")) : source.equals(c.optString("source_id"))) {
				channel = c;
			}
		}
		if (channel == null) {
			return StubServer.Reply.json(404, new JSONObject().put("message", "no channel " + source + channelId));
		}
		String category = req.param("category", "");
		List<JSONObject> matching = new ArrayList<JSONObject>();
		JSONArray videos = channel.optJSONArray("videos");
		for (int i = 0; videos != null && i < videos.length(); i++) {
			JSONObject video = videos.getJSONObject(i);
			boolean keep = category.isEmpty() || !video.has("category") || category.equals(video.optString("category"));
			for (String key : FILTER_KEYS) {
				long wanted = req.longParam(key, 0);
				if (wanted != 0 && video.has(key) && video.optLong(key) != wanted) {
					keep = false;
				}
			}
			if (keep) {
				matching.add(video);
			}
		}
		int page = (int) Math.max(1, req.longParam("page", 1));
		int pageCount = Math.max(1, (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		return StubServer.Reply.json(new JSONObject().put("page", page).put("page_count", pageCount)
				.put("categories", channel.optJSONArray("categories") == null ? new JSONArray() : channel.optJSONArray("categories"))
				.put("filters", channel.optJSONArray("filters") == null ? new JSONArray() : channel.optJSONArray("filters"))
				.put("items", new JSONArray(StubServer.page(matching, (page - 1) * PAGE_SIZE, PAGE_SIZE))));
	}

	private static StubServer.Reply subscribe(StubServer.Request req, StubServer server) throws JSONException {
		String id = req.param("id", "");
		JSONArray held = server.list("channels");
		boolean known = false;
		for (int i = 0; i < held.length(); i++) {
			known |= id.equals(held.getJSONObject(i).optString("id"));
		}
		if (!known) {
			return StubServer.Reply.json(new JSONObject().put("result", 1));
		}
		JSONArray subscribed = listOf(server, "channelSubscriptions", req.param("userid", "0"));
		int at = indexOf(subscribed, id);
		if ("cancel".equals(req.param("op", "")) && at >= 0) {
			subscribed.remove(at);
		} else if (!"cancel".equals(req.param("op", "")) && at < 0) {
			subscribed.put(id);
		}
		return StubServer.Reply.json(new JSONObject().put("result", 0));
	}
}
