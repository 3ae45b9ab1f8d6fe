package com.cyvolio.downloadprovider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.cyvolio.stat.HttpGetHelper;
import com.michael.corelib.internet.core.impl2.HttpClientInternalImpl2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;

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
            int code = exchange.getRequestURI().getPath().equals("/report") ? 200 : 404;
            exchange.sendResponseHeaders(code, -1);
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
}
