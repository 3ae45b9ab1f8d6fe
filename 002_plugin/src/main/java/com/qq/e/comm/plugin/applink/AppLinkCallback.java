/*
 * Network callback for fetchAppLink that turns the HTTP response into a status code and parsed
 * AppLink and hands the pair to the waiting caller through the shared Exchanger. A transport
 * exception yields -1 with no AppLink.
 */
package com.qq.e.comm.plugin.applink;

import android.util.Pair;

import com.qq.e.comm.net.NetworkCallBack;
import com.qq.e.comm.net.rr.Request;
import com.qq.e.comm.net.rr.Response;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.Exchanger;

import org.xmlpull.v1.XmlPullParserException;

final class AppLinkCallback implements NetworkCallBack {

    private String url;
    private Exchanger exchanger;

    AppLinkCallback(String url, Exchanger e) {
        this.url = url;
        this.exchanger = e;
    }

    public void onException(Exception exception) {
        try {
            exchanger.exchange(new Pair<Integer, AppLink>(-1, null));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void onResponse(Request request, Response resp) {
        int errCode = resp.getStatusCode();
        AppLink alheader = null;
        try {
            alheader = AppLink.parseAppLink(resp.getStringContent());
            if (alheader != null) {
                alheader.setSourceUrl(url);
            }
        } catch (XmlPullParserException e) {
            GDTLogger.e("Exception while parse APPLinkHeader", e);
            // -5001 marks markup the parser rejected and -5002 any other failure, such as reading
            // the content; either replaces the HTTP status while the AppLink stays null.
            errCode = -5001;
        } catch (Exception e) {
            errCode = -5002;
        }

        try {
            exchanger.exchange(new Pair<Integer, AppLink>(errCode, alheader));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
