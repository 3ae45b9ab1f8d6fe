/*
 * Stand-in server endpoints of the live server (api.example/xllive/...), which can't be had. They
 * answer from the held data and keep what they are sent:
 *   liveRooms      [{roomid, userid, room_title, status (1 live, 2 replay), type_id, onlinenum,
 *                    popularity, stream_pull, image, userinfo {nickname, avatar}}]
 *   liveRanks      {"<type>": {"<period>": [{user_info, player_info, score}]}}
 *                  (type 0 the rich users, 1 a host's contributors, 2 the tuhao)
 *   livePK         [{item_type, type, status, roomid, userid, userinfo, pk_info {guest, host_score, guest_score}}]
 *   liveFansClubs  {"<userid>": [{fg_info {playerid, name, ..., level_info {level, glory}}, user_info,
 *                    fans_info {total_intimacy, is_wear}}]}
 *   liveUsers      {"<userid>": {nickname, avatar, coin, level}}
 *   liveProducts   {list: [{coin, add, money}], level {...}}
 *   liveFollows    {"<userid>": ["<host id>", ...]}   (kept as users follow)
 *   liveMessages   [{id, roomid, type, content, user {userid, nickname}}] (kept as users say things)
 * The voice server (api.example/xllive.server.pwseller/v1/) gives IM tokens (GetToken, RefreshToken).
 * The user is the one the Cookie names ("userid="); an answer is {"result": code, "message", "data"}.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class LiveEndpoints {
	private static final String BASE = "api.example/xllive/";
	private static final String VOICE = "api.example/xllive.server.pwseller/v1/";

	private LiveEndpoints() {
	}

	static void register(StubServer server) {
		server.register(BASE + "GetLiveList", LiveEndpoints::liveList);
		server.register(BASE + "GetTabRecommendRoom", LiveEndpoints::tabRecommend);
		server.register(BASE + "GetRoomInfo", LiveEndpoints::roomInfo);
		server.register(BASE + "GetRoomMessages", LiveEndpoints::roomMessages);
		server.register(BASE + "SendRoomMessage", LiveEndpoints::sendMessage);
		server.register(BASE + "GetRankList", LiveEndpoints::rankList);
		server.register(BASE + "GetPKList", LiveEndpoints::pkList);
		server.register(BASE + "GetFansClubList", LiveEndpoints::fansClubs);
		server.register(BASE + "WearFansClubCard", (req, s) -> wear(req, s, true));
		server.register(BASE + "TakeOffFansClubCard", (req, s) -> wear(req, s, false));
		server.register(BASE + "ExitFansClub", LiveEndpoints::exitFansClub);
		server.register(BASE + "GetUserInfo", LiveEndpoints::userInfo);
		server.register(BASE + "GetOtherUserInfo", LiveEndpoints::otherUserInfo);
		server.register(BASE + "GetProductPayInfoList", LiveEndpoints::products);
		server.register(BASE + "GetFirstPayInfo", (req, s) -> answer(1, "no gift bag on offer", null));
		server.register(BASE + "Follow", LiveEndpoints::follow);
		server.register(BASE + "GetFollow", LiveEndpoints::getFollow);
		server.register(VOICE + "GetToken", LiveEndpoints::imToken);
		server.register(VOICE + "RefreshToken", LiveEndpoints::imToken);
	}

	/** The IM token of an account that the voice server gives ("im-" and the account). */
	private static StubServer.Reply imToken(StubServer.Request req, StubServer server) throws JSONException {
		String account = req.param("account", "");
		return account.length() == 0 ? answer(1, "no account", null) : answer(0, "", new JSONObject().put("token", "im-" + account));
	}

	static String user(StubServer.Request req) {
		List<String> cookies = req.headers.get("Cookie");
		if (cookies != null) {
			for (String part : cookies.get(0).split(";")) {
				if (part.trim().startsWith("userid=")) {
					return part.trim().substring("userid=".length());
				}
			}
		}
		return "";
	}

	static StubServer.Reply answer(int result, String message, Object data) throws JSONException {
		JSONObject a = new JSONObject().put("result", result).put("message", message);
		if (data != null) {
			a.put("data", data);
		}
		return StubServer.Reply.json(a);
	}

	static List<JSONObject> objects(JSONArray array) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				out.add(o);
			}
		}
		return out;
	}

	private static JSONObject keyed(StubServer server, String name) {
		Object held = server.get(name);
		if (!(held instanceof JSONObject)) {
			held = new JSONObject();
			server.put(name, held);
		}
		return (JSONObject) held;
	}

	private static JSONObject findRoom(StubServer server, String roomId, String userId) {
		for (JSONObject room : objects(server.list("liveRooms"))) {
			if (roomId.length() > 0 ? roomId.equals(room.optString("roomid")) : userId.equals(room.optString("userid"))) {
				return room;
			}
		}
		return null;
	}

	private static boolean follows(StubServer server, String user, String host) {
		JSONArray list = keyed(server, "liveFollows").optJSONArray(user);
		for (int i = 0; list != null && i < list.length(); i++) {
			if (host.equals(list.optString(i))) {
				return true;
			}
		}
		return false;
	}

	/** The rooms of a type ("0" all), a page of them. */
	private static StubServer.Reply liveList(StubServer.Request req, StubServer server) throws JSONException {
		String type = req.param("type_id", "0");
		List<JSONObject> rooms = new ArrayList<JSONObject>();
		synchronized (server) {
			for (JSONObject room : objects(server.list("liveRooms"))) {
				if ("0".equals(type) || type.equals(room.optString("type_id", "0"))) {
					rooms.add(room);
				}
			}
		}
		List<JSONObject> page = StubServer.page(rooms, (int) req.longParam("start", 0), (int) req.longParam("count", 20));
		return answer(0, "", new JSONObject().put("list", new JSONArray(page)).put("total", rooms.size()));
	}

	/** The most watched live room; result 1 (no more) when none is live. */
	private static StubServer.Reply tabRecommend(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject best = null;
		synchronized (server) {
			for (JSONObject room : objects(server.list("liveRooms"))) {
				if (room.optInt("status") == 1 && (best == null || room.optLong("onlinenum") > best.optLong("onlinenum"))) {
					best = room;
				}
			}
		}
		if (best == null) {
			return answer(1, "no room to recommend", null);
		}
		JSONObject data = new JSONObject(best.toString()).put("room_status", best.optInt("status"));
		JSONObject info = best.optJSONObject("userinfo");
		if (info != null) {
			data.put("nickname", info.optString("nickname")).put("avatar", info.optString("avatar"));
		}
		return answer(0, "", data);
	}

	/** A room by its id, or the room of a host; with is_follow for the user. */
	private static StubServer.Reply roomInfo(StubServer.Request req, StubServer server) throws JSONException {
		synchronized (server) {
			JSONObject room = findRoom(server, req.param("roomid", ""), req.param("userid", ""));
			if (room == null) {
				return answer(4, "no such room", null);
			}
			JSONObject data = new JSONObject(room.toString());
			data.put("is_follow", follows(server, user(req), room.optString("userid")) ? 1 : 0);
			return answer(0, "", data);
		}
	}

	/** The room's messages after the given id; with a negative id, its last 20. */
	private static StubServer.Reply roomMessages(StubServer.Request req, StubServer server) throws JSONException {
		String roomId = req.param("roomid", "");
		long after = req.longParam("after", -1);
		List<JSONObject> found = new ArrayList<JSONObject>();
		long last = 0;
		synchronized (server) {
			for (JSONObject m : objects(server.list("liveMessages"))) {
				last = Math.max(last, m.optLong("id"));
				if (roomId.equals(m.optString("roomid")) && m.optLong("id") > after) {
					found.add(m);
				}
			}
		}
		if (after < 0 && found.size() > 20) {
			found = found.subList(found.size() - 20, found.size());
		}
		return answer(0, "", new JSONObject().put("list", new JSONArray(found)).put("last", last));
	}

	/** Adds the signed-in user's message to the room; result 2 when nobody is signed in. */
	private static StubServer.Reply sendMessage(StubServer.Request req, StubServer server) throws JSONException {
		String user = user(req);
		String roomId = req.param("roomid", "");
		if (user.length() == 0) {
			return answer(2, "请先登录", null);
		}
		synchronized (server) {
			if (findRoom(server, roomId, "\u0000") == null) {
				return answer(4, "no such room", null);
			}
			JSONArray all = server.list("liveMessages");
			long id = 0;
			for (JSONObject m : objects(all)) {
				id = Math.max(id, m.optLong("id"));
			}
			JSONObject u = keyed(server, "liveUsers").optJSONObject(user);
			String nickname = req.param("nickname", "");
			if (nickname.length() == 0) {
				nickname = u != null ? u.optString("nickname", user) : user;
			}
			JSONObject message = new JSONObject().put("id", id + 1).put("roomid", roomId)
					.put("type", req.param("type", "chat")).put("content", req.param("content", ""))
					.put("user", new JSONObject().put("userid", user).put("nickname", nickname));
			all.put(message);
			return answer(0, "", new JSONObject().put("id", id + 1));
		}
	}

	/** A rank of a type and period, with the user's place in it ("top", 0 when off it). */
	private static StubServer.Reply rankList(StubServer.Request req, StubServer server) throws JSONException {
		String user = user(req);
		synchronized (server) {
			JSONObject type = keyed(server, "liveRanks").optJSONObject(req.param("type", "0"));
			JSONArray rows = type == null ? null : type.optJSONArray(req.param("period", "day"));
			rows = rows == null ? new JSONArray() : rows;
			int top = 0;
			long cost = 0;
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				JSONObject info = row.optJSONObject("user_info");
				if (info != null && user.length() > 0 && user.equals(info.optString("userid"))) {
					top = i + 1;
					cost = row.optLong("score");
				}
			}
			return answer(0, "", new JSONObject().put("list", rows).put("top", top).put("costnum", cost));
		}
	}

	private static StubServer.Reply pkList(StubServer.Request req, StubServer server) throws JSONException {
		return answer(0, "", new JSONObject().put("list", server.list("livePK")));
	}

	private static JSONArray clubsOf(StubServer server, String user) throws JSONException {
		JSONObject all = keyed(server, "liveFansClubs");
		JSONArray clubs = all.optJSONArray(user);
		if (clubs == null) {
			clubs = new JSONArray();
			all.put(user, clubs);
		}
		return clubs;
	}

	/** The user's fans clubs (data is the array). */
	private static StubServer.Reply fansClubs(StubServer.Request req, StubServer server) throws JSONException {
		String user = user(req);
		if (user.length() == 0) {
			return answer(2, "请先登录", null);
		}
		synchronized (server) {
			return answer(0, "", clubsOf(server, user));
		}
	}

	/** Wears the card of one club (taking the others off), or takes it off. */
	private static StubServer.Reply wear(StubServer.Request req, StubServer server, boolean on) throws JSONException {
		String playerId = req.param("playerid", "");
		synchronized (server) {
			boolean found = false;
			for (JSONObject club : objects(clubsOf(server, user(req)))) {
				boolean mine = playerId.equals(club.optJSONObject("fg_info") == null ? "" : club.getJSONObject("fg_info").optString("playerid"));
				found |= mine;
				if (on) {
					club.getJSONObject("fans_info").put("is_wear", mine ? 1 : 0);
				} else if (mine) {
					club.getJSONObject("fans_info").put("is_wear", 0);
				}
			}
			return found ? answer(0, "", null) : answer(4, "not in this fans club", null);
		}
	}

	private static StubServer.Reply exitFansClub(StubServer.Request req, StubServer server) throws JSONException {
		String playerId = req.param("playerid", "");
		synchronized (server) {
			JSONArray clubs = clubsOf(server, user(req));
			for (int i = 0; i < clubs.length(); i++) {
				JSONObject info = clubs.getJSONObject(i).optJSONObject("fg_info");
				if (info != null && playerId.equals(info.optString("playerid"))) {
					clubs.remove(i);
					return answer(0, "", null);
				}
			}
			return answer(4, "not in this fans club", null);
		}
	}

	private static StubServer.Reply userInfo(StubServer.Request req, StubServer server) throws JSONException {
		String user = user(req);
		synchronized (server) {
			JSONObject u = keyed(server, "liveUsers").optJSONObject(user);
			return u == null ? answer(4, "no such user", null) : answer(0, "", u);
		}
	}

	private static StubServer.Reply otherUserInfo(StubServer.Request req, StubServer server) throws JSONException {
		synchronized (server) {
			JSONObject u = keyed(server, "liveUsers").optJSONObject(req.param("userid", ""));
			return u == null ? answer(4, "no such user", null) : answer(0, "", new JSONObject().put("user_info", u));
		}
	}

	private static StubServer.Reply products(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("liveProducts");
		return answer(0, "", held instanceof JSONObject ? held : new JSONObject().put("list", new JSONArray()));
	}

	/** Follows (follow=1) or stops following a host, for the signed-in user. */
	private static StubServer.Reply follow(StubServer.Request req, StubServer server) throws JSONException {
		String user = user(req);
		String host = req.param("userid", "");
		if (user.length() == 0) {
			return answer(2, "请先登录", null);
		}
		synchronized (server) {
			JSONObject all = keyed(server, "liveFollows");
			JSONArray list = all.optJSONArray(user);
			JSONArray kept = new JSONArray();
			for (int i = 0; list != null && i < list.length(); i++) {
				if (!host.equals(list.optString(i))) {
					kept.put(list.optString(i));
				}
			}
			if ("1".equals(req.param("follow", "1"))) {
				kept.put(host);
			}
			all.put(user, kept);
			return answer(0, "", new JSONObject().put("is_follow", "1".equals(req.param("follow", "1")) ? 1 : 0));
		}
	}

	private static StubServer.Reply getFollow(StubServer.Request req, StubServer server) throws JSONException {
		synchronized (server) {
			return answer(0, "", new JSONObject().put("is_follow", follows(server, user(req), req.param("userid", "")) ? 1 : 0));
		}
	}
}
