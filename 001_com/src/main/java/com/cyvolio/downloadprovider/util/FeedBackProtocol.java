/*
 * Posts a user feedback report to a server in the background and reports the outcome through an
 * Android Handler. sendFeedBack stores the handler and user data on the instance, then starts an
 * AsyncTask with every value passed as a string. doInBackground builds a form-style string,
 * Base64-encodes it into a single c= field and POSTs it. onPostExecute then delivers 0 for HTTP
 * 200, or -1 otherwise, on the handler's thread.
 */
package com.cyvolio.downloadprovider.util;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FeedBackProtocol {
	private final static String TAG = "FeedBackProtocol";
	private final static String PROTOCOL_HOST = "http://feedback-server.example/accordServer";
	/**
	 * The task reads these only in onPostExecute, so they hold whatever the latest sendFeedBack
	 * call stored.
	 */
	private Handler mHandler;
	private Object mUserData;

	public void sendFeedBack(String qq, String mail, String desc,
			String peerId, String productId, String ip, int ft,
			Handler handler, Object userData) {

		mHandler = handler;
		mUserData = userData;

		// The int ft becomes a string so all seven values fit the String varargs; their order must
		// match the params indices read in doInBackground.
		new FeedBackAsynTask()
				.execute(qq, mail, desc, peerId, productId, ip, ft + "");
	}

	private class FeedBackAsynTask extends AsyncTask<String, Void, Integer> {
		private HttpURLConnection mHttpConn = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Util.log(TAG, "onPreExecute---------");
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			Util.log(TAG, "onPostExecute-----------result = " + result);
			// 通知
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage();
				msg.arg1 = result;
				msg.obj = mUserData;
				msg.sendToTarget();
			}
		}

		@Override
		protected Integer doInBackground(String... params) {
			// Stays -1 if any IOException occurs before the response code is read.
			int rtn = -1;
			Util.log(TAG, "doInBackground----------- " + params[0]);
			String strQQ = params[0];
			String strMail = params[1];
			String strDesc = params[2];
			String strPeerId = params[3];
			String strProductId = params[4];
			String strIP = params[5];
			String strFt = params[6];
			try {
				URL url = new URL(com.cyvolio.downloadprovider.bp.url.BpUrlLoader.toServerUrl(PROTOCOL_HOST));
				mHttpConn = (HttpURLConnection) url.openConnection();
				mHttpConn.setDoInput(true);
				mHttpConn.setDoOutput(true);
				mHttpConn.setUseCaches(false);
				mHttpConn.setRequestMethod("POST");
				OutputStream os = mHttpConn.getOutputStream();

				StringBuilder sb = new StringBuilder();
				sb.append("c=");

				// Values are joined raw, as the server reads them; an "&" in desc is replaced by "#"
				// (as FeedBackBox does) so it cannot split the description into extra fields.
				String content = "request=userreport" // 方法
						+ "&qq=" + strQQ
						+ "&mail=" + strMail
						+ "&desc=" + strDesc.replace("&", "#")
						+ "&kankanversion=100&osversion=" + Build.VERSION.RELEASE
						+ "&peerid=" + strPeerId
						+ "&productid=" + strProductId
						+ "&ip=" + strIP
						+ "&type=" + strFt
						;

				Util.log(TAG, "content = " + content);

				// Flag 0 is Base64.DEFAULT, which wraps its output with newlines, so the next line
				// strips them to keep the body on one line.
				content = Base64.encodeToString(content.getBytes(), 0);
				content = content.replaceAll("\n", "");

				Util.log(TAG, "content = " + content);

				sb.append(content);

				Util.log(TAG, "content = " + sb.toString());

				os.write(sb.toString().getBytes());

				os.flush();
				os.close();

				int respCode = mHttpConn.getResponseCode();
				Util.log(TAG, "respCode = " + respCode);
				// Only exactly 200 counts as success; for example, 201 or 204 still yields -1.
				rtn = (HttpURLConnection.HTTP_OK == respCode ? 0 : -1);
				// Clean up.
				mHttpConn.disconnect();
			} catch (final IOException e) {
				// 服务器连接失败
				if (mHttpConn != null) {
					mHttpConn.disconnect();
					mHttpConn = null;
				}
			}

			return rtn;
		}
	}
}
