/*
 * Sniff results split into day, week and month lists with their counts; getTotoalCount sums the
 * three counts.
 */
package com.cyvolio.downloadprovider.model.protocol.sniff;

import java.util.List;

public class SniffResult {
	public List<ResourceInfo> dayList;
	public List<ResourceInfo> weekList;
	public List<ResourceInfo> monthList;
	
	public int dcount;
	public int mcount;
	public int wcount;

	/***
	 * 返回资源总数
	 */
	public int getTotoalCount(){
		return dcount+wcount+mcount;
	}

}
