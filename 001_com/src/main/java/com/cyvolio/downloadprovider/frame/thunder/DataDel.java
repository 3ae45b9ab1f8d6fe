/*
 * Holds a type, an id, a recommendation time and an operation time, all set by the single
 * constructor.
 */
package com.cyvolio.downloadprovider.frame.thunder;

public class DataDel {

	public int type;
	public String id;
	public long recomTime;
	public long optTime;
	
	public DataDel(int type, String id, long recomTime, long optTime) {
		this.type = type;
		this.id = id;
		this.recomTime = recomTime;
		this.optTime = optTime;
	}
}
