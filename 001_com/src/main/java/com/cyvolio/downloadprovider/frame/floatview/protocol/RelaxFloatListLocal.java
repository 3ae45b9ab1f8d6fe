/*
 * Keeps the last relax list JSON in the private "relax_choice_auto" preferences under the key
 * "local_relax". setLocal writes it, and getLocalJson reads it back, or null if nothing is stored.
 * getLocalRelax starts a LocalRelaxThread with the caller's Handler, and sendLocal posts a result
 * to a Handler as MSG_RELAX_CHOICE_AUTOMATION_LOCAL.
 */
package com.cyvolio.downloadprovider.frame.floatview.protocol;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BrothersApplication;

public class RelaxFloatListLocal {
    public static final int MSG_RELAX_CHOICE_AUTOMATION_LOCAL = 85000;

    static String getLocalJson() {
        return getPrefs().getString("local_relax", null);
    }

    /**
     * A null handler means the result is silently dropped.
     */
    static void sendLocal(Handler handler, Object result) {
        if (handler != null) {
            handler.obtainMessage(MSG_RELAX_CHOICE_AUTOMATION_LOCAL, result).sendToTarget();
        }
    }

    static SharedPreferences getPrefs() {
        return BrothersApplication.getInstance().getSharedPreferences("relax_choice_auto", Context.MODE_PRIVATE);
    }

    /**
     * The thread is already running when it is returned, so the caller can only track or join it.
     */
    public static Thread getLocalRelax(Handler mHandler) {
        Thread thread = new LocalRelaxThread(mHandler);
        thread.start();
        return thread;
    }

    public static void setLocal(String strJson) {
        // Null or empty JSON is ignored so the previous copy survives. commit writes
        // synchronously, blocking the calling thread until the write finishes.
        if (!TextUtils.isEmpty(strJson)) {
            SharedPreferences.Editor ed = getPrefs().edit();
            ed.putString("local_relax", strJson);
            ed.commit();
        }
    }
}
