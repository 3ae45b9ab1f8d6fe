/*
 * Requests the relax item list over HTTP and reports it to a Handler. getRelax builds a GET URL
 * from the paging values and the identifiers returned by FunResourceUtil. It attaches a
 * RelaxFloatListParser and a completion listener to a BpDataLoader, then runs the box.
 * notifyResult posts a parsed result as MSG_RELAX_CHOICE_AUTOMATION, and saveLocal stores the raw
 * JSON through RelaxFloatListLocal so it can be read back later.
 */
package com.cyvolio.downloadprovider.frame.floatview.protocol;

import android.os.Handler;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.model.protocol.relax.FunResourceUtil;

import java.util.List;

public class RelaxFloatListBox extends BpBox {
    private static final String TAG = RelaxFloatListBox.class.getSimpleName();
    public static final int MSG_RELAX_CHOICE_AUTOMATION = 80000;
    final int timeoutMillis = 20000;

    public RelaxFloatListBox(Handler handler, Object userData) {
        super(handler, userData);
    }

    // Posts the parsed result to the listener; arg1 is 1 for the entry request.
    static void notifyResult(RelaxFloatListBox box, Object result, boolean isEntry) {
        if (box.mListener != null) {
            box.mListener.obtainMessage(MSG_RELAX_CHOICE_AUTOMATION, isEntry ? 1 : 0, -1, result).sendToTarget();
        }
    }

    /**
     * Stores only a non-empty List with non-empty JSON, so a null result from a failed parse or an
     * empty list never overwrites the last stored copy.
     */
    public void saveLocal(Object result, String strJson) {
        if (result instanceof List) {
            List resultList = (List) result;
            if (resultList.size() > 0 && !TextUtils.isEmpty(strJson)) {
                RelaxFloatListLocal.setLocal(strJson);
            }
        }
    }

    /**
     * infoNum is sent as "time" and role as "top_num". The value returned is whatever runBox
     * returns for this box.
     */
    public int getRelax(boolean isEntry, int infoNum, long topTime, long topId, int role) {
        StringBuilder urlBuilder = new StringBuilder().append("http://m.relax.example/cgi-bin/funtime?");
        urlBuilder.append("&time=").append(String.valueOf(infoNum));
        urlBuilder.append("&top_id=").append(topId);
        urlBuilder.append("&top_time=").append(topTime);
        urlBuilder.append("&top_num=").append(role);
        urlBuilder.append("&product_id=").append(FunResourceUtil.getProductId());
        urlBuilder.append("&version=").append(FunResourceUtil.getApkVersion());
        urlBuilder.append("&peer_id=").append(FunResourceUtil.getPeerId());
        urlBuilder.append("&userid=").append(FunResourceUtil.getUserId());
        urlBuilder.append("&imei=").append(FunResourceUtil.getImei());
        urlBuilder.append("&versioncode=").append(FunResourceUtil.getVersionCode());
        String url = urlBuilder.toString();
        new StringBuilder("relaxfloat http start bpbox, url = ").append(url);
        RelaxFloatListParser mParser = new RelaxFloatListParser();
        BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, mParser, 20000, timeoutMillis, 1);
        // The listener receives this box, the entry flag and the same parser instance, whose
        // strJson field holds the raw body once parse has run.
        loader.setBpOnDataLoaderCompleteListener(new RelaxFloatListCompleteListener(this, isEntry, mParser));
        // The loader is fully configured, including its listener, before it is handed to the box
        // and runBox is called.
        setBpFuture(loader);
        return runBox(this);
    }
}
