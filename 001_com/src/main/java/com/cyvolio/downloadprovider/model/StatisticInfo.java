package com.cyvolio.downloadprovider.model;

/**
 * The last answer of the speed ranking (StatisticManager keeps it): the text shown, the best speed
 * that was reported, and when (milliseconds).
 */
public class StatisticInfo {
	public String resultText;
	public long highestSpeed;
	public long updateTime;
}
