/*
 * Holds a type, force and recommendation-shown flags, and a begin/end time window.
 */
package com.cyvolio.downloadprovider.frame.thunder;

public class MugStrategy {
	public int mType;
	public boolean mForce;
	public boolean mRecommShowed;
	public long mBegintime;
	public long mEndtime;
	
	/**
	 * Force and recomm arrive as ints; any nonzero value, for example 2 or -1, becomes true.
	 */
	public MugStrategy(int type, int force, int recomm, long begin, long end) {
		mType = type;
		mForce = force != 0;
		mRecommShowed = recomm != 0;
		mBegintime = begin;
		mEndtime = end;
	}
}
