/*
 * Sends app-recognition queries and posts the AppParser result to the listener. One queryApp
 * follows a given URL with GET and reports message 10001. The other builds a signed POST to
 * SearchApp and reports message 10000. Both set status 3 on success and 4 on failure, then start
 * the box through setBpFuture and runBox.
 */
package com.cyvolio.downloadprovider.model.protocol.recognition;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.commonutil.MD5;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

public class RecognitionBox extends BpBox
{
	/**
	 * This string is the prefix of the text hashed into session_id.
	 */
	private static final String KEY = "YOUR_SESSION_KEY";
	private static final SecureRandom RANDOM = new SecureRandom();
	
	public RecognitionBox(Handler handler, Object userData)
	{
		super(handler, userData);
	}

	/**
	 * Requests the given URL, which can be the query_url from an earlier result code of 1.
	 */
	public int queryApp(String reqUrl)
	{
		BpDataLoader loader = new BpDataLoader(reqUrl, "GET", null, new AppParser());
		loader.setBpOnDataLoaderCompleteListener(new com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errorCode, Object result, Map<String, List<String>> resheaders, BpDataLoader loader)
			{
				int status = 4;
				if (errorCode == 0)
					status = 3;
				setStatus(status);
				BpToken ret = new BpToken();
				ret.mResult = result;
				ret.mRunnerId = getRunnerId();
				ret.mUserData = mUserData;
				if (mListener != null)
					mListener.obtainMessage(10001, errorCode, -1, ret).sendToTarget();
			}
		});
		setBpFuture(loader);
		return runBox(this);
	}

	/**
	 * Builds the form body one parameter at a time. It starts with ver=1.0 and ends with an empty
	 * content= field.
	 */
	public int queryApp(String curProdId, String pid, String deviceId,
						String protoVersion, boolean scanOrTakePhoto, String ocr_content,
						String refKey)
	{
		String url = "http://ocr.recognition.example/";
		StringBuilder sb = new StringBuilder(url);
		sb.append("SearchApp?");
		StringBuilder cont = new StringBuilder("ver=1.0");
		cont.append("&product_id=").append(curProdId);
		cont.append("&peer_id=").append(pid);
		// Only the device id is URL-encoded. The product id, peer id, os version and refKey go in
		// raw.
		cont.append("&device=").append(URLEncoder.encode(deviceId));
		cont.append("&os_ver=").append(protoVersion);
		cont.append("&photo_flashed=").append(scanOrTakePhoto ? 1 : 0);
		// The value is between 0 and 999999 and is not zero-padded, so 42 is sent as "42".
		int randomNumber = RANDOM.nextInt(1000000); // 6位随机数
		// session_id = MD5(KEY + peer_id + random + refKey)
		String key = KEY + pid + randomNumber + refKey;
		// The hash input is the plain concatenation KEY + pid + random + refKey, and the same
		// random value is sent beside it as random.
		cont.append("&session_id=" + MD5.md5(key));
		cont.append("&random=" + randomNumber);
		// content= is left without a value, and ocr_content goes to the loader as a separate
		// argument.
		cont.append("&content=");
		BpDataLoader loader = new BpDataLoader(sb.toString(), "POST",
											   cont.toString(), ocr_content, new AppParser());
		loader.setBpOnDataLoaderCompleteListener(new com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errorCode, Object result, Map<String, List<String>> resheaders, BpDataLoader loader)
			{
				int status = 4;
				if (errorCode == 0)
					status = 3;
				setStatus(status);
				BpToken ret = new BpToken();
				ret.mResult = result;
				ret.mRunnerId = getRunnerId();
				ret.mUserData = mUserData;
				if (mListener != null)
					mListener.obtainMessage(10000, errorCode, -1, ret).sendToTarget();
			}
		});
		setBpFuture(loader);
		return runBox(this);
	}
}
