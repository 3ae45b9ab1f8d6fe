package com.cyvolio.fileexplorer.video;

/** Looks for the chat app's videos. */
public class WeixinVideoScanTask implements Runnable {
    private final WeixinVideoHelper helper;

    public WeixinVideoScanTask(WeixinVideoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.scan(null);
    }
}
