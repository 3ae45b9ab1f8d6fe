/*
 * Stand-in server endpoints of the helper part "frame-main" (the game channel of
 * MainFragmentActivity's menu): m.channel.example/cgi-bin/game_list?page=P answers a page (ten
 * games) of the held "gameChannel" list (objects with name, icon, url, ref_url, downloads, price,
 * date) as {"page", "total_page", "apps"}; m.channel.example/game/list.html?type=top|free|new answers
 * a page listing the held games: "top" by downloads (most first), "free" those whose price is 0,
 * "new" by date (newest first), each a link to its ref_url.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FrameMainEndpoints {
	static final int PAGE_SIZE = 10;

	private FrameMainEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.channel.example/cgi-bin/game_list", FrameMainEndpoints::gameList);
		server.register("m.channel.example/game/list.html", FrameMainEndpoints::gameListPage);
	}

	private static List<JSONObject> games(StubServer server) throws JSONException {
		JSONArray held = server.list("gameChannel");
		List<JSONObject> games = new ArrayList<JSONObject>();
		for (int i = 0; i < held.length(); i++) {
			games.add(held.getJSONObject(i));
		}
		return games;
	}

	private static StubServer.Reply gameList(StubServer.Request req, StubServer server) throws JSONException {
		List<JSONObject> games = games(server);
		int page = (int) Math.max(1, req.longParam("page", 1));
		int totalPages = Math.max(1, (games.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		return StubServer.Reply.json(new JSONObject().put("page", page).put("total_page", totalPages)
				.put("apps", new JSONArray(StubServer.page(games, (page - 1) * PAGE_SIZE, PAGE_SIZE))));
	}

	private static StubServer.Reply gameListPage(StubServer.Request req, StubServer server) throws JSONException {
		List<JSONObject> games = games(server);
		String type = req.param("type", "top");
		if (type.equals("free")) {
			games.removeIf(g -> g.optDouble("price", 0) != 0);
		} else if (type.equals("new")) {
			games.sort(Comparator.comparing((JSONObject g) -> g.optString("date")).reversed());
		} else {
			games.sort(Comparator.comparingLong((JSONObject g) -> g.optLong("downloads")).reversed());
		}
		StringBuilder html = new StringBuilder("<html><body><ol>");
		for (JSONObject game : games) {
			html.append("<li><a href=\"").append(game.optString("ref_url").replace("\"", "&quot;")).append("\">")
					.append(game.optString("name").replace("<", "&lt;")).append("</a></li>");
		}
		html.append("</ol></body></html>");
		return new StubServer.Reply(200, "text/html; charset=utf-8",
				html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
}
