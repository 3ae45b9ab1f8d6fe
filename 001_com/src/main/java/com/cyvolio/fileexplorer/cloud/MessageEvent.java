package com.cyvolio.fileexplorer.cloud;

/** The answer of a cloud lock request (on the EventBus): its code (298: done) and the request's method. */
public class MessageEvent {

    public final int code;
    public final String method;

    public MessageEvent(int code, String method) {
        this.code = code;
        this.method = method;
    }
}
