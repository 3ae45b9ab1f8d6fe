/*
 * Stand-in server endpoints of the shared collection folders (folder.example/collection/...):
 * "add" puts the folder of a share id into the user's collection, "delete" takes folders out of
 * it, "query" answers a folder's details. The folders are the held object "collectionFolders"
 * (share id -> {"name", "creator_id", "creator_name", "allow_add", "is_share", "resources": [...],
 * "create_time", "update_time"}); each user's collection is kept in "userCollections"
 * (user id -> [share ids]). Replies: {"code": 200 | 4003 (no such share), "msg", "folders":
 * [{"share_details": {...}}]}.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CollectionEndpoints {
	private CollectionEndpoints() {
	}

	static void register(StubServer server) {
		server.register("folder.example/collection/add", CollectionEndpoints::add);
		server.register("folder.example/collection/delete", CollectionEndpoints::delete);
		server.register("folder.example/collection/query", CollectionEndpoints::query);
	}

	private static JSONObject details(StubServer server, String shareId) throws JSONException {
		Object held = server.get("collectionFolders");
		JSONObject folder = held instanceof JSONObject ? ((JSONObject) held).optJSONObject(shareId) : null;
		if (folder == null) {
			return null;
		}
		JSONObject d = new JSONObject(folder.toString()).put("id", shareId);
		d.put("count", folder.optJSONArray("resources") == null ? 0 : folder.optJSONArray("resources").length());
		if (d.opt("resources") instanceof JSONArray) {
			d.put("resources", d.get("resources").toString());
		}
		return d;
	}

	private static JSONArray userList(StubServer server, String userId) throws JSONException {
		synchronized (server) {
			Object held = server.get("userCollections");
			if (!(held instanceof JSONObject)) {
				held = new JSONObject();
				server.put("userCollections", held);
			}
			JSONArray ids = ((JSONObject) held).optJSONArray(userId);
			if (ids == null) {
				ids = new JSONArray();
				((JSONObject) held).put(userId, ids);
			}
			return ids;
		}
	}

	private static StubServer.Reply answer(JSONObject details) throws JSONException {
		if (details == null) {
			return StubServer.Reply.json(new JSONObject().put("code", 4003).put("msg", "share expired"));
		}
		JSONArray folders = new JSONArray().put(new JSONObject().put("share_details", details));
		return StubServer.Reply.json(new JSONObject().put("code", 200).put("msg", "ok").put("folders", folders));
	}

	private static StubServer.Reply add(StubServer.Request req, StubServer server) throws JSONException {
		String shareId = req.param("share_id", "");
		JSONObject details = details(server, shareId);
		if (details != null) {
			JSONArray ids = userList(server, req.param("userid", "0"));
			synchronized (server) {
				boolean has = false;
				for (int i = 0; i < ids.length(); i++) {
					has |= shareId.equals(ids.optString(i));
				}
				if (!has) {
					ids.put(shareId);
				}
			}
		}
		return answer(details);
	}

	private static StubServer.Reply delete(StubServer.Request req, StubServer server) throws JSONException {
		JSONArray ids = userList(server, req.param("userid", "0"));
		synchronized (server) {
			for (String id : req.param("share_ids", "").split(",")) {
				for (int i = ids.length() - 1; i >= 0; i--) {
					if (id.equals(ids.optString(i))) {
						ids.remove(i);
					}
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("code", 200).put("msg", "ok").put("folders", new JSONArray()));
	}

	private static StubServer.Reply query(StubServer.Request req, StubServer server) throws JSONException {
		return answer(details(server, req.param("share_id", "")));
	}
}
