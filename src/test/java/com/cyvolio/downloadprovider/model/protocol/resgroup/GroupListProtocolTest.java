package com.cyvolio.downloadprovider.model.protocol.resgroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.protocol.resgroup.list.GroupListParser;
import com.cyvolio.downloadprovider.model.protocol.resgroup.list.GroupListRequest;
import com.cyvolio.downloadprovider.model.protocol.resgroup.list.GroupListResponse;
import com.cyvolio.downloadprovider.model.protocol.resgroup.list.GroupListResponseHandler;
import com.cyvolio.downloadprovider.model.protocol.resgroup.operation.GroupOperationRequest;
import com.cyvolio.downloadprovider.model.protocol.resgroup.operation.GroupOperationResponse;
import com.cyvolio.downloadprovider.net.RequestCanceller;
import com.cyvolio.downloadprovider.net.http.HttpRequestTask;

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

/** Joining a group and listing the user's groups, as the group list screen sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupListProtocolTest {
	private StubServer server;
	private final List<Message> messages = new ArrayList<Message>();
	private final Handler callback = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() throws Exception {
		server = StubServer.start(0, null);
		System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
		server.put("groups", new JSONArray()
				.put(new JSONObject().put("groupID", 1).put("groupName", "Films").put("members", new JSONArray()))
				.put(new JSONObject().put("groupID", 2).put("groupName", "Books").put("members", new JSONArray().put("9"))));
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
	}

	private Message next() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (messages.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return messages.remove(0);
	}

	@Test
	public void joinedGroupIsListedForTheUser() throws Exception {
		String session = "sessionid=s;session_type=2;userid=7;clientoperationid=40";
		new GroupOperationRequest(callback, session).send(1, 1);
		Message joined = next();
		assertEquals(GroupOperationRequest.MSG_OPERATION, joined.what);
		assertEquals(1, ((GroupOperationResponse) joined.obj).status);

		GroupListRequest request = new GroupListRequest(callback, session);
		HttpRequestTask task = new HttpRequestTask("http://resgroup.example/cgi-bin/queryGroupList?"
				+ "userID=7&indexFrom=0&num=20", "GET", null, new GroupListParser(), 10000, 10000);
		task.setResponseHandler(new GroupListResponseHandler(request));
		request.requestTask = task;
		RequestCanceller.getInstance().addRequest(request);

		Message listed = next();
		assertEquals(GroupListRequest.MSG_GROUP_LIST, listed.what);
		GroupListResponse response = (GroupListResponse) listed.obj;
		assertEquals(0, response.result);
		assertEquals(1, response.groups.size());
		assertEquals("Films", response.groups.get(0).name);
		assertEquals(1, response.lastPage);
	}
}
