package com.cyvolio.downloadprovider.vod.player;

/** The format a video is asked to play in. */
public enum VodVideoFormat {
	flv
}
