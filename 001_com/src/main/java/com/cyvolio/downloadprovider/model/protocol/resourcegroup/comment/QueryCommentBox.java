/*
 * Fetches one page of comments for a group resource. queryComment builds a GET URL from the client
 * identifiers, the caller-set paging fields and the fixed page size, runs it with a
 * QueryCommentParser and reports through QueryCommentCallback. Paging state lives only in
 * curOldestTimestamp and curOldestRecordID, which the caller sets before each call, and the
 * response carries the server's isEnd flag.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment;

import android.os.Handler;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import java.util.List;
import java.util.Map;

public class QueryCommentBox extends BpBox {
	private static final int QUERY_NUM = 20;// 查询的最大个数,目前默认为20。
	private static final String SERVER_URL = "http://comment.service.example/cgi-bin/queryComment?";
	public long userID; 
	public long groupID;
	public long resourceID;
	public long curOldestTimestamp;
	public String curOldestRecordID;
	public QueryCommentCallback callback;

	public static interface QueryCommentCallback {
		public void onQueryCommentComplete(int errorCode,QueryCommentResponse response);
	}
	public static int fake = 0;
	public QueryCommentBox(Handler handler, Object userTag) {
		super(handler, userTag);
	}
	/**
	 * Unlike the other boxes, the base URL is part of this string and no sign is added. Values go
	 * in unencoded, so a null curOldestRecordID appears as "&curOldestRecordID=null".
	 */
	private String buildGetUrl(){
        String param = SERVER_URL + "versionCode=" + AndroidConfig.getVersionCode() 
                +"&productID=" + AndroidConfig.getProductId() 
                +"&peerID=" + AndroidConfig.getPeerid() 
                +"&partnerID=" + AndroidConfig.getPartnerId() 
                +"&versionName=" + AndroidConfig.getVersionName() 
                + "&userID=" + userID
                + "&groupID=" + groupID
                + "&resourceID=" + resourceID                
                + "&curOldestTimestamp=" + curOldestTimestamp
                + "&curOldestRecordID=" + curOldestRecordID
                + "&num=" + QUERY_NUM;		
		return param;
	}    
	public int queryComment() {
        String strUrl = buildGetUrl();
        BpJSONParser parser = new QueryCommentParser();
        BpDataLoader loader = new BpDataLoader(strUrl, "GET",null,null,null,parser, 10000, 10000);
        loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
            @Override
            public void onComplete(int errorCode, Object result,
                    Map<String, List<String>> headers, BpDataLoader dataLoader) {
                // Code 0 passes the parsed page on with the status already set, and the callback
                // must still check rtn.
                if (errorCode == 0) {
                	setStatus(3);
                	if(callback != null){
                		callback.onQueryCommentComplete(errorCode,(QueryCommentResponse)result);
                	}
                    
                } else {
                	// Any loader failure is reported as NETWORK_ERROR with a null response.
                	setStatus(4);
                	if(callback != null){
                		callback.onQueryCommentComplete(CommentError.NETWORK_ERROR,null);
                	}
                }               

            }

        });
        setBpFuture(loader);
        return runBox(this); 	
	}

}
