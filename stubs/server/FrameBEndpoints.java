/*
 * Stand-in server endpoints of the part "frame-b" (the square of dp.frame):
 * resgroup.m.download.example/querySquareInfo answers the square's data in QuerySquareParser's form:
 * "resourceChannel" (title "squareChannelTitle", the held "squareChannels": channelID,
 * channelName, channelURL), "hotGroup" (the held "groups" marked "hot": true) and
 * "recommendSite" (the held "squareSites": siteType, siteTitle, siteInfoList of siteName/siteURL).
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameBEndpoints {
	public static void register(StubServer server) {
		server.register("resgroup.m.download.example/querySquareInfo", FrameBEndpoints::querySquareInfo);
	}

	private static StubServer.Reply querySquareInfo(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray hot = new JSONArray();
		JSONObject reply = new JSONObject().put("rtn", 0);
		synchronized (server) {
			JSONArray groups = server.list("groups");
			for (int i = 0; i < groups.length(); i++) {
				JSONObject g = new JSONObject(groups.getJSONObject(i).toString());
				if (g.optBoolean("hot")) {
					g.remove("members");
					hot.put(g);
				}
			}
			Object title = server.get("squareChannelTitle");
			reply.put("resourceChannel", new JSONObject().put("title", title != null ? title : "")
					.put("channelInfoList", new JSONArray(server.list("squareChannels").toString())));
			reply.put("recommendSite", new JSONObject().put("title", "")
					.put("siteCategoryList", new JSONArray(server.list("squareSites").toString())));
		}
		reply.put("hotGroup", new JSONObject().put("title", "").put("groupInfoList", hot));
		return StubServer.Reply.json(reply);
	}
}
