/*
 * Requests a fixed speed-test list over HTTP GET and reports the parsed reply to the box's
 * listener. The loader uses NetworkSpeedCheckParser, and its completion callback sets the box
 * status and posts a BpToken message. The loader must be passed to setBpFuture before runBox
 * starts the box.
 */
package com.cyvolio.downloadprovider.model.protocol.networkcheck;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

public class GetNetworkSpeedCheckTestUrlBox extends BpBox
{
	public static final String TAG = "GetNetworkSpeedCheckTestUrlBox";
	
	public GetNetworkSpeedCheckTestUrlBox(Handler handler, Object userData)
	{
		super(handler, userData);
	}
	
	public int getNetworkSpeedCheckTestUrl()
	{
		String reqUrl = "http://speed.assistant.example/speed_test/list.js";
		BpDataLoader loader = new BpDataLoader(reqUrl, "GET", null, new NetworkSpeedCheckParser());
		loader.setBpOnDataLoaderCompleteListener(new com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errorCode, Object result, Map<String, List<String>> resheaders, BpDataLoader loader)
			{
				// A nonzero errorCode leaves status at 4, and an errorCode of 0 sets it to 3.
				int status = 4;
				if (errorCode == 0)
					status = 3;
				setStatus(status);
				BpToken ret = new BpToken();
				ret.mResult = result;
				ret.mRunnerId = getRunnerId();
				ret.mUserData = mUserData;
				// The message uses what 10012, arg1 errorCode and arg2 -1, and the token carries
				// the parsed URL string or null.
				if (mListener != null)
					mListener.obtainMessage(10012, errorCode, -1, ret).sendToTarget();
			}
		});
		setBpFuture(loader);
		return runBox(this);
	}
}
