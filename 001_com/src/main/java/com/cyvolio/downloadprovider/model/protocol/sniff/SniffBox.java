/*
 * Runs one sniff query as a box. sniffResource builds a GET URL and gives it to a BpDataLoader
 * with a SniffParser. It registers the loader as the box's future and starts it with runBox. On
 * completion it sets the box status and posts the parsed result, wrapped in a BpToken, to the
 * listener.
 */
package com.cyvolio.downloadprovider.model.protocol.sniff;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;

import java.util.List;
import java.util.Map;

/***
 * 嗅探 box
 *
 */
public class SniffBox extends BpBox{
	
	public SniffBox(Handler handler, Object userData) {
		super(handler, userData);
	}

	public static final String SniffBox_TYPE_DAY="d";
	public static final String SniffBox_TYPE_WEEK="w";
	public static final String SniffBox_TYPE_MON="m";

	
	public int sniffResource(String url,int start,int num,String type){
		StringBuffer sb=new StringBuffer();
		String str_start="&start="+start;
		String str_num="&num="+num;
		String str_type="&type="+type;
		String str_url="&u="+url;
		// Parameters are appended as given, in a fixed order. For start 0, num 20 and type "d",
		// the URL ends with "&start=0&num=20&type=d&u=" followed by url.
		sb.append("http://site.m.download.example/get_web_site?id=1003").append(str_start).append(str_num).append(str_type).append(str_url);
		String urlString=sb.toString();
		BpDataLoader bpDataLoader=new BpDataLoader(urlString,"GET",null,new SniffParser());
		bpDataLoader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int rtn, Object data,Map<String, List<String>> responseHeaders, BpDataLoader bpDataLoader) {
				//set box status
				int status=3;
				// Status is 3 only when rtn is 0, and 4 for any other return code.
				if(rtn!=0){
					status=4;
				}
				setStatus(status);
				
				BpToken bpToken=new BpToken();
				bpToken.mResult=data;
				bpToken.mRunnerId=getRunnerId();
				bpToken.mUserData=mUserData;
				if(mListener!=null){
					// arg1 carries rtn and arg2 is always -1. No message is posted when mListener
					// is null.
					mListener.obtainMessage(10009, rtn, -1, bpToken).sendToTarget();
				}
				
			}
		});
		this.setBpFuture(bpDataLoader);

		return runBox(this);
	}

}
