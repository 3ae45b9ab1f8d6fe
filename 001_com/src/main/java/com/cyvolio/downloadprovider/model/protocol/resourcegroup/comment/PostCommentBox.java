/*
 * Posts a new comment. postComment builds a form-style body from the client identifiers and the
 * public fields, signs it, sends it by POST with a PostCommentParser and reports through
 * PostCommentCallback. The fields are read when postComment runs, so they and callback must be set
 * first.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment;

import android.os.Handler;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.commonutil.MD5;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class PostCommentBox extends BpBox {
	private static final String SERVER_URL = "http://comment.service.example/cgi-bin/commitComment?";
	public long groupID;
	public long resourceID;
	public String content;
	public int isGag;
	public long userID; 
	public String userName;
	public String sessionID;
	public long timeStamp;
	public PostCommentCallback callback;

	public static interface PostCommentCallback {
		public void onPostCommentComplete(int errorCode, PostCommentResponse response);
	}

	public PostCommentBox(Handler handler, Object userTag) {
		super(handler, userTag);
	}
	/**
	 * userName and content are the only URL-encoded values. For example, content "a b&c" becomes
	 * "a+b%26c", whereas an unencoded '&' would start a new parameter. The order is fixed because
	 * the sign is computed over this exact string, encoded text included.
	 */
	private String buildPostContent(){
        String param = "versionCode=" + AndroidConfig.getVersionCode() 
                +"&productID=" + AndroidConfig.getProductId() 
                +"&peerID=" + AndroidConfig.getPeerid() 
                +"&partnerID=" + AndroidConfig.getPartnerId() 
                +"&versionName=" + AndroidConfig.getVersionName() 
                + "&clientOperationID=40" 
                + "&groupID=" + groupID
                + "&resourceID=" + resourceID
                + "&userID=" + userID
                + "&userName=" + URLEncoder.encode(userName)
                + "&sessionID=" + sessionID
                + "&isGag=" + isGag
                + "&content=" + URLEncoder.encode(content)
                + "&timeStamp=" + timeStamp;	
	   return param;
	}
	public int postComment() {
        String param = buildPostContent();
		// the parameters go in the body, only the sign goes in the URL
		String url = SERVER_URL + "sign=" + MD5.md5(param + "&SIGN_SALT_PLACEHOLDER");
		BpJSONParser parser = new PostCommentParser();
		// The body sent is the same string that was signed, so the server can recompute the digest
		// from it. Changing param after signing would break the match.
		BpDataLoader loader = new BpDataLoader(url, "POST",param,null,null,parser, 10000, 10000);
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errorCode, Object result,
					Map<String, List<String>> headers, BpDataLoader dataLoader) {
                // Success hands on the parsed response with code 0. Its rtn carries the server's
                // own result, and the status is set before the callback.
                if (errorCode == 0) {
                	setStatus(3);
            	    if(callback != null){
            	    	callback.onPostCommentComplete(errorCode, (PostCommentResponse)result);
            	    }
            		
                } else {
                    // Every loader failure collapses to NETWORK_ERROR with a null response.
                    setStatus(4);
                    if(callback != null){
                    	callback.onPostCommentComplete(CommentError.NETWORK_ERROR,null);
                    }
                }				

			}

		});
		setBpFuture(loader);
		return runBox(this);
	}

}
