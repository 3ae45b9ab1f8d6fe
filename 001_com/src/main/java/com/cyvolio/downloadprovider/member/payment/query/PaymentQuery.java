package com.cyvolio.downloadprovider.member.payment.query;

/** A query's answer: its result object, or the error message. */
public final class PaymentQuery {
    private PaymentQuery() {
    }

    public interface PaymentQueryCallback {
        void onSuccess(Object result);

        void onFail(String errorMessage);
    }
}
