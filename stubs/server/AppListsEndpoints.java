/*
 * Stand-in server endpoints of the app lists (part "screens", app-lists): the open-with list at
 * m.mobilehelper.example/topic_xml/recommend/recommend_app_list_2.xml answers, as XML, the held
 * "recommendApps": objects with format (names joined by commas, as "mp4,rmvb"), recommend and
 * more (lists of apps: title, url, icon, size, description); each becomes a
 * <format name=".."><recommend><app .../></recommend><more>...</more></format>.
 * The page index's tabs: m.portal.example/resourse_sl/page_index_tabs answers {"titles": [...]},
 * the held "pageIndexTabs".
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

final class AppListsEndpoints {
	private static final String[] APP_FIELDS = {"title", "url", "icon", "size", "description"};

	private AppListsEndpoints() {
	}

	static void register(StubServer server) {
		server.register("m.portal.example/resourse_sl/page_index_tabs", (req, srv) -> {
			synchronized (srv) {
				return StubServer.Reply.json(new org.json.JSONObject().put("titles", srv.list("pageIndexTabs")));
			}
		});
		server.register("m.mobilehelper.example/topic_xml/recommend/recommend_app_list_2.xml", (req, srv) -> {
			JSONArray formats;
			synchronized (srv) {
				formats = srv.list("recommendApps");
			}
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<apps>\n");
			for (int i = 0; i < formats.length(); i++) {
				JSONObject format = formats.getJSONObject(i);
				xml.append("<format name=\"").append(escape(format.optString("format"))).append("\">\n");
				appendApps(xml, "recommend", format.optJSONArray("recommend"));
				appendApps(xml, "more", format.optJSONArray("more"));
				xml.append("</format>\n");
			}
			xml.append("</apps>\n");
			return new StubServer.Reply(200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
		});
	}

	private static void appendApps(StringBuilder xml, String tag, JSONArray apps) {
		xml.append('<').append(tag).append(">\n");
		for (int i = 0; apps != null && i < apps.length(); i++) {
			JSONObject app = apps.optJSONObject(i);
			xml.append("<app");
			for (String field : APP_FIELDS) {
				xml.append(' ').append(field).append("=\"").append(escape(app.optString(field))).append('"');
			}
			xml.append("/>\n");
		}
		xml.append("</").append(tag).append(">\n");
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
