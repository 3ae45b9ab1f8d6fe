package com.cyvolio.downloadprovider.model.protocol.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.businessutil.SettingStateController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

/** Feedback goes to the feedback server; the server's reply is read back, then reported read. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start(0, null);
		System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
		GetFeedbackReplyBox.releaseInstance();
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
	}

	@Test
	public void feedbackIsSentAndItsReplyReadBack() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		FeedBackController controller = new FeedBackController(app);
		controller.submitComments("Downloads stop at 99%", "me@example.org", "12345");

		final JSONArray feedback = server.list("feedback");
		waitFor(() -> SettingStateController.getInstance().getBoolean(FeedBackController.HAS_FEEDBACK, false));
		JSONObject sent;
		synchronized (server) {
			assertEquals(1, feedback.length());
			sent = feedback.getJSONObject(0);
			sent.getJSONArray("replys").put(new JSONObject().put("id", 7).put("time", "2024-05-01 10:00:00")
					.put("content", "Fixed in the next version").put("readed", 0));
		}
		assertEquals("Downloads stop at 99%", sent.getString("content"));
		assertEquals("me@example.org", sent.getString("mail"));

		final List<FeedBackBean> replies = new ArrayList<FeedBackBean>();
		GetFeedbackReplyBox box = GetFeedbackReplyBox.getInstance();
		box.registerListener(new GetFeedbackReplyBox.GetFeedBackListener() {
			@Override
			public void onRunning() {
			}

			@Override
			public void onCompleted(List<FeedBackBean> list, int error) {
				if (error == 0) {
					replies.addAll(list);
				}
			}
		});
		box.getFeedBackReply();
		waitFor(() -> !replies.isEmpty());
		assertEquals("Downloads stop at 99%", replies.get(0).getmContent());
		assertEquals("Fixed in the next version", replies.get(0).getmReplyList().get(0).getmContent());
		assertEquals(1, GetFeedbackReplyBox.getUnreadReplyCount(replies));

		FeedBackBox.reportReadedReply(replies, app);
		assertEquals(0, GetFeedbackReplyBox.getUnreadReplyCount(replies));
		final JSONObject reply = sent.getJSONArray("replys").getJSONObject(0);
		waitFor(() -> {
			synchronized (server) {
				return reply.getInt("readed") == 1;
			}
		});
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!done.call() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue("timed out", done.call());
	}
}
