package com.cyvolio.downloadprovidercommon.concurrent;

/** A piece of work handed to the main thread: the handler is called there with the data. */
public class XlCommand {
    public interface Handler {
        void handle(Object data);
    }

    public Handler handler;
    public Object data;

    public XlCommand(Handler handler, Object data) {
        this.handler = handler;
        this.data = data;
    }
}
