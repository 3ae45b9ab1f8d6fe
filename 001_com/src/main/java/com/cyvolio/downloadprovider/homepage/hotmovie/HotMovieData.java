/*
 * Pairs a title with a list of channel resources, with the list held as a plain Object.
 */
package com.cyvolio.downloadprovider.homepage.hotmovie;

import com.cyvolio.downloadprovider.frame.choice.channel.protocol.ChannelRes;

import java.util.List;

public class HotMovieData {

	public String mTitle;
	public Object mData;
	
	public HotMovieData(String title, List<ChannelRes> data) {
		mTitle = title;
		mData = data;
	}
	
}
