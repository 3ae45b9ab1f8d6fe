/*
 * Stand-in server endpoints of the ad service that the ad plug-in (com.qq.e.comm.plugin) and its
 * ad pages ask; it answers from the held list "ads" (data/ads.json). Each ad has "adid", the
 * placement "posid" it is shown in, its size ("width", "height" in dp), and what the plug-in reads
 * of it ("producttype": 12 for an app ad, whose "ext" names the app: "appname", "alist"
 * {"packagename"}; "deep_link"; "closeBtnExp" for an interstitial); its picture, click and exposure
 * addresses are these endpoints' own unless the ad gives others.
 *   mi.ad.example/getad?posid=      {"ret": 0, "data": {"list": [the placement's ads]}}, or ret 102006 (no ad)
 *   mi.ad.example/img?adid=         the ad's placeholder picture: one solid colour ("color", #RRGGBB), the ad's size
 *   mi.ad.example/click?adid=&acttype=  acttype 1: {"ret": 0, "data": {"clickid", "dstlink": the APK's address}};
 *                                   else the landing page; each click is kept in "adClicks"
 *   mi.ad.example/apk?adid=         a placeholder APK of the ad's app (a zip naming the package)
 *   appinfo.ad.example/appinfo?pkg= the app's "name" and "iconurl" from the ad that names the package
 *   mi.ad.example/view, trace.example/trace_a.fcg, sdk.example/msg   reports: kept in "adReports"
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class AdEndpoints {
	static final int NO_AD = 102006;
	private static final String SERVER = "http://mi.ad.example";

	private AdEndpoints() {
	}

	static void register(StubServer server) {
		server.register("mi.ad.example/getad", AdEndpoints::getAd);
		server.register("mi.ad.example/img", AdEndpoints::picture);
		server.register("mi.ad.example/click", AdEndpoints::click);
		server.register("mi.ad.example/apk", AdEndpoints::apk);
		server.register("appinfo.ad.example/appinfo", AdEndpoints::appInfo);
		server.register("mi.ad.example/view", AdEndpoints::report);
		server.register("trace.example/trace_a.fcg", AdEndpoints::report);
		server.register("sdk.example/msg", AdEndpoints::report);
	}

	private static StubServer.Reply getAd(StubServer.Request req, StubServer server) throws JSONException {
		String posId = req.param("posid", "");
		JSONArray list = new JSONArray();
		synchronized (server) {
			JSONArray ads = server.list("ads");
			for (int i = 0; i < ads.length(); i++) {
				JSONObject ad = ads.getJSONObject(i);
				if (posId.equals(ad.optString("posid"))) {
					list.put(withAddresses(new JSONObject(ad.toString())));
				}
			}
		}
		if (list.length() == 0) {
			return StubServer.Reply.json(new JSONObject().put("ret", NO_AD).put("msg", "no ad"));
		}
		return StubServer.Reply.json(new JSONObject().put("ret", 0).put("data", new JSONObject().put("list", list)));
	}

	private static JSONObject withAddresses(JSONObject ad) throws JSONException {
		String id = ad.optString("adid");
		if (!ad.has("img")) {
			ad.put("img", SERVER + "/img?adid=" + id);
		}
		if (!ad.has("rl")) {
			ad.put("rl", SERVER + "/click?adid=" + id);
		}
		if (!ad.has("apurl")) {
			ad.put("apurl", SERVER + "/view?adid=" + id);
		}
		return ad;
	}

	private static JSONObject ad(StubServer server, String adId) throws JSONException {
		synchronized (server) {
			JSONArray ads = server.list("ads");
			for (int i = 0; i < ads.length(); i++) {
				if (adId.equals(ads.getJSONObject(i).optString("adid"))) {
					return ads.getJSONObject(i);
				}
			}
		}
		return null;
	}

	private static StubServer.Reply picture(StubServer.Request req, StubServer server) throws JSONException, IOException {
		JSONObject ad = ad(server, req.param("adid", ""));
		if (ad == null) {
			return StubServer.Reply.text(404, "no ad " + req.param("adid", ""));
		}
		BufferedImage image = new BufferedImage(ad.optInt("width", 300), ad.optInt("height", 250), BufferedImage.TYPE_INT_RGB);
		int rgb = Color.decode(ad.optString("color", "#3F7FBF")).getRGB();
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return new StubServer.Reply(200, "image/png", out.toByteArray());
	}

	private static StubServer.Reply click(StubServer.Request req, StubServer server) throws Exception {
		String adId = req.param("adid", "");
		JSONObject ad = ad(server, adId);
		if (ad == null) {
			return StubServer.Reply.json(new JSONObject().put("ret", -1).put("msg", "no ad " + adId));
		}
		String clickId = "click-" + adId + "-" + System.nanoTime();
		synchronized (server) {
			server.list("adClicks").put(new JSONObject().put("adid", adId).put("clickid", clickId)
					.put("acttype", req.param("acttype", "0")));
		}
		if ("1".equals(req.param("acttype", "0"))) {
			JSONObject data = new JSONObject().put("clickid", clickId).put("dstlink", SERVER + "/apk?adid=" + adId);
			return StubServer.Reply.json(new JSONObject().put("ret", 0).put("data", data));
		}
		String html = "<html><body><h1>" + ad.optString("txt", adId) + "</h1></body></html>";
		return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private static StubServer.Reply apk(StubServer.Request req, StubServer server) throws Exception {
		JSONObject ad = ad(server, req.param("adid", ""));
		String pkg = packageName(ad);
		if (pkg == null) {
			return StubServer.Reply.text(404, "no app ad " + req.param("adid", ""));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("package.txt"));
			zip.write(pkg.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return new StubServer.Reply(200, "application/vnd.android.package-archive", out.toByteArray());
	}

	private static String packageName(JSONObject ad) {
		JSONObject ext = ad == null ? null : ad.optJSONObject("ext");
		JSONObject alist = ext == null ? null : ext.optJSONObject("alist");
		return alist == null ? null : alist.optString("packagename", null);
	}

	private static StubServer.Reply appInfo(StubServer.Request req, StubServer server) throws JSONException {
		String pkg = req.param("pkg", "");
		synchronized (server) {
			JSONArray ads = server.list("ads");
			for (int i = 0; i < ads.length(); i++) {
				JSONObject ad = ads.getJSONObject(i);
				if (pkg.equals(packageName(ad))) {
					JSONObject ext = ad.getJSONObject("ext");
					JSONObject data = new JSONObject().put("name", ext.optString("appname"))
							.put("iconurl", ext.optString("applogo", SERVER + "/img?adid=" + ad.optString("adid")));
					return StubServer.Reply.json(new JSONObject().put("ret", 0).put("data", data));
				}
			}
		}
		return StubServer.Reply.json(new JSONObject().put("ret", -1).put("msg", "no app " + pkg));
	}

	private static StubServer.Reply report(StubServer.Request req, StubServer server) throws JSONException {
		JSONObject report = new JSONObject().put("host", req.host).put("path", req.path)
				.put("params", new JSONObject(req.params)).put("body", req.body == null ? JSONObject.NULL : req.body);
		synchronized (server) {
			server.list("adReports").put(report);
		}
		return StubServer.Reply.json(new JSONObject().put("ret", 0));
	}
}
