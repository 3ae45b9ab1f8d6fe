package com.cyvolio.downloadprovider.cloudlist.protocol;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.net.SearchRequestManager;
import com.cyvolio.downloadprovider.net.http.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Asks for one page of the user's cloud list; the answer comes as MSG_VOD_LIST. */
public class CloudVodListRequest extends CloudUserDataRequest {
    public static final int PAGE_SIZE = 20;

    public CloudVodListRequest(Handler sender, Object token, String cookie) {
        super(sender, token, cookie);
    }

    /** Queues the request for the page from offset; returns its id in the request queue. */
    public int request(int offset, int version) {
        HashMap<String, String> headers = null;
        if (cookie != null && cookie.length() > 0) {
            headers = new HashMap<String, String>();
            headers.put("Cookie", cookie);
        }
        String url = SERVER + "/list?uid=" + LoginManager.getInstance().getUserId() + "&device_type=3&offset="
                + offset + "&num=" + PAGE_SIZE + "&version=" + version;
        httpRequest = new HttpRequest(url, "GET", null, null, headers, new CloudVodListParser(), 10000, 10000);
        httpRequest.setListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
            @Override
            public void onComplete(int errCode, Object result, Map<String, List<String>> responseHeaders,
                    BpDataLoader loader) {
                deliver(MSG_VOD_LIST, errCode, result);
            }
        });
        return SearchRequestManager.getInstance().addRequest(this);
    }
}
