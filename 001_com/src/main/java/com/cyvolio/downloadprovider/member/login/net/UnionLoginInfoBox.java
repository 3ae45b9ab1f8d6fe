/*
 * Fetches the union-login list with a GET request, parses it with UnionLoginInfoParser, and posts
 * the outcome to a Handler as MSG_UNION_GET_LIST. getUnionLoginInfo sets up and runs the request,
 * and sendResult hands the answer on.
 */
package com.cyvolio.downloadprovider.member.login.net;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

public class UnionLoginInfoBox extends BpBox
{
	private final String tag = "UnionLoginInfoBox";
	
	public final static int MSG_UNION_GET_LIST = 264285;
	
	public UnionLoginInfoBox(Handler handler, Object owner)
	{
		super(handler, owner);
	}
	
	public int getUnionLoginInfo()
	{
		String url = "http://i.portal.example/union_login.xml";

		StringBuilder   logBuilder   =   new   StringBuilder();
		logBuilder.append( "url = " ).append( url );

		BpDataLoader future = new BpDataLoader(url, "GET", null, new UnionLoginInfoParser());

		future.setBpOnDataLoaderCompleteListener(new UnionLoginInfoCompleteListener(this));
		setBpFuture(future);
		
		// Set after the parser is built, because the parser's constructor resets this static flag
		// to false; the reverse order would leave it false.
		UnionLoginInfoParser.mLoadingDataNow = true;
		
		return runBox(this);
	}
	

	/** Hands the loaded list (or null) to the handler as MSG_UNION_GET_LIST, arg1 1 when there is one. */
	void sendResult(Object result)
	{
		if (mListener != null) {
			mListener.obtainMessage(MSG_UNION_GET_LIST, result != null ? 1 : 0, 0, result).sendToTarget();
		}
	}
}
