/*
 * Stand-in for the app's servers, which can't be reached: a small HTTP server on this machine.
 * The app reaches it through the "dp.server" setting (BpUrlLoader.toServerUrl), which turns
 * http://some.host/path?q into http://127.0.0.1:<port>/some.host/path?q; the first path segment
 * names the server that was meant. Each endpoint answers from what it is sent and from the data
 * the server holds; data is given at start (every <name>.json of a data folder) or at run time
 * through /_stub/data/<name>. Everything it is sent is kept in the "requests" log.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
	public static final int DEFAULT_PORT = 18095;

	/** One endpoint of one stood-in server. */
	public interface Endpoint {
		Reply handle(Request request, StubServer server) throws Exception;
	}

	/** What the app sent: the meant host, the path on it, the query and form values, the body. */
	public static class Request {
		public final String method;
		public final String host;
		public final String path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final String body;
		/** The body's bytes as sent (a file upload's, for one). */
		public final byte[] rawBody;
		public final Map<String, List<String>> headers;

		Request(String method, String host, String path, String query, byte[] rawBody, Map<String, List<String>> headers) throws IOException {
			this.method = method;
			this.host = host;
			this.path = path;
			this.rawBody = rawBody;
			this.body = rawBody.length == 0 ? null : new String(rawBody, "UTF-8");
			this.headers = headers;
			parseForm(query, params);
			List<String> type = headers.get("Content-type");
			if (body != null && type != null && type.get(0).startsWith("application/x-www-form-urlencoded")) {
				parseForm(body, params);
			}
		}

		public String param(String name, String fallback) {
			String v = params.get(name);
			return v == null ? fallback : v;
		}

		public long longParam(String name, long fallback) {
			try {
				return Long.parseLong(params.get(name));
			} catch (RuntimeException e) {
				return fallback;
			}
		}

		/** The body as a JSON object; an empty object when it is not one. */
		public JSONObject jsonBody() {
			try {
				return new JSONObject(body);
			} catch (JSONException | NullPointerException e) {
				return new JSONObject();
			}
		}

		JSONObject toJson() throws JSONException {
			JSONObject o = new JSONObject();
			o.put("method", method).put("host", host).put("path", path).put("params", new JSONObject(params));
			o.put("body", body == null ? "" : body).put("time", System.currentTimeMillis());
			return o;
		}
	}

	public static class Reply {
		public final int status;
		public final String contentType;
		public final byte[] body;

		public Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Reply json(Object json) {
			return json(200, json);
		}

		public static Reply json(int status, Object json) {
			return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}

		public static Reply text(int status, String text) {
			return new Reply(status, "text/plain; charset=utf-8", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
	}

	private final HttpServer mHttp;
	private final Map<String, Endpoint> mEndpoints = new HashMap<String, Endpoint>();
	private final Map<String, Object> mData = new HashMap<String, Object>();

	private StubServer(int port) throws IOException {
		mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mHttp.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "StubServer");
			t.setDaemon(true);
			return t;
		}));
		mHttp.createContext("/", this::serve);
		// Each part registers the endpoints of its jobs here.
		ProtocolEndpoints.register(this);
		HomeEndpoints.register(this);
		SearchEndpoints.register(this);
		MemberEndpoints.register(this);
		UserCenterEndpoints.register(this);
		CollectionEndpoints.register(this);
		BillboardEndpoints.register(this);
		LixianEndpoints.register(this);
		CloudListEndpoints.register(this);
		VodEndpoints.register(this);
		PushEndpoints.register(this);
		TranscodeEndpoints.register(this);
		PayEndpoints.register(this);
		RemoteEndpoints.register(this);
		UagcEndpoints.register(this);
		LiveEndpoints.register(this);
		ContentEndpoints.register(this);
		BookEndpoints.register(this);
		ScreensEndpoints.register(this);
		ShortVideoEndpoints.register(this);
		FeedbackEndpoints.register(this);
		TrialEndpoints.register(this);
		CooperationEndpoints.register(this);
		AdEndpoints.register(this);
		FrameBEndpoints.register(this);
		FrameAEndpoints.register(this);
		SitesEndpoints.register(this);
		CameraEndpoints.register(this);
		HomeCardsEndpoints.register(this);
		GuessEndpoints.register(this);
		HomeFeedEndpoints.register(this);
		RecordEndpoints.register(this);
		ResGroupEndpoints.register(this);
		FrameChannelsEndpoints.register(this);
		AppListsEndpoints.register(this);
		FrameMainEndpoints.register(this);
		TrendEndpoints.register(this);
		FunPlayEndpoints.register(this);
		FollowEndpoints.register(this);
		UpdateEndpoints.register(this);
	}

	/** Starts a server on port (0: any free port), loading every <name>.json of dataDir (may be null). */
	public static StubServer start(int port, File dataDir) throws IOException {
		StubServer server = new StubServer(port);
		if (dataDir != null && dataDir.isDirectory()) {
			File[] files = dataDir.listFiles((d, name) -> name.endsWith(".json"));
			if (files != null) {
				for (File f : files) {
					String name = f.getName().substring(0, f.getName().length() - 5);
					try {
						server.put(name, new JSONTokener(new String(Files.readAllBytes(f.toPath()), "UTF-8")).nextValue());
					} catch (JSONException e) {
						throw new IOException("Bad JSON in " + f + ": " + e.getMessage());
					}
				}
			}
		}
		server.mHttp.start();
		return server;
	}

	public int getPort() {
		return mHttp.getAddress().getPort();
	}

	/** host:port to give the app's "dp.server" setting. */
	public String getAddress() {
		return "127.0.0.1:" + getPort();
	}

	public void stop() {
		mHttp.stop(0);
	}

	/** key: "host/path" of the stood-in server, or "* /path" (no space) for any host. */
	public void register(String key, Endpoint endpoint) {
		mEndpoints.put(key, endpoint);
	}

	/** The held list of that name, made empty when there is none. */
	public synchronized JSONArray list(String name) {
		Object o = mData.get(name);
		if (!(o instanceof JSONArray)) {
			o = new JSONArray();
			mData.put(name, o);
		}
		return (JSONArray) o;
	}

	public synchronized Object get(String name) {
		return mData.get(name);
	}

	public synchronized void put(String name, Object json) {
		mData.put(name, json);
	}

	private void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			String raw = ex.getRequestURI().getRawPath();
			String query = ex.getRequestURI().getRawQuery();
			byte[] rawBody = readBody(ex.getRequestBody());
			if (raw.startsWith("/_stub/")) {
				reply = admin(ex.getRequestMethod(), raw.substring("/_stub/".length()), new String(rawBody, "UTF-8"));
			} else {
				String rest = raw.length() > 1 ? raw.substring(1) : "";
				int slash = rest.indexOf('/');
				String host = slash < 0 ? rest : rest.substring(0, slash);
				String path = slash < 0 ? "/" : rest.substring(slash);
				Request req = new Request(ex.getRequestMethod(), host, path, query, rawBody, ex.getRequestHeaders());
				synchronized (this) {
					list("requests").put(req.toJson());
				}
				Endpoint e = mEndpoints.get(host + path);
				if (e == null) {
					e = mEndpoints.get("*" + path);
				}
				if (e == null) {
					e = mEndpoints.get("*/*");
				}
				reply = e == null ? Reply.json(404, new JSONObject().put("rtn", -1).put("errorReason", "no endpoint " + host + path))
						: e.handle(req, this);
			}
		} catch (Exception e) {
			reply = Reply.text(500, String.valueOf(e));
		}
		ex.getResponseHeaders().set("Content-Type", reply.contentType);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		OutputStream out = ex.getResponseBody();
		out.write(reply.body);
		out.close();
	}

	/** GET /_stub/data/<name> answers what is held; POST replaces it with the body, or adds the body to the list with ?add. */
	private Reply admin(String method, String what, String body) throws JSONException {
		if (!what.startsWith("data/")) {
			return Reply.text(404, "unknown: " + what);
		}
		String name = what.substring("data/".length());
		if ("POST".equals(method) || "PUT".equals(method)) {
			Object value = new JSONTokener(body).nextValue();
			put(name, value);
			return Reply.json(new JSONObject().put("ok", true));
		}
		Object held = get(name);
		return held == null ? Reply.text(404, "nothing held as " + name) : Reply.json(held);
	}

	private static byte[] readBody(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void parseForm(String form, Map<String, String> into) {
		if (form == null) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			try {
				String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				into.put(k, v);
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				into.put(pair, "");
			}
		}
	}

	/** The elements of a held list that pass the filter, from index from, at most num of them. */
	public static List<JSONObject> page(List<JSONObject> items, int from, int num) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = Math.max(from, 0); i < items.size() && out.size() < num; i++) {
			out.add(items.get(i));
		}
		return out;
	}

	/** Starts the server: [port] [data folder]; stops with the process. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File data = args.length > 1 ? new File(args[1]) : null;
		StubServer server = start(port, data);
		System.out.println("stand-in server on " + server.getAddress() + (data != null ? ", data from " + data : ""));
		Thread.currentThread().join();
	}
}
