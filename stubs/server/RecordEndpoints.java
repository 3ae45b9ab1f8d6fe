/*
 * Stand-in endpoint of the hot download sites server (cgi-bin/popularsite, asked by the record
 * screen's and the home page's hot sites cards as hot.example and quan.m.provider.example):
 * {"result": 0, "sites": [{name, url}]}, the held "hotDownloadSites" list. Registered in
 * StubServer's constructor.
 */
package server;

import org.json.JSONException;
import org.json.JSONObject;

final class RecordEndpoints {
	private RecordEndpoints() {
	}

	static void register(StubServer server) {
		server.register("hot.example/cgi-bin/popularsite", RecordEndpoints::popularSites);
		server.register("quan.m.provider.example/cgi-bin/popularsite", RecordEndpoints::popularSites);
	}

	private static StubServer.Reply popularSites(StubServer.Request req, StubServer server) throws JSONException {
		return StubServer.Reply.json(new JSONObject().put("result", 0).put("sites", server.list("hotDownloadSites")));
	}
}
