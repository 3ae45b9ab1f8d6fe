/*
 * Background thread that POSTs a prebuilt request body to the pushed-resource query endpoint and
 * reports the outcome to a Handler. run sets the shared PushUtil.mIsRunning flag while it works
 * and clears mNextQueryTime. It reads a 200 response into one string and parses it with
 * RespParse.parseJson. It then sends a PUSHMSG_RESULT message whose obj is the PushMsgResult or
 * null and whose arg1 is MSG_SUCCESS, MSG_FAILED or MSG_TIMEOUT.
 */
package com.cyvolio.downloadprovider.notification.pushmessage.client.http;

import android.os.Handler;

import com.cyvolio.downloadprovider.notification.pushmessage.client.resp.PushMsgResult;
import com.cyvolio.downloadprovider.notification.pushmessage.client.resp.RespParse;
import com.cyvolio.downloadprovider.notification.pushmessage.common.PushConst;
import com.cyvolio.downloadprovider.notification.pushmessage.common.PushUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class PushMsgFromServer extends Thread {

	private final String requestBody;

	private final Handler handler;

	public PushMsgFromServer(String body, Handler h) {
		requestBody = body;
		handler = h;

	}

	@Override
	public void run() {

		// The state stays MSG_FAILED unless a status branch changes it, so an exception from
		// execute or from reading leaves a null result reported as a failure.
		int requestState = PushConst.MSG_FAILED;// 初始化 请求状态为失败状态

		PushUtil.mNextQueryTime = 0L;
		PushUtil.mIsRunning = true;

		BasicHttpParams httpParams = new BasicHttpParams();
		// The connection and each socket read give up after 6 seconds; this shows up as an
		// exception, so it is reported as MSG_FAILED, not MSG_TIMEOUT.
		HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
		HttpConnectionParams.setSoTimeout(httpParams, 6000);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		StringBuilder builder = new StringBuilder();

		HttpPost post = new HttpPost(com.cyvolio.downloadprovider.bp.url.BpUrlLoader.toServerUrl("http://assistant.example/cgi-bin/pushed_resource_query"));
		try {
			post.setEntity(new StringEntity(requestBody));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			PushUtil.mIsRunning = false;
		}
		PushMsgResult result = null;
		try {
			HttpResponse response = httpClient.execute(post);
			int sate = response.getStatusLine().getStatusCode();
			if (sate == HttpStatus.SC_OK) {

				BufferedReader reader = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				String line = reader.readLine();
				while (line != null) {
					builder.append(line);
					line = reader.readLine();
				}
				

				new StringBuilder("json :").append(builder.toString());
				
				// 解析步骤
				result = RespParse.parseJson(builder.toString());
				new StringBuilder("parseJson result =").append(result);
					
				// parseJson returns null only for null input, and builder.toString() is never
				// null. So a 200 response whose body fails JSON parsing still counts as
				// MSG_SUCCESS and carries a no-info result.
				if (result != null) {
					requestState = PushConst.MSG_SUCCESS;
				} else {
					result = null;
					requestState = PushConst.MSG_FAILED;
					new StringBuilder("parse failed, response status:").append(sate);
				}

			} else if (sate == HttpStatus.SC_REQUEST_TIMEOUT) {
				// A server 408 and a gateway 504 both map to MSG_TIMEOUT.
				result = null;
				requestState = PushConst.MSG_TIMEOUT;
			} else if (sate == HttpStatus.SC_GATEWAY_TIMEOUT) {
				result = null;
				requestState = PushConst.MSG_TIMEOUT;
			} else {
				new StringBuilder("http not 200, response status:").append(sate);
				result = null;
				requestState = PushConst.MSG_FAILED;
			}

		} catch (Exception e) {
			e.printStackTrace();
			PushUtil.mIsRunning = false;
		}
		new StringBuilder("request state:").append(requestState);
		// The message is sent on success and on failure alike, so the handler hears back once for
		// each run that reaches this point.
		PushUtil.handleResultMessage(handler, result, PushConst.PUSHMSG_RESULT,
				requestState);

		PushUtil.mIsRunning = false;
	}

}
