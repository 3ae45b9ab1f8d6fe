package com.cyvolio.common.accelerator.impl;

import android.os.Handler;

import com.cyvolio.common.accelerator.base.XLAccelBandInfo;
import com.cyvolio.common.accelerator.base.XLAccelTryInfo;
import com.cyvolio.common.httpclient.BaseHttpClientListener;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The client of the speed-up (accelerator) server: asks for the trial quota (request 4) and starts
 * a speed-up (request 1); each answer goes to the listener as message what = request type with an
 * XLRespPack (sequence, error, payload). The server is reached through the "dp.server" setting.
 */
public class XLAcceleratorImpl {
	public static final String TAG = "XLAcceleratorImpl";
	private static final String SERVER = "http://accel.example/";

	private final Handler mListener;
	XLAccelBandInfo mXLAccelBandInfo;
	XLAccelTryInfo mAccelTryInfo;
	private volatile int mAccelStatus;

	public XLAcceleratorImpl(Handler listener) {
		mListener = listener;
	}

	public int getAccelStatus() {
		return mAccelStatus;
	}

	void setAccelStatus(int status) {
		mAccelStatus = status;
	}

	XLRespPack pack(int reqType, int seq, int error, Object payload) {
		return new XLRespPack(reqType, seq, error, payload);
	}

	void dispatchMessage(XLRespPack pack) {
		if (mListener != null) {
			mListener.obtainMessage(pack.mReqType, pack).sendToTarget();
		}
	}

	XLAccelBandInfo obtainBandInfo(JSONObject json, int mode) throws JSONException {
		XLAccelBandInfo info = new XLAccelBandInfo();
		info.mMode = mode;
		info.mBandwidth = json.getInt("bandwidth");
		info.mRemainTime = json.optInt("remain_time", 0);
		info.mRaw = json;
		return info;
	}

	public void queryTryInfo(long userId) {
		request(SERVER + "query_try_info?userid=" + userId, new TryInfoQueryListener(this));
	}

	public void startAccel(long userId) {
		request(SERVER + "start_accel?userid=" + userId, new StartAccelListener(this));
	}

	private void request(final String url, final BaseHttpClientListener listener) {
		final BpUrlLoader loader = new BpUrlLoader(url);
		loader.setBpOnUrlLoaderCompleteListener(new BpUrlLoader.IBpOnUrlLoaderCompleteListener() {
			@Override
			public void onComplete(int respCode, Map<String, List<String>> respHeaders, byte[] respBody, BpUrlLoader l) {
				listener.onSuccess(respCode, new Header[0], respBody);
			}
		});
		loader.setBpOnUrlLoaderErrorListener(new BpUrlLoader.IBpOnUrlLoaderErrorListener() {
			@Override
			public void onError(int errCode, BpUrlLoader l) {
				listener.onFailure(new java.io.IOException("request failed: " + url), null);
			}
		});
		new Thread(loader, TAG).start();
	}
}
