package com.cyvolio.downloadprovider.frame.floatview.protocol;

import android.os.Handler;
import android.text.TextUtils;

/** Reads the float relax list kept from the last load and hands it to the handler (null when none). */
final class LocalRelaxThread extends Thread {
    private final Handler handler;

    LocalRelaxThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        String json = RelaxFloatListLocal.getLocalJson();
        Object result = null;
        if (!TextUtils.isEmpty(json)) {
            result = new RelaxFloatListParser().parse(json.getBytes());
        }
        RelaxFloatListLocal.sendLocal(handler, result);
    }
}
