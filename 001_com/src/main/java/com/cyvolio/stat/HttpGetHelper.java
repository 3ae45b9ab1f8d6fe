/*
 * Sends one HTTP GET and reports whether the server answered 200. The constructor builds the
 * request from the address after BpUrlLoader.toServerUrl. requestHttpGet sets the UTF-8 content
 * charset and routes through the system proxy when the active network is not wifi. It then runs
 * the request on a fresh AndroidHttpClient with the given user agent and closes that client
 * afterwards.
 */
package com.cyvolio.stat;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.http.AndroidHttpClient;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRouteParams;

public class HttpGetHelper {
    private String url;

    private HttpGet httpGet = null;

    private Context context = null;

    private String userAgent = null;

    public HttpGetHelper(Context ctx, String address, String agent, String reportUrl) {
        this.context = ctx;
        this.userAgent = agent;
        this.url = reportUrl;
        this.httpGet = new HttpGet(BpUrlLoader.toServerUrl(address));
    }

    /**
     * Returns false on a non-200 status, a missing status line or any exception, such as a network
     * error. Each call creates and closes its own client.
     */
    public boolean requestHttpGet() {
        boolean bSendSuccess = false;
        AndroidHttpClient httpClient = null;
        try {
            this.httpGet.getParams().setParameter("http.protocol.content-charset", "UTF-8");
            new StringBuilder("Try to get to ").append(this.httpGet.getURI());
            
            boolean useProxy = false;
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService("connectivity");
            // With no connectivity service or no active network, ni is null and no proxy is used.
            NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
            String host = null;
            int port = 0;
            // Use the system proxy on non-wifi connections.
            if ((ni != null) && (ni.getType() != ConnectivityManager.TYPE_WIFI)) {
                host = Proxy.getHost(context);
                port = Proxy.getPort(context);
                // A missing host or a port that is not positive means a direct connection.
                useProxy = (host != null) && (port > 0);
            }
            if (useProxy) {
                HttpHost proxy = new HttpHost(host, port);
                ConnRouteParams.setDefaultProxy(this.httpGet.getParams(), proxy);
            }
            httpClient = AndroidHttpClient.newInstance(userAgent);
            HttpResponse response = httpClient.execute(this.httpGet);
            // Returning inside the try still runs the finally block, so the client is closed on
            // this path too.
            if (response.getStatusLine() == null) {
                return bSendSuccess;
            }
            int responseCode = response.getStatusLine().getStatusCode();
            if (responseCode == 200) {
                bSendSuccess = true;
            } else {
                new StringBuilder("HTTPPost failed with HTTP status code: ").append(responseCode)
                        .append(".");
            }
        } catch (Exception ex) {
        } finally {
            if (httpClient != null) {
                // Skipped only when newInstance was never reached or did not return a client.
                httpClient.close();
            }
        }
        return bSendSuccess;
    }
}
