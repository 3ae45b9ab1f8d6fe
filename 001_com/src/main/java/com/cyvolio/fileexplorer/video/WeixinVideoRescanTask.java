package com.cyvolio.fileexplorer.video;

/** Looks for the chat app's videos again after an update (its key). */
public class WeixinVideoRescanTask implements Runnable {
    private final WeixinVideoHelper helper;
    private final String key;

    public WeixinVideoRescanTask(WeixinVideoHelper helper, String key) {
        this.helper = helper;
        this.key = key;
    }

    @Override
    public void run() {
        helper.scan(key);
    }
}
