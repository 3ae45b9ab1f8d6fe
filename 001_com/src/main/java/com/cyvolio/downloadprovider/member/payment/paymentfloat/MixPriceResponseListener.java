package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import com.cyvolio.downloadprovider.member.payment.bean.MixPriceParam;
import com.cyvolio.downloadprovider.member.payment.network.BaseJsonRequest;

import org.json.JSONObject;

/** The mixed-offer price answer: kept in the session (none when the offer is off) and told under the request's id. */
public class MixPriceResponseListener implements BaseJsonRequest.Listener {
    private final HttpSession session;
    private final int requestId;

    public MixPriceResponseListener(HttpSession session, int requestId) {
        this.session = session;
        this.requestId = requestId;
    }

    @Override
    public void onResponse(JSONObject response) {
        session.mixPriceParam = MixPriceParam.parseFrom(response.toString());
        session.notifyMixPriceLoad(0, requestId);
    }
}
