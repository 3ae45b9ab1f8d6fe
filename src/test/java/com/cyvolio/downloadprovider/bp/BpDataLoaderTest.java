package com.cyvolio.downloadprovider.bp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.protocol.networkcheck.GetNetworkSpeedCheckTestUrlBox;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** A box's request through BpBox/BpDataLoader to the stand-in server, and its error path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BpDataLoaderTest {
	private StubServer server;
	private final List<Message> messages = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() throws Exception {
		server = StubServer.start(0, null);
		System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
	}

	private Message awaitMessage() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (messages.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, messages.size());
		return messages.get(0);
	}

	@Test
	public void boxGetsWhatTheServerHolds() throws Exception {
		server.put("speedTestUrls", new JSONArray().put("http://speed.assistant.example/speed_test/file?size=10"));
		GetNetworkSpeedCheckTestUrlBox box = new GetNetworkSpeedCheckTestUrlBox(handler, "user-data");
		int runnerId = box.getNetworkSpeedCheckTestUrl();

		Message msg = awaitMessage();
		assertEquals(10012, msg.what);
		assertEquals(0, msg.arg1);
		BpToken token = (BpToken) msg.obj;
		assertEquals("http://speed.assistant.example/speed_test/file?size=10", token.mResult);
		assertEquals(runnerId, token.mRunnerId);
		assertEquals("user-data", token.mUserData);
		assertEquals(BpBox.STATUS_SUCCESS, box.getStatus());
		// The request reached the stand-in under the host the code names.
		JSONObject logged = server.list("requests").getJSONObject(0);
		assertEquals("speed.assistant.example", logged.getString("host"));
		assertEquals("/speed_test/list.js", logged.getString("path"));
	}

	@Test
	public void failedRequestsReportTheirCode() throws Exception {
		// No answer at all: the server is gone.
		server.stop();
		GetNetworkSpeedCheckTestUrlBox box = new GetNetworkSpeedCheckTestUrlBox(handler, null);
		box.getNetworkSpeedCheckTestUrl();
		Message msg = awaitMessage();
		assertEquals(BpUrlLoader.ERR_NETWORK, msg.arg1);
		assertNull(((BpToken) msg.obj).mResult);
		assertEquals(BpBox.STATUS_FAILED, box.getStatus());

		// An answer that is not 200 gives its HTTP status and no result.
		messages.clear();
		server = StubServer.start(0, null);
		System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
		BpBox plain = new BpBox(handler, null);
		BpDataLoader loader = new BpDataLoader("http://nowhere.example/x", "GET", null, null);
		loader.setBpOnDataLoaderCompleteListener((code, result, headers, l) -> handler.obtainMessage(1, code, 0, result).sendToTarget());
		plain.setBpFuture(loader);
		BpBox.runBox(plain);
		msg = awaitMessage();
		assertEquals(404, msg.arg1);
		assertNull(msg.obj);
	}
}
