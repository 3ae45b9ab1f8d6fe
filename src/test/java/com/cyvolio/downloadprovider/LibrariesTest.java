package com.cyvolio.downloadprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.cyvolio.stat.HttpGetHelper;
import com.michael.corelib.internet.core.impl2.HttpClientInternalImpl2;
import com.michael.corelib.internet.core.impl2.HttpResponse;
import com.michael.corelib.internet.core.impl2.OkhttpImpl;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

/**
 * The stat GET job: HttpGetHelper sends its request through the AndroidHttpClient stand-in, which
 * is the served Apache HttpClient, to a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int code = path.equals("/report") || path.equals("/echo") ? 200 : path.equals("/made") ? 201 : 404;
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery()
                    + new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
            exchange.getResponseHeaders().add("Set-Cookie", "a=1");
            exchange.getResponseHeaders().add("Set-Cookie", "b=2");
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void statGetReportsWhetherTheServerAnswered200() {
        assertTrue(new HttpGetHelper(RuntimeEnvironment.getApplication(), base + "/report", "dp/1", null)
                .requestHttpGet());
        assertFalse(new HttpGetHelper(RuntimeEnvironment.getApplication(), base + "/gone", "dp/1", null)
                .requestHttpGet());
    }

    @Test
    public void corelibClientGivesNoTextForAnAnswerOtherThan200() throws Exception {
        String text = new HttpClientInternalImpl2(RuntimeEnvironment.getApplication())
                .requestResource(String.class, base + "/gone", "GET", null, new Bundle(), null, null, false);
        assertNull(text);
    }

    @Test
    public void corelibClientSendsEachParamAndReadsTheBodyOfA201() throws Exception {
        Bundle params = new Bundle();
        params.putString("a", "1 2");
        params.putString("b", "3");
        HttpResponse made = new HttpClientInternalImpl2(RuntimeEnvironment.getApplication())
                .requestResource(HttpResponse.class, base + "/made", "GET", null, params, null, null, true);
        assertEquals(201, made.code);
        assertEquals("GET a=1+2&b=3", made.data);
    }

    @Test
    public void corelibClientSendsAGetWithNoParams() throws Exception {
        assertEquals("GET", new HttpClientInternalImpl2(RuntimeEnvironment.getApplication())
                .requestResource(String.class, base + "/echo", "GET", null, null, null, null, false));
    }

    @Test
    public void bothClientsSendAJsonValueWithQuotesAndABackslashAsItIs() throws Exception {
        Bundle params = new Bundle();
        params.putString("a", "say \"hi\" \\ bye");
        String corelib = new HttpClientInternalImpl2(RuntimeEnvironment.getApplication())
                .requestResource(String.class, base + "/echo", "POST", null, params, null, "application/json", false);
        String okhttp = new OkhttpImpl(RuntimeEnvironment.getApplication())
                .requestResource(String.class, base + "/echo", "POST", null, params, null, "application/json", false);
        assertEquals("say \"hi\" \\ bye", new JSONObject(corelib.substring(9)).getString("a"));
        assertEquals("say \"hi\" \\ bye", new JSONObject(okhttp.substring(9)).getString("a"));
    }

    @Test
    public void okhttpClientSendsAGetOrPostWithNoParams() throws Exception {
        OkhttpImpl client = new OkhttpImpl(RuntimeEnvironment.getApplication());
        assertEquals("GET null", client.requestResource(String.class, base + "/echo", "GET", null, null, null, null, false));
        assertEquals("POST null", client.requestResource(String.class, base + "/echo", "POST", null, null, null,
                "application/x-www-form-urlencoded", false));
    }

    @Test
    public void okhttpClientKeepsEveryValueOfARepeatedHeader() throws Exception {
        HttpResponse made = new OkhttpImpl(RuntimeEnvironment.getApplication())
                .requestResource(HttpResponse.class, base + "/made", "GET", null, null, null, null, false);
        assertEquals(Arrays.asList("a=1", "b=2"), made.headers.get("Set-cookie"));
    }
}
