/*
 * Fetches the website home page list over HTTP GET and hands the parsed reply to a Handler.
 * getWebsiteHomePageData builds the query, attaches WebSiteHomePageInfoParser and a completion
 * callback to a BpDataLoader, registers it with setBpFuture, then starts it through runBox. The
 * callback updates the box status and posts a BpToken.
 */
package com.cyvolio.downloadprovider.model.protocol.website;

import android.os.Handler;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

public class GetWebsiteHomePageBox extends BpBox {
	private static final String TAG = "GetWebsiteHomePageBox";
	public GetWebsiteHomePageBox(Handler listener, Object userData) {
		super(listener, userData);
	}

	public int getWebsiteHomePageData(int ts){
		StringBuilder sb = new StringBuilder("http://site.example/get_web_site");
		sb.append("?id=1013");
		sb.append("&ts=").append(String.valueOf(ts));
		final String pid = BrothersApplication.sApplication.getResources().getString(R.string.pid);
		// channel_id is added only for a non-null, non-empty resource string; otherwise the query
		// carries just id and ts.
		if (pid != null && !pid.equals(""))
		{
			sb.append("&channel_id=").append(pid);
		}
		
		new StringBuilder("url = ").append(sb.toString());
		BpDataLoader dl = new BpDataLoader(sb.toString(),
				"GET", null, new WebSiteHomePageInfoParser());
		dl.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener()
		{
			@Override
			public void onComplete(int status, Object result,
					Map<String, List<String>> responseHeaders,
					BpDataLoader dataLoader) {
				// 0 means success: box status 3, otherwise 4
				GetWebsiteHomePageBox.this.setStatus(status == 0 ? 3 : 4);
				
				BpToken token = new BpToken();
				token.mResult = result;
				token.mRunnerId = GetWebsiteHomePageBox.this.getRunnerId();
				token.mUserData = mUserData;
				// Nothing is posted without a listener; otherwise arg1 carries the loader status,
				// arg2 is -1 and obj is the token.
				if (mListener != null)
					mListener.obtainMessage(10011, status, -1, token).sendToTarget();
				
			}
		});
		setBpFuture(dl);
		return runBox(this);
	}
}
