package com.cyvolio.downloadprovider.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.notification.pushmessage.PushMessageService;
import com.cyvolio.downloadprovider.web.ThunderBrowserActivity;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * When the network comes back, the manifest's NetworkReceiver sets the alarm that starts the push service; the
 * service asks the server, which answers the newest message it holds, and posts its notification;
 * a tap on it opens the message's page in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void fetchesTheNewestHeldMessageAndItsNotificationOpensThePage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent start = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(PushMessageService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildService(PushMessageService.class, start).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(manager).getNotification(2003) != null);
        Notification notification = shadowOf(manager).getNotification(2003);
        assertNotNull("the notification was posted", notification);
        assertEquals("Weekend picks", notification.tickerText.toString());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ThunderBrowserActivity.class.getName(), tap.getComponent().getClassName());
        ThunderBrowserActivity browser = Robolectric.buildActivity(ThunderBrowserActivity.class, tap).setup().get();
        android.webkit.WebView page = ((ThunderWebView) browser.findViewById(2131429113)).webView;
        String url = "http://assistant.example/push/weekend.html";
        await(() -> url.equals(shadowOf(page).getLastLoadedUrl()));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    /** Runs the main thread until done (10 s at most). */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }
}
