// Stand-in for the cloud-play SDK (the member cloud-play service), which can't be had.
package com.cyvolio.common.yunbo;

/** Who uses the cloud-play service: the signed-in member. */
public class XLYB_INITDATA {
	public long userId;
	public String userSessionId;
	public int userVipLevel;
}
