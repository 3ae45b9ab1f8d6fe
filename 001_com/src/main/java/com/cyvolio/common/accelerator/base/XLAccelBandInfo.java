package com.cyvolio.common.accelerator.base;

import org.json.JSONObject;

/** The bandwidth a started speed-up gives, as the accelerator server describes it. */
public class XLAccelBandInfo {
	/** 1 for a started speed-up, as obtainBandInfo is asked for. */
	public int mMode;
	public int mBandwidth;
	public int mRemainTime;
	public JSONObject mRaw;
}
