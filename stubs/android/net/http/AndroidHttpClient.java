// Stand-in for android.net.http.AndroidHttpClient, gone from the SDK: an Apache HttpClient (the
// served httpclient 4.x) that sends the given User-Agent and can be closed.
package android.net.http;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class AndroidHttpClient extends DefaultHttpClient {

    private AndroidHttpClient(HttpParams params) {
        super(params);
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
        HttpConnectionParams.setSoTimeout(params, 60 * 1000);
        HttpProtocolParams.setUserAgent(params, userAgent);
        return new AndroidHttpClient(params);
    }

    public static AndroidHttpClient newInstance(String userAgent, Context context) {
        return newInstance(userAgent);
    }

    public void close() {
        getConnectionManager().shutdown();
    }
}
