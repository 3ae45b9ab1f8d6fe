package com.cyvolio.common.okhttpclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** The client's cookie jar, as requests on the dispatcher's threads use it at once. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpNetworkTest {
    private volatile boolean saving = true;

    @Test
    public void cookiesSavedWhileAnotherRequestLoadsAreAllKept() throws Exception {
        final CookieJar jar = jar();
        final Throwable[] failed = new Throwable[1];
        Thread loading = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (saving) {
                        jar.loadForRequest(HttpUrl.parse("http://other.example/"));
                    }
                } catch (Throwable t) {
                    failed[0] = t;
                }
            }
        });
        loading.start();
        for (int i = 0; i < 3000; i++) {
            HttpUrl site = HttpUrl.parse("http://s" + i + ".example/");
            jar.saveFromResponse(site, Collections.singletonList(Cookie.parse(site, "id=" + i)));
        }
        saving = false;
        loading.join();
        assertNull(failed[0]);
        assertEquals("id=2999", jar.loadForRequest(HttpUrl.parse("http://s2999.example/")).get(0).toString()
                .split(";")[0]);
    }

    @Test
    public void everyMatchingLiveCookieIsSentAndALaterOneKeepsTheOthers() throws Exception {
        CookieJar jar = jar();
        HttpUrl www = HttpUrl.parse("http://www.example.com/");
        for (String header : new String[]{"sid=1", "theme=dark", "lang=en; Domain=example.com", "sec=1; Secure",
                "gone=1; Max-Age=0"}) {
            jar.saveFromResponse(www, Collections.singletonList(Cookie.parse(www, header)));
        }
        List<String> sent = new ArrayList<>();
        for (Cookie cookie : jar.loadForRequest(www)) {
            sent.add(cookie.name());
        }
        Collections.sort(sent);
        assertEquals(Arrays.asList("lang", "sid", "theme"), sent);
    }

    private static CookieJar jar() throws Exception {
        OkHttpNetwork network = new OkHttpNetwork();
        network.init(null);
        Field client = OkHttpNetwork.class.getDeclaredField("mHttpClient");
        client.setAccessible(true);
        return ((OkHttpClient) client.get(network)).cookieJar();
    }
}
