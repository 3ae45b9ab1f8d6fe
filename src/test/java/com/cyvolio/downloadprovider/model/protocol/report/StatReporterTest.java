package com.cyvolio.downloadprovider.model.protocol.report;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import server.StubServer;

/** A screen's statistics call goes through the statistics SDK to the stand-in collector. */
@RunWith(RobolectricTestRunner.class)
public class StatReporterTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// The SDK's singletons keep the first Application they saw; an earlier test's is gone.
		String[][] singletons = {{"com.cyvolio.stat.ReportHelper", "instance"},
				{"com.cyvolio.stat.EventAgent", "instance"}, {"com.cyvolio.stat.database.DBManager", "sInstance"}};
		for (String[] f : singletons) {
			Field field = Class.forName(f[0]).getDeclaredField(f[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		server = StubServer.start(0, null);
		System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
	}

	@Test
	public void reportReachesTheCollectorOnWifi() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		StatReporter.reportSearchEntry("home");

		// The report waits for the SDK's send alarm; its broadcast makes the uploader send.
		JSONArray stat = server.list("stat");
		long end = System.currentTimeMillis() + 15000;
		while (stat.length() == 0 && System.currentTimeMillis() < end) {
			context.sendBroadcast(new Intent("com.qihoo360.launcher.stat.INTENT_ACTIONS_SEND"));
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(200);
		}
		assertTrue("nothing reached the collector", stat.length() > 0);
		String body = stat.getJSONObject(0).getString("body");
		assertTrue(body, body.contains("search_entry") && body.contains("home"));
		assertTrue(stat.getJSONObject(0).getString("host").startsWith("pgv2.stats.example"));
	}
}
