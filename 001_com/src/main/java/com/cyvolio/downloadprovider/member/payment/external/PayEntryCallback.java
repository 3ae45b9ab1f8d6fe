package com.cyvolio.downloadprovider.member.payment.external;

/** The screen that a finished payment returns to. */
public class PayEntryCallback {
    private final Class<?> returnTo;

    public PayEntryCallback(Class<?> returnTo) {
        this.returnTo = returnTo;
    }

    public Class<?> getReturnTo() {
        return returnTo;
    }
}
