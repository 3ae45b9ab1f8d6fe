/*
 * Starts the recommendation request and sends its result back on a Handler. getAllDown builds the
 * URL, attaches AllDownParser and a completion listener to a loader, and hands the loader to the
 * BpBox base class to run. The listener holds this box and reports results through sendMsg.
 */
package com.cyvolio.downloadprovider.task.alldown.protocol;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.task.alldown.AllDownUtil;

public class AllDownBox extends BpBox {
	/**
	 * Constant 8001 identifying the all-down result message type.
	 */
	public static final int MSG_GET_ALL_DOWN = 8001;
	static final String TAG = AllDownBox.class.getSimpleName();

	public AllDownBox(Handler handler, Object data) {
		super(handler, data);
	}
	
	public void getAllDown() {
		String url = AllDownUtil.buildUrl();
		// The two timeout values are each 15*1000 = 15000.
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new AllDownParser(), 15*1000, 15*1000, 1);
		loader.setBpOnDataLoaderCompleteListener(new AllDownCompleteListener(this));
		this.setBpFuture(loader);
		this.runBox(this);
	}
	
	/**
	 * Does nothing when no handler was set; otherwise it packs the type, return code, payload
	 * value and data into one Message and sends it to that handler.
	 */
	public void sendMsg(int nType, int nRet, int nPayloadVal, Object data){
		if(mListener != null){
			mListener.obtainMessage(nType, nRet, nPayloadVal, data).sendToTarget();
		 }    	
	}
}
