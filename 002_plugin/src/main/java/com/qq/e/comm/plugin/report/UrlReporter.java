package com.qq.e.comm.plugin.report;

import com.qq.e.comm.net.NetworkCallBack;
import com.qq.e.comm.net.NetworkClient;
import com.qq.e.comm.net.NetworkClientImpl;
import com.qq.e.comm.net.rr.PlainRequest;
import com.qq.e.comm.net.rr.Request;
import com.qq.e.comm.net.rr.Response;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.StringUtil;

/** Reports an event by asking its tracking address (GET, low priority). */
public final class UrlReporter {
    private UrlReporter() {
    }

    public static void send(String url) {
        send(url, false);
    }

    /** With retry, a report that fails (no answer, or no 2xx) is sent once more. */
    public static void send(final String url, final boolean retry) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        NetworkClientImpl.getInstance().submit(new PlainRequest(url, Request.Method.GET, null), NetworkClient.Priority.Low,
                new NetworkCallBack() {
                    @Override
                    public void onResponse(Request request, Response response) {
                        if (response.getStatusCode() / 100 != 2) {
                            failed();
                        }
                    }

                    @Override
                    public void onException(Exception exception) {
                        failed();
                    }

                    private void failed() {
                        GDTLogger.d("Report failed: " + url);
                        if (retry) {
                            send(url, false);
                        }
                    }
                });
    }
}
