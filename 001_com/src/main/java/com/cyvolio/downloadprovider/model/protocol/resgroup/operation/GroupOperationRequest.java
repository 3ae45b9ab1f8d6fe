package com.cyvolio.downloadprovider.model.protocol.resgroup.operation;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolParams;
import com.cyvolio.downloadprovider.net.RequestCanceller;
import com.cyvolio.downloadprovider.net.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins (operaType 1) or leaves (2) a group for the signed-in user (sessionParams go as the
 * Cookie). The answer goes to callback as MSG_OPERATION (arg1: the loader's code, obj: a
 * GroupOperationResponse).
 */
public class GroupOperationRequest {
	public static final int MSG_OPERATION = 3202;
	private static final String URL = "http://resgroup.example/cgi-bin/operaGroupStatus?";

	private final Handler mCallback;
	private final String mSessionParams;

	public GroupOperationRequest(Handler callback, String sessionParams) {
		mCallback = callback;
		mSessionParams = sessionParams;
	}

	public int send(final long groupId, final int operaType) {
		Map<String, String> headers = new HashMap<String, String>();
		if (mSessionParams != null) {
			headers.put("Cookie", mSessionParams);
		}
		final HttpRequest request = new HttpRequest(URL + ProtocolParams.getCommonParams() + "&groupID=" + groupId
				+ "&operaType=" + operaType, "GET", null, null, headers, new BpJSONParser() {
			@Override
			public Object parseJson(JSONObject json) throws JSONException {
				GroupOperationResponse response = new GroupOperationResponse();
				response.result = json.getInt("rtn");
				response.operationType = json.optInt("operaType", operaType);
				response.status = json.optInt("status", -1);
				response.groupId = groupId;
				return response;
			}
		}, 10000, 10000);
		request.setListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errCode, Object result, Map<String, List<String>> h, BpDataLoader l) {
				if (mCallback != null) {
					mCallback.obtainMessage(MSG_OPERATION, errCode, 0, errCode == 0 ? result : null).sendToTarget();
				}
			}
		});
		return RequestCanceller.getInstance().addRequest(request);
	}
}
