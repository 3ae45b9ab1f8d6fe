package com.cyvolio.downloadprovider.member.login.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The signed-in keep-alive keeps a session the server knows and signs the user out of one it no longer does. */
@RunWith(RobolectricTestRunner.class)
public class PulseBoxTest {
    private StubServer server;
    private PulseBox box;

    @After
    public void tearDown() {
        box.stopPulseBox();
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

    @Test
    public void pulseKeepsAKnownSessionAndEndsAnUnknownOne() throws Exception {
        server = StubServer.start(0, null);
        server.put("sessions", new JSONObject().put("7", "session-a"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        box = new PulseBox();

        LoginManager.getInstance().onLoginSuccess(7, "seven", "session-a");
        pulse();
        assertTrue(LoginManager.getInstance().isLogged());

        server.put("sessions", new JSONObject().put("7", "session-b"));
        pulse();
        assertFalse(LoginManager.getInstance().isLogged());
    }

    private void pulse() throws InterruptedException {
        int before = server.list("requests").length();
        box.handler.sendEmptyMessage(PulseHandler.MSG_PULSE);
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        } while (server.list("requests").length() == before && System.currentTimeMillis() < end);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
