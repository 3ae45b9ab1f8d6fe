/*
 * Stand-in endpoints of the short-video upload: the video server (service.example: exists,
 * requestUpload, commit, the upload history) and the Qiniu upload host (upload.qiniu.com: the form upload and the
 * chunked mkblk/mkfile). What it is sent is kept: "qiniuFiles" (key -> name, size and SHA-1 of the
 * file received), "shortVideos" (the committed videos, newest first), "qiniuTokens" (the upload
 * tokens it gave out). And the video home's server (video.example): its channels
 * (video.home.category: the first num of the held "videoHomeCards") and its banners (video.op.list:
 * the held "videoBanners" list of the place posCode). Registered in StubServer's constructor.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class ShortVideoEndpoints {
	private static final String QINIU = "upload.qiniu.com";

	private ShortVideoEndpoints() {
	}

	static void register(StubServer server) {
		server.register("service.example/api/file/exists", ShortVideoEndpoints::exists);
		server.register("service.example/api/file/requestUpload", ShortVideoEndpoints::requestUpload);
		server.register("service.example/api/file/commit", ShortVideoEndpoints::commit);
		server.register("service.example/api/video/uploadHistory", ShortVideoEndpoints::uploadHistory);
		server.register("video.example/video.home.category", ShortVideoEndpoints::homeCategory);
		server.register("video.example/video.op.list", ShortVideoEndpoints::banners);
		server.register(QINIU + "/", ShortVideoEndpoints::formUpload);
		server.register(QINIU + "/mkblk", ShortVideoEndpoints::makeBlock);
		server.register(QINIU + "/mkfile", ShortVideoEndpoints::makeFile);
	}

	private static JSONObject files(StubServer server) {
		synchronized (server) {
			Object o = server.get("qiniuFiles");
			if (!(o instanceof JSONObject)) {
				o = new JSONObject();
				server.put("qiniuFiles", o);
			}
			return (JSONObject) o;
		}
	}

	/** For each gcid sent (comma-separated): whether a video of it was committed. */
	private static StubServer.Reply exists(StubServer.Request request, StubServer server) throws JSONException {
		JSONArray videos = server.list("shortVideos");
		JSONArray items = new JSONArray();
		for (String gcid : request.param("gcids", "").split(",")) {
			boolean found = false;
			for (int i = 0; i < videos.length() && !found; i++) {
				found = gcid.equals(videos.getJSONObject(i).optString("gcid"));
			}
			items.put(new JSONObject().put("gcid", gcid).put("exists", found));
		}
		return StubServer.Reply.json(new JSONObject().put("result", "ok").put("items", items));
	}

	/** Each file sent: "uploaded" when a file of its gcid is held, else "requireUpload" with a token for it. */
	private static StubServer.Reply requestUpload(StubServer.Request request, StubServer server) throws Exception {
		JSONArray asked = new JSONArray(request.param("files", "[]"));
		JSONArray data = new JSONArray();
		for (int i = 0; i < asked.length(); i++) {
			String gcid = asked.getJSONObject(i).optString("gcid");
			JSONObject item = new JSONObject().put("gcid", gcid);
			if (files(server).has(gcid)) {
				item.put("status", "uploaded");
			} else {
				String policy = new JSONObject().put("scope", "shortvideo:" + gcid)
						.put("deadline", System.currentTimeMillis() / 1000 + 3600).toString();
				String token = "standin:" + hex(sha1(policy.getBytes(StandardCharsets.UTF_8))) + ":"
						+ Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
				server.list("qiniuTokens").put(token);
				item.put("status", "requireUpload").put("uploadToken", token);
			}
			data.put(item);
		}
		return StubServer.Reply.json(new JSONObject().put("result", "ok").put("data", data));
	}

	/** A file is committed ("ok", with its video id) when a file of its gcid was uploaded; else "fail". */
	private static StubServer.Reply commit(StubServer.Request request, StubServer server) throws Exception {
		JSONArray sent = new JSONArray(request.param("files", "[]"));
		JSONArray data = new JSONArray();
		JSONArray videos = server.list("shortVideos");
		for (int i = 0; i < sent.length(); i++) {
			JSONObject file = sent.getJSONObject(i);
			String gcid = file.optString("gcid");
			JSONObject item = new JSONObject().put("gcid", gcid);
			if (!files(server).has(gcid)) {
				data.put(item.put("status", "fail").put("errorMessage", "no file uploaded for " + gcid));
				continue;
			}
			JSONObject video = null;
			for (int j = 0; j < videos.length() && video == null; j++) {
				if (gcid.equals(videos.getJSONObject(j).optString("gcid"))) {
					video = videos.getJSONObject(j);
				}
			}
			if (video == null) {
				long id = 1000 + videos.length() + 1;
				video = new JSONObject().put("videoId", id).put("rowKey", "sv" + id).put("gcid", gcid)
						.put("title", file.optString("title")).put("size", file.optLong("size"))
						.put("length", file.optLong("length") / 1000).put("createTime", System.currentTimeMillis())
						.put("status", -1).put("original", file.optInt("original"))
						.put("encryptType", file.optInt("encryptType")).put("vframe", file.optInt("vframe"));
				synchronized (server) {
					List<Object> all = new ArrayList<Object>();
					all.add(video);
					for (int j = 0; j < videos.length(); j++) {
						all.add(videos.get(j));
					}
					server.put("shortVideos", new JSONArray(all));
				}
			}
			data.put(item.put("status", "ok").put("videoId", String.valueOf(video.getLong("videoId"))));
		}
		return StubServer.Reply.json(new JSONObject().put("result", "ok").put("data", data));
	}

	/** The committed videos, newest first, pageSize of them after the one of row key startKey. */
	private static StubServer.Reply uploadHistory(StubServer.Request request, StubServer server) throws JSONException {
		JSONArray videos = server.list("shortVideos");
		String startKey = request.param("startKey", "");
		int from = 0;
		for (int i = 0; i < videos.length() && !startKey.isEmpty(); i++) {
			if (startKey.equals(videos.getJSONObject(i).optString("rowKey"))) {
				from = i + 1;
			}
		}
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (int i = 0; i < videos.length(); i++) {
			all.add(videos.getJSONObject(i));
		}
		List<JSONObject> page = StubServer.page(all, from, (int) request.longParam("pageSize", 20));
		return StubServer.Reply.json(new JSONObject().put("result", "ok").put("count", videos.length())
				.put("lastKey", page.isEmpty() ? "" : page.get(page.size() - 1).optString("rowKey"))
				.put("hasMore", from + page.size() < videos.length()).put("videos", new JSONArray(page)));
	}

	private static StubServer.Reply homeCategory(StubServer.Request request, StubServer server) throws JSONException {
		JSONArray cards = server.list("videoHomeCards");
		JSONArray out = new JSONArray();
		for (int i = 0; i < cards.length() && i < request.longParam("num", cards.length()); i++) {
			out.put(cards.get(i));
		}
		return StubServer.Reply.json(new JSONObject().put("homeCategory", out));
	}

	private static StubServer.Reply banners(StubServer.Request request, StubServer server) throws JSONException {
		Object held = server.get("videoBanners");
		JSONArray data = held instanceof JSONObject ? ((JSONObject) held).optJSONArray(request.param("posCode", "")) : null;
		return StubServer.Reply.json(new JSONObject().put("data", data == null ? new JSONArray() : data));
	}

	private static boolean tokenGiven(StubServer server, String token) throws JSONException {
		JSONArray tokens = server.list("qiniuTokens");
		for (int i = 0; i < tokens.length(); i++) {
			if (tokens.getString(i).equals(token)) {
				return true;
			}
		}
		return false;
	}

	private static StubServer.Reply keep(StubServer server, String key, String name, byte[] content) throws Exception {
		String hash = hex(sha1(content));
		synchronized (server) {
			files(server).put(key, new JSONObject().put("name", name).put("size", content.length).put("sha1", hash));
		}
		return StubServer.Reply.json(new JSONObject().put("key", key).put("hash", hash));
	}

	/** A multipart form: the fields "token" and "key" and the part "file"; the file is kept under the key. */
	private static StubServer.Reply formUpload(StubServer.Request request, StubServer server) throws Exception {
		List<String> type = request.headers.get("Content-type");
		String t = type == null ? "" : type.get(0);
		int at = t.indexOf("boundary=");
		if (at < 0) {
			return StubServer.Reply.json(400, new JSONObject().put("error", "not a multipart form"));
		}
		String body = new String(request.rawBody, StandardCharsets.ISO_8859_1);
		String key = null, token = null, name = null;
		byte[] content = null;
		for (String part : body.split("--" + t.substring(at + "boundary=".length()))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0 || !part.endsWith("\r\n")) {
				continue;
			}
			String head = part.substring(0, end);
			String value = part.substring(end + 4, part.length() - 2);
			if (head.contains("name=\"file\"")) {
				int fn = head.indexOf("filename=\"");
				name = fn < 0 ? "" : head.substring(fn + 10, head.indexOf('"', fn + 10));
				content = value.getBytes(StandardCharsets.ISO_8859_1);
			} else if (head.contains("name=\"key\"")) {
				key = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			} else if (head.contains("name=\"token\"")) {
				token = value;
			}
		}
		if (token == null || !tokenGiven(server, token)) {
			return StubServer.Reply.json(401, new JSONObject().put("error", "bad token"));
		}
		if (content == null) {
			return StubServer.Reply.json(400, new JSONObject().put("error", "no file"));
		}
		return keep(server, key == null ? name : key, name, content);
	}

	private static String upToken(StubServer.Request request) {
		List<String> auth = request.headers.get("Authorization");
		return auth == null ? "" : auth.get(0).replaceFirst("^UpToken ", "");
	}

	/** One block of a chunked upload; answers the ctx that mkfile names it by. */
	private static StubServer.Reply makeBlock(StubServer.Request request, StubServer server) throws Exception {
		if (!tokenGiven(server, upToken(request))) {
			return StubServer.Reply.json(401, new JSONObject().put("error", "bad token"));
		}
		JSONArray blocks = server.list("qiniuBlocks");
		String ctx;
		synchronized (server) {
			ctx = "blk" + blocks.length();
			blocks.put(new JSONObject().put("ctx", ctx).put("data", Base64.getEncoder().encodeToString(request.rawBody)));
		}
		return StubServer.Reply.json(new JSONObject().put("ctx", ctx));
	}

	/** Joins the blocks named in the body (ctxs, comma-separated) into the file of the key. */
	private static StubServer.Reply makeFile(StubServer.Request request, StubServer server) throws Exception {
		if (!tokenGiven(server, upToken(request))) {
			return StubServer.Reply.json(401, new JSONObject().put("error", "bad token"));
		}
		JSONArray blocks = server.list("qiniuBlocks");
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		for (String ctx : new String(request.rawBody, StandardCharsets.UTF_8).split(",")) {
			for (int i = 0; i < blocks.length(); i++) {
				if (ctx.equals(blocks.getJSONObject(i).optString("ctx"))) {
					out.write(Base64.getDecoder().decode(blocks.getJSONObject(i).getString("data")));
				}
			}
		}
		if (out.size() != request.longParam("size", -1)) {
			return StubServer.Reply.json(400, new JSONObject().put("error", "blocks do not make the size"));
		}
		String key = request.param("key", "");
		return keep(server, key, key, out.toByteArray());
	}

	private static byte[] sha1(byte[] data) throws Exception {
		return MessageDigest.getInstance("SHA-1").digest(data);
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
