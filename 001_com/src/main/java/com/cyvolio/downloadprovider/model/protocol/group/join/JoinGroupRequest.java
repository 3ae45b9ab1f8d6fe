package com.cyvolio.downloadprovider.model.protocol.group.join;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.group.SquareUrlParams;
import com.cyvolio.downloadprovider.net.TaskScheduler;
import com.cyvolio.downloadprovider.net.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Joins (action 1) or quits (2) a group for the signed-in user (the cookie names the session); answered as MSG_JOIN with a JoinGroupResult. */
public class JoinGroupRequest {
	public static final int MSG_JOIN = 3301;
	private static final String URL = "http://resgroup.example/cgi-bin/operaGroupStatus?";

	private final Handler mCallback;
	private final String mCookie;

	public JoinGroupRequest(Handler callback, String cookie) {
		mCallback = callback;
		mCookie = cookie;
	}

	public int send(final long groupId, final int action) {
		Map<String, String> headers = new HashMap<String, String>();
		if (mCookie != null) {
			headers.put("Cookie", mCookie);
		}
		HttpRequest request = new HttpRequest(URL + SquareUrlParams.getCommonParams() + "&groupID=" + groupId
				+ "&operaType=" + action, "GET", null, null, headers, new BpJSONParser() {
			@Override
			public Object parseJson(JSONObject json) throws JSONException {
				JoinGroupResult result = new JoinGroupResult();
				result.resultCode = json.getInt("rtn");
				result.action = json.optInt("operaType", action);
				result.state = json.optInt("status", -1);
				result.message = json.optString("errorReason", "");
				result.groupId = groupId;
				return result;
			}
		}, 10000, 10000);
		request.setListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errCode, Object result, Map<String, List<String>> h, BpDataLoader l) {
				if (mCallback != null) {
					mCallback.obtainMessage(MSG_JOIN, errCode, 0, errCode == 0 ? result : null).sendToTarget();
				}
			}
		});
		return TaskScheduler.getInstance().submit(request);
	}
}
