/*
 * Stand-in endpoint of the speed-up trial server (trial.example/speedup/start_trial?userid=&peerid=
 * &taskid=&url=): the trial is a paid service's check, so this stand-in grants none. Every request
 * gets {"result": 1, "msg": "no trial"}; the app then keeps the task without a trial.
 */
package server;

import org.json.JSONException;
import org.json.JSONObject;

final class TrialEndpoints {
	private TrialEndpoints() {
	}

	static void register(StubServer server) {
		server.register("trial.example/speedup/start_trial", TrialEndpoints::startTrial);
	}

	private static StubServer.Reply startTrial(StubServer.Request req, StubServer server) throws JSONException {
		return StubServer.Reply.json(new JSONObject().put("result", 1).put("msg", "no trial"));
	}
}
