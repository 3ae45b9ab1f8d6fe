/*
 * Requests the hot-tab recommendation list for one of four channel categories through
 * ChannelListBox and reports results to a caller's Handler. queryChannel stores the listener and
 * category on the client, then hands ChannelListBox the client's own handler, which was built with
 * a reference back to this client.
 */
package com.cyvolio.downloadprovider.frame.choice.channel.protocol;

import android.os.Handler;

import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListBox;

public class  ChannelClient {
	
	public static final int MSG_GOT_CHANNEL = 18000;
	
	private Handler mHandler;
	/**
	 * Replaced on each query, so only the latest caller receives results.
	 */
	Handler listener;
	int category;
	
	public ChannelClient(){
		mHandler = new ChannelResponseHandler(this);
	}
	
	// forwards a channel result to the listener, if one is set
	static void sendChannelMessage(ChannelClient client, int category, Object data){
		// The message uses MSG_GOT_CHANNEL for what, the category as arg1, 0 as arg2 and the data
		// as obj.
		if(client.listener != null)
			client.listener.obtainMessage(MSG_GOT_CHANNEL, category, 0, data).sendToTarget();
	}
	
	public void queryChannel(Handler listener,int category,int cacheTypeRequest){
		String chanelCategory;
		String tabKey;
		String selectCode;
		this.category = category;
		this.listener = listener;
		// Maps the ChannelRes TYPE_ constants to category strings. Any other value returns without
		// a request, although listener and category have already been stored.
		if(category == ChannelRes.TYPE_MOVIE){
			chanelCategory = ChannelListBox.CATEGORY_MOVIE;
		}
		else if(category == ChannelRes.TYPE_TV){
			chanelCategory = ChannelListBox.CATEGORY_TV;
		}
		else if(category == ChannelRes.TYPE_VARIETY){
			chanelCategory = ChannelListBox.CATEGORY_VARIETY;
		}
		else if(category == ChannelRes.TYPE_ANIME)
			chanelCategory = ChannelListBox.CATEGORY_ANIME;
		else
			return;
		tabKey = ChannelListBox.TAB_HOT;
		// The select code is "all_" followed by the category string.
		selectCode = "all_"+chanelCategory;
		ChannelListBox box =  new ChannelListBox(mHandler, category);
		box.getRecommendData(chanelCategory, tabKey, selectCode, cacheTypeRequest);
	}

}
