package com.cyvolio.downloadprovider.frame.square.ui;

import com.cyvolio.downloadprovider.model.protocol.square.SquareResourceChannelInfo;

/** The tag of a channel cell of the square: the channel it opens. */
class SquareChannelTag {
	final SquareResourceChannelInfo channel;

	SquareChannelTag(SquareResourceChannelInfo channel) {
		this.channel = channel;
	}
}
