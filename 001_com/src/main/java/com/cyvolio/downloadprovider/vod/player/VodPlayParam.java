package com.cyvolio.downloadprovider.vod.player;

import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;

/**
 * A video to play (VodUtil.play) set by its fields: its title and address (urlType 1 a web
 * address, 2 a task's), format and quality.
 */
public class VodPlayParam extends VodProtocolBaseRequest {
	public String title;
	public String url;
	public int urlType;
	public VodVideoFormat format;
	public VodQuality quality;

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getUrl() {
		return url;
	}
}
