package com.cyvolio.downloadprovider.notification.pushmessage;

import com.cyvolio.downloadprovider.notification.pushmessage.client.resp.PushMsgResult;
import com.cyvolio.downloadprovider.url.DownData;

import java.util.List;

/** One pushed resource as the push server sent it: what the notification shows and opens. */
public class PushMessage {
	public int resId;
	public long resTime;
	public String resType;
	public String title;
	public String content;
	public String iconUrl;
	public String url;
	/** 1 when the resource comes with sniffed files (snifferList). */
	public int sniffer;
	public List<DownData> snifferList;

	static PushMessage from(PushMsgResult result) {
		PushMessage message = new PushMessage();
		message.resId = result.resource_id;
		message.resTime = result.resource_time;
		message.resType = result.resource_type;
		message.title = result.title;
		message.content = result.desc;
		message.iconUrl = result.icon_url;
		message.url = result.page_url;
		message.sniffer = result.is_sniffer;
		message.snifferList = result.mSnifferList;
		return message;
	}
}
