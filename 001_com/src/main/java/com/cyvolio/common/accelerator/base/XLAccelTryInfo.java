package com.cyvolio.common.accelerator.base;

/** How many speed-up trials the user has left, and how long each lasts. */
public class XLAccelTryInfo {
	public int mNumOfTry;
	public int mTryDuration;
}
