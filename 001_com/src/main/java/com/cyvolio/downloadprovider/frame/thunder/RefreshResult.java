/*
 * Accumulates plugin data and the refresh, top and bottom times of one refresh pass. clearForNext
 * resets it so the same object can be reused.
 */
package com.cyvolio.downloadprovider.frame.thunder;

import java.util.ArrayList;

import com.cyvolio.downloadprovider.frame.thunder.RefreshMode;

public class RefreshResult {

	private long refreshTime;
	private long topTime = 0;
	private long bottomTime = 0;
	
	/**
	 * Created once and never replaced, so clearForNext empties this same list.
	 */
	private ArrayList<PluginData> plgs = new ArrayList<PluginData>();

	public void addPlg(PluginData plg) {
		plgs.add(plg);
	}
	
	/**
	 * Returns the internal list itself, so changes made by callers affect this result and are
	 * wiped by clearForNext.
	 */
	public ArrayList<PluginData> allPlgs() {
		return plgs;
	}

	/**
	 * Zeroes all three times and empties the plugin list; isTimeValid then reports false for both
	 * modes until a time is set again.
	 */
	public void clearForNext() {
		refreshTime = 0;
		topTime = 0;
		bottomTime = 0;
		plgs.clear();
	}

	
	public long getBottomTime() {
		return bottomTime;
	}

	public long getRefreshTime() {
		return refreshTime;
	}

	public long getTopTime() {
		return topTime;
	}

	/**
	 * TOP checks topTime and every other mode checks bottomTime. Only a value above zero counts,
	 * so 0 (default or after clear) or a negative time is invalid.
	 */
	public boolean isTimeValid(RefreshMode mode) {
		if (mode.equal(RefreshMode.TOP)) {
			return topTime > 0;
		} else {
			return bottomTime > 0;
		}
	}

	public void setBottomTime(long bottomTime) {
		this.bottomTime = bottomTime;
	}

	public void setRefreshTime(long refreshTime) {
		this.refreshTime = refreshTime;
	}

	public void setTopTime(long topTime) {
		this.topTime = topTime;
	}
}
