/*
 * Carries HTTP results from a worker to listener hooks as Android Messages. The send methods pack
 * a status, headers, body, error or progress pair into a Message with a what code. sendMessage
 * queues it on mHandler or runs handleMessage at once, and handleMessage unpacks the payload and
 * calls the matching handle or on hook. The success hooks chain from the three-argument onSuccess
 * down to onSuccess(String), and onFailure(error, content) chains to onFailure(error), so a
 * subclass may override at any level.
 */
package com.cyvolio.downloadprovider.extendcmp.http.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

public class AsyncHttpResponseHandler {
	/**
	 * Message what codes; the send methods and handleMessage must agree on each code and on the
	 * payload shape it carries.
	 */
	protected static final int FAILURE_MESSAGE = 1;
	protected static final int FINISH_MESSAGE = 3;
	protected static final int SUCCESS_MESSAGE = 0;
	protected static final int START_MESSAGE = 2;
	protected static final int PROGRESS_MESSAGE = 4;
	private Handler mHandler;
	
	protected Object mFlag;
	protected OnResultListener listener = null;
	
	
	/**
	 * A handler is made only when the constructing thread has a Looper; otherwise mHandler stays
	 * null and every message is handled on the sending thread.
	 */
	public AsyncHttpResponseHandler(OnResultListener l)
	{
		if (Looper.myLooper() != null) {
			this.mHandler = new MainLooperHandler(this);
		}
		listener=l;
	}
	
	/**
	 * Subclasses check this before forwarding to listener, which may be null.
	 */
	protected boolean canCallback()
	{
		return listener != null;
	}
	
	public Object getFlag() {
		return mFlag;
	}

	protected void handleFailureMessage(Throwable error, String content) {
		this.onFailure(error, content);
	}

	/**
	 * Unpacks payloads by position: success is {Integer status, Header[] headers, String body},
	 * failure is {Throwable, String}, and progress is long[]{total, done}. Codes not listed are
	 * ignored.
	 */
	protected void handleMessage(Message msg) {
		Object[] result;
		switch (msg.what) {
		case SUCCESS_MESSAGE:
			result = (Object[]) msg.obj;
			
			handleSuccessMessage((Integer) result[0], (Header[]) result[1],
					(String) result[2]);
			break;
		case FAILURE_MESSAGE:
			result = (Object[]) msg.obj;
			handleFailureMessage((Throwable) result[0], (String) result[1]);
			break;
		case START_MESSAGE:
			onStart();
			break;
		case FINISH_MESSAGE:
			onFinish();
			break;
		case PROGRESS_MESSAGE:
			long[] count = (long[]) msg.obj;
			onProgressChanged(count[0], count[1]);
			break;
		}
	}

	protected void handleSuccessMessage(int statusCode, Header[] headers,
			String responseBody) {
		onSuccess(statusCode, headers, responseBody);
	}

	/**
	 * With a handler, the Message is obtained from it so it is bound to that handler; without one,
	 * a pooled Message is filled in by hand and sendMessage dispatches it directly.
	 */
	protected Message obtainMessage(int responseMessage, Object response) {
		Message msg;
		if (mHandler != null) {
			msg = mHandler.obtainMessage(responseMessage, response);
		} else {
			msg = Message.obtain();
			msg.what = responseMessage;
			msg.obj = response;
		}
		return msg;
	}

	@Deprecated
	public void onFailure(Throwable error) {
	}

	public void onFailure(Throwable error, String content) {
		onFailure(error);
	}

	public void onFinish() {
	}

	public void onProgressChanged(long length, long currentLength) {
	}

	public void onStart() {
	}

	public void onSuccess(int statusCode, String responseBody) {
		onSuccess(responseBody);
	}

	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		onSuccess(statusCode, responseBody);
	}

	public void onSuccess(String responseBody) {
	}

	public void sendFailureMessage(Throwable e, String responseBody) {
		sendMessage(obtainMessage(FAILURE_MESSAGE, new Object[] { e,
				responseBody }));
	}

	/**
	 * Decodes the body as UTF-8 before sending; a null array stays null.
	 */
	public void sendFailureMessage(Throwable e, byte[] responseBody) {
		sendMessage(obtainMessage(FAILURE_MESSAGE,  new Object[] { e,
				responseBody == null ? null : new String(responseBody, Charset.forName("UTF-8")) }));
	}

	public void sendFinishMessage() {
		sendMessage(obtainMessage(FINISH_MESSAGE, null));
	}

	protected void sendMessage(Message msg) {
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		} else {
			handleMessage(msg);
		}
	}

	public void sendProgressChangeMessage(long length, long currentLength) {
		sendMessage(obtainMessage(PROGRESS_MESSAGE, new long[]{length, currentLength}));
	}
	
	/**
	 * Only status 200 counts as success. Any other code, including other 2xx codes, becomes an
	 * HttpResponseException whose message is the code and reason phrase, such as "404 Not Found",
	 * with a null body.
	 */
	public void sendResponseMessage(HttpResponse response) {
		StatusLine status = response.getStatusLine();
		if (200 != status.getStatusCode()) {
			sendFailureMessage(new HttpResponseException(status.getStatusCode(),
					status.getStatusCode() + " " + status.getReasonPhrase()), (String) null);
		} else {
			String responseBody = null;
			HttpEntity entity = response.getEntity();
			// A missing entity still yields a success with a null body.
			if (entity != null) {
				BufferedReader reader = null;
				try {
					reader = new BufferedReader(new InputStreamReader(entity
							.getContent(), "UTF-8"));
					// The body is read in chunks, so line terminators are kept as sent.
					char[] buf = new char[1024];
					StringBuffer sb = new StringBuffer();
					int n;
					while ((n = reader.read(buf)) != -1) {
						sb.append(buf, 0, n);
					}
					responseBody = sb.toString();
				} catch (IOException e) {
					// Returning here skips the success message, so a read error sends only this
					// failure.
					sendFailureMessage(e, (String) null);
					return;
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			sendSuccessMessage(status.getStatusCode(), response.getAllHeaders(),
					responseBody);
		}
	}

	public void sendStartMessage() {
		sendMessage(obtainMessage(START_MESSAGE, null));
	}

	public void sendSuccessMessage(int statusCode, Header[] headers,
			String responseBody) {
		sendMessage(obtainMessage(SUCCESS_MESSAGE, new Object[] { statusCode,
				headers, responseBody }));
	}

	public void setFlag(Object object) {
		this.mFlag = object;
	}

}
