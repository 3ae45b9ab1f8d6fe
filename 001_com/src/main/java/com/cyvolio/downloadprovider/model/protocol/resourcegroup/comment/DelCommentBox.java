/*
 * Deletes a comment on the server. The caller fills the public fields and callback, then calls
 * delComment, which builds a signed GET URL, runs a loader with a DelCommentParser through the box
 * and reports the outcome through DelCommentCallback. The fields are read only when delComment
 * builds the URL, so they must be set before that call.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment;

import android.os.Handler;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.commonutil.MD5;

import java.util.List;
import java.util.Map;

public class DelCommentBox extends BpBox {
	private static final String SERVER_URL = "http://back.service.example/api/external/DelComment?";
	public long groupID;
	public long resourceID;
	public String commentID;
	public long userID;
	public String sessionID;
	public long timeStamp;
	public DelCommentCallback callback;

	public static interface DelCommentCallback {
		public void onDelCommentComplete(int errorCode, DelCommentResponse response);
	}

	public DelCommentBox(Handler handler, Object userTag) {
		super(handler, userTag);
	}
	/**
	 * Joins the client identifiers and request fields in a fixed order. The sign is computed over
	 * exactly this string, so reordering or adding a parameter changes the digest. Values go in
	 * unencoded, and a null commentID or sessionID becomes the text "null".
	 */
	private String buildGetUrl() {
		String param = "versionCode=" + AndroidConfig.getVersionCode() 
				+"&productID=" + AndroidConfig.getProductId() 
				+"&peerID=" + AndroidConfig.getPeerid() 
				+"&partnerID=" + AndroidConfig.getPartnerId() 
				+"&versionName=" + AndroidConfig.getVersionName() 
				+ "&groupID=" + groupID
				+ "&resourceID=" + resourceID
				+ "&commentID=" + commentID
				+ "&userID=" + userID
				+ "&sessionID=" + sessionID
				+ "&timeStamp=" + timeStamp;
		// the sign is the MD5 of the parameters followed by the shared salt
		return SERVER_URL + param + "&sign=" + MD5.md5(param + "&SIGN_SALT_PLACEHOLDER");
	}
	public int delComment() {
		String strUrl = buildGetUrl();
		BpJSONParser parser = new DelCommentParser();
		BpDataLoader loader = new BpDataLoader(strUrl, "GET",null,null,null,parser, 10000, 10000);
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errorCode, Object result,
					Map<String, List<String>> headers, BpDataLoader dataLoader) {
                // A zero loader code passes the parsed response on with code 0, and the callback
                // still has to check the server's rtn inside it. The status is set before the
                // callback runs.
                if (errorCode == 0) {
                	setStatus(3);
            	    if(callback != null){
            	    	callback.onDelCommentComplete(errorCode, (DelCommentResponse)result);
            	    }
            		
                } else {
                    // Any nonzero loader code is reported as NETWORK_ERROR with a null response.
                    setStatus(4);
                    if(callback != null){
                    	callback.onDelCommentComplete(CommentError.NETWORK_ERROR,null);
                    }
                }				

			}

		});
		setBpFuture(loader);
		return runBox(this);
	}

}
