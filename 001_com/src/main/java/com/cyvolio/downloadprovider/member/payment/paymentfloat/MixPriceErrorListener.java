package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import com.cyvolio.downloadprovider.member.payment.network.BaseJsonRequest;

/** A failed mixed-offer price request: the session keeps none and tells the error under the request's id. */
public class MixPriceErrorListener implements BaseJsonRequest.ErrorListener {
    private final HttpSession session;
    private final int requestId;

    public MixPriceErrorListener(HttpSession session, int requestId) {
        this.session = session;
        this.requestId = requestId;
    }

    @Override
    public void onErrorResponse(int errorCode) {
        session.mixPriceParam = null;
        session.notifyMixPriceLoad(errorCode, requestId);
    }
}
