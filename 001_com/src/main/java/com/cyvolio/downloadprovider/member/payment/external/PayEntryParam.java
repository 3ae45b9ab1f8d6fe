package com.cyvolio.downloadprovider.member.payment.external;

/** What a payment is started with: where from, and where it returns. */
public class PayEntryParam {
    private final PayFrom from;
    private PayEntryCallback callback;

    public PayEntryParam(PayFrom from) {
        this.from = from;
    }

    public PayFrom getFrom() {
        return from;
    }

    public PayEntryCallback getCallback() {
        return callback;
    }

    public void setCallback(PayEntryCallback callback) {
        this.callback = callback;
    }
}
