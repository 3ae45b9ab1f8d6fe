package com.cyvolio.fileexplorer.video;

/** Looks for the chat app's videos. */
public class DClosure2 implements Runnable {
    private final WeixinVideoHelper helper;

    public DClosure2(WeixinVideoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.scan(null);
    }
}
