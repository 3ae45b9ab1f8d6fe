/*
 * Stand-in server endpoints of the member prices that the online pay page asks for
 * (member.pay.core.PayPriceRequest): pay.example/member/price?type=&userid=. It answers the held
 * object "memberPrices" ({"prices": [price of 1..12 months], "discount": 0|1, "upgrade":
 * {"result", "payPrice", "unitPrice"}}) with result 0, or result -1 when no prices are held.
 * The mixed upgrade offer (activity.vip.example/iface/?action=getUpInfo) answers the held object
 * "mixPrice" ({"result": 0, "data": {"updays", "totalOrderamt", "arrPayInfo": {...}}}), or result
 * -1 when no offer is held.
 * Paying is not here: the pay SDK stand-in (com.cyvolio.common.pay) leaves every order unpaid.
 */
package server;

import org.json.JSONException;
import org.json.JSONObject;

final class PayEndpoints {
	private PayEndpoints() {
	}

	static void register(StubServer server) {
		server.register("pay.example/member/price", PayEndpoints::price);
		server.register("activity.vip.example/iface/", PayEndpoints::mixPrice);
	}

	private static StubServer.Reply price(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("memberPrices");
		if (!(held instanceof JSONObject)) {
			return StubServer.Reply.json(new JSONObject().put("result", -1));
		}
		JSONObject answer = new JSONObject(held.toString());
		return StubServer.Reply.json(answer.put("result", 0));
	}

	private static StubServer.Reply mixPrice(StubServer.Request req, StubServer server) throws JSONException {
		Object held = server.get("mixPrice");
		if (!"getUpInfo".equals(req.param("action", "")) || !(held instanceof JSONObject)) {
			return StubServer.Reply.json(new JSONObject().put("result", -1));
		}
		return StubServer.Reply.json(held);
	}
}
