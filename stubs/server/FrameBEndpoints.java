/*
 * Stand-in server endpoints of the part "frame-b" (the square of dp.frame):
 * resgroup.m.download.example/querySquareInfo answers the square's data in QuerySquareParser's form:
 * "resourceChannel" (title "squareChannelTitle", the held "squareChannels": channelID,
 * channelName, channelURL), "hotGroup" (the held "groups" marked "hot": true) and
 * "recommendSite" (the held "squareSites": siteType, siteTitle, siteInfoList of siteName/siteURL).
 * resgroup.m.download.example/queryDynResource?userID=&cursor=&count= answers the user's group feed
 * {"rtn": 0, "items": [...]}: the held "groupResources" of the held "groups" the user is in (a group
 * without "members" has everyone), each with its "sortId" (held, else its publicTime), "dynId"
 * (held, else its resourceID) and its group's name, newest first, older than cursor (-1: from the
 * newest), at most count.
 * resgroup.m.download.example/queryTemplateResource?type=movie|tv answers {"items": [...]}, the held
 * "templateResources" (resourceId, title, type) of that type.
 * feedback.example/cgi-bin/userMark?resourceID=&from=&op=good|play|down counts the mark on the
 * held group resource of that id (its "extendInfo": supportNum for good) and answers
 * {"rtn": 0}; {"rtn": 1} when no resource has that id.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameBEndpoints {
	public static void register(StubServer server) {
		server.register("resgroup.m.download.example/querySquareInfo", FrameBEndpoints::querySquareInfo);
		server.register("resgroup.m.download.example/queryDynResource", FrameBEndpoints::queryDynResource);
		server.register("resgroup.m.download.example/queryTemplateResource", FrameBEndpoints::queryTemplateResource);
		server.register("feedback.example/cgi-bin/userMark", FrameBEndpoints::userMark);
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

	private static StubServer.Reply queryDynResource(StubServer.Request req, StubServer server) throws JSONException {
		String userId = req.param("userID", "");
		long cursor = req.longParam("cursor", -1);
		int count = (int) req.longParam("count", 20);
		List<JSONObject> feed = new ArrayList<JSONObject>();
		synchronized (server) {
			Map<Long, String> mine = new HashMap<Long, String>();
			JSONArray groups = server.list("groups");
			for (int i = 0; i < groups.length(); i++) {
				JSONObject g = groups.getJSONObject(i);
				JSONArray members = g.optJSONArray("members");
				boolean member = members == null;
				for (int m = 0; members != null && m < members.length(); m++) {
					member |= String.valueOf(members.opt(m)).equals(userId);
				}
				if (member) {
					mine.put(g.getLong("groupID"), g.optString("groupName", ""));
				}
			}
			JSONArray resources = server.list("groupResources");
			for (int i = 0; i < resources.length(); i++) {
				JSONObject r = new JSONObject(resources.getJSONObject(i).toString());
				if (!mine.containsKey(r.optLong("groupID"))) {
					continue;
				}
				r.put("sortId", r.optLong("sortId", r.optLong("publicTime")));
				r.put("dynId", r.optLong("dynId", r.optLong("resourceID")));
				r.put("groupName", r.optString("groupName", mine.get(r.optLong("groupID"))));
				if (cursor == -1 || r.getLong("sortId") < cursor) {
					feed.add(r);
				}
			}
		}
		feed.sort((a, b) -> Long.compare(b.optLong("sortId"), a.optLong("sortId")));
		return StubServer.Reply.json(new JSONObject().put("rtn", 0)
				.put("items", new JSONArray(feed.subList(0, Math.min(count, feed.size())))));
	}

	private static StubServer.Reply queryTemplateResource(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray items = new JSONArray();
		synchronized (server) {
			JSONArray held = server.list("templateResources");
			for (int i = 0; i < held.length(); i++) {
				if (req.param("type", "").equals(held.getJSONObject(i).optString("type"))) {
					items.put(held.getJSONObject(i));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("items", items));
	}

	private static StubServer.Reply userMark(StubServer.Request req, StubServer server) throws JSONException {
		long resourceId = req.longParam("resourceID", -1);
		synchronized (server) {
			JSONArray resources = server.list("groupResources");
			for (int i = 0; i < resources.length(); i++) {
				JSONObject r = resources.getJSONObject(i);
				if (r.optLong("resourceID", -2) != resourceId) {
					continue;
				}
				if ("good".equals(req.param("op", ""))) {
					JSONObject extend = r.optJSONObject("extendInfo");
					if (extend == null) {
						extend = new JSONObject().put("resourceID", String.valueOf(resourceId));
						r.put("extendInfo", extend);
					}
					extend.put("supportNum", extend.optInt("supportNum") + 1);
				}
				return StubServer.Reply.json(new JSONObject().put("rtn", 0));
			}
		}
		return StubServer.Reply.json(new JSONObject().put("rtn", 1));
	}
}
