package com.cyvolio.downloadprovider.vod.player;

/** The quality a video is asked to play at. */
public enum VodQuality {
	normal
}
