package com.cyvolio.downloadprovider.frame.choice.channel.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.frame.choice.ChoiceTemplateType;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListBox;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel list server's answer to ChannelClient.queryChannel: each listed title becomes a
 * channel template item (ChannelRes of the asked category), and the list goes to the latest caller
 * (null when the request failed).
 */
class ChannelResponseHandler extends Handler {
	private final ChannelClient client;

	ChannelResponseHandler(ChannelClient client) {
		super(Looper.getMainLooper());
		this.client = client;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ChannelListBox.MSG_RECOM_SUCC) {
			ChannelClient.sendChannelMessage(client, msg.arg1, toChannelRes((ChannelListItem) msg.obj, msg.arg1));
		} else if (msg.what == ChannelListBox.MSG_RECOM_FAIL) {
			ChannelClient.sendChannelMessage(client, msg.arg1, null);
		}
	}

	private static List<ChannelRes> toChannelRes(ChannelListItem item, int category) {
		List<ChannelRes> result = new ArrayList<ChannelRes>();
		if (item == null || item.mInfoList == null) {
			return result;
		}
		for (ChannelListItem.InfoItem info : item.mInfoList) {
			ChannelRes res = new ChannelRes(info.mPic, info.mTitle, info.mSource, info.mDetailUrl,
					(float) info.mScore, ChoiceTemplateType.TEMPLATE_CHANNEL);
			res.mId = info.mId;
			res.mType = category;
			result.add(res);
		}
		return result;
	}
}
