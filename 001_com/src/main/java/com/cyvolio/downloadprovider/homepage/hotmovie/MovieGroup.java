package com.cyvolio.downloadprovider.homepage.hotmovie;

import com.cyvolio.downloadprovider.frame.choice.channel.protocol.ChannelRes;

import java.util.List;

/** One channel's row of the hot movie screen: its title and its items. */
final class MovieGroup {
	String title;
	final List<ChannelRes> items;

	MovieGroup(String title, List<ChannelRes> items) {
		this.title = title;
		this.items = items;
	}
}
