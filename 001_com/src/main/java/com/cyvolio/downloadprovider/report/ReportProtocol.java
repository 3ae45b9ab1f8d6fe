/*
 * Builds statistics-report URLs as GET query strings and sends each one through a BtUrlLoader
 * whose listeners only log the response code or error code, so nothing comes back to the caller.
 * There are two kinds of report: a download-source report, whose u5 slot carries one of the FROM_
 * codes, and an app-start report. Both start from REPORT_PREFIX and end with an rd timestamp.
 */
package com.cyvolio.downloadprovider.report;

import android.net.Uri;
import android.os.Build;

import com.cyvolio.downloadprovider.util.BtUrlLoader;
import com.cyvolio.downloadprovider.util.Util;

import java.util.List;
import java.util.Map;

public class ReportProtocol 
{
	/**
	 * Source codes that callers pass as src to reportDownloadSrc, which writes them into u5
	 * unchanged; for example, FROM_MANUAL gives u5=3.
	 */
	public static final int FROM_TWO_DIMENSIONAL_CODE						= 1;
	public static final int FROM_WEB_BROSWER								= 2;
	public static final int FROM_MANUAL										= 3;
	public static final int FROM_HOLD_UP									= 4;
	public static final int FROM_SNIFFER									= 5;
	
	private static final String TAG											= "ReportProtocol";
	
	private static final String REPORT_PREFIX								= "http://stats.example/?";
		
	/**
	 * The slot layout differs from reportAppStart: here pkg goes in u2 and ver in u3. Every value
	 * is appended as given, with no URL encoding, so callers must pass text that is safe in a
	 * query string.
	 */
	public static void reportDownloadSrc(String peerid, String ver, String pkg, int src)
	{
		StringBuffer sb			= new StringBuffer(REPORT_PREFIX);

		sb.append("u").append("=")
		  .append("pgv_base_action_28_v");
		
		sb.append("&u1").append("=").append(peerid);
		
		sb.append("&u2").append("=").append(pkg);
		
		sb.append("&u3").append("=").append(ver);
		
		sb.append("&u4").append("=").append("10001");
		
		sb.append("&u5").append("=").append(src);

		// u9 and rd each read the clock on their own, so the two values can differ by a few
		// milliseconds.
		sb.append("&u9").append("=").append(System.currentTimeMillis());	

		sb.append("&rd").append("=").append(System.currentTimeMillis());
		
		Util.log(TAG, "url = " + sb.toString());
		
		BtUrlLoader loader	= new BtUrlLoader(sb.toString());
		// Both listeners are registered before run() is called, so they are in place when the
		// request runs.
		loader.setOnUrlLoaderCompleteListener(new BtUrlLoader.IOnUrlLoaderCompleteListener()
		{
			@Override
			public void onComplete(int respCode, Map<String, List<String>> respHeaders, byte[] respBody, BtUrlLoader loader) 
			{
				Util.log(TAG, "respCode = " + respCode);
			}
		});
		loader.setOnUrlLoaderErrorListener(new BtUrlLoader.IOnUrlLoaderErrorListener()
		{
			@Override
			public void onError(int errCode, BtUrlLoader loader)
			{
				Util.log(TAG, "errCode = " + errCode);
			}
		});
		// run() is called directly instead of being handed to a thread, so it begins on the
		// caller's thread.
		loader.run();	
	}
	
	/**
	 * Slot layout for this report: ver in u2, OS release in u3, channel in u4, pkg in u5 and a
	 * timestamp in u6. Only imei passes through Uri.encode, and u8 is sent with an empty value.
	 */
	public static void reportAppStart(String peerid, String ver, String pkg, String channelid, String imei)
	{	
		String url = REPORT_PREFIX;
		url += ("u=pgv_base_online");
		url += ("&u1=" + peerid);
		url += ("&u2=" + ver);
		url += ("&u3=" + Build.VERSION.RELEASE);
		url += ("&u4=" + channelid);
		url += ("&u5=" + pkg);
		url += ("&u6=" + System.currentTimeMillis());
		url += ("&u7=" + Uri.encode(imei));
		url += ("&u8="); 
		url += ("&rd=" + System.currentTimeMillis());

		Util.log(TAG, "URL = " + url);
		BtUrlLoader loader = new BtUrlLoader(url);
        loader.setOnUrlLoaderCompleteListener(new BtUrlLoader.IOnUrlLoaderCompleteListener()
        {
            @Override
            public void onComplete(int respCode, Map<String, List<String>> respHeaders, byte[] respBody, BtUrlLoader loader) 
            {
                Util.log(TAG,  "respCode = " + respCode );
            }
        });
        loader.setOnUrlLoaderErrorListener(new BtUrlLoader.IOnUrlLoaderErrorListener()
        {
            @Override
            public void onError(int errCode, BtUrlLoader loader)
            {
            	Util.log(TAG, "errCode = " + errCode );            	
            }
        });		
        loader.run();
	}
		
}
