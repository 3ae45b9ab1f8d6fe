// Stand-in for the cloud-play SDK (the member cloud-play service), which can't be had.
package com.cyvolio.common.yunbo;

/** A video the member played in the cloud: its name, address and when it was played (ms). */
public class XLYB_VIDEOINFO {
	public String name;
	public String playUrl;
	public long playTime;
}
