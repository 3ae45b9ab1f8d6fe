package com.cyvolio.downloadprovider.member.payment.bean;

/**
 * 游豆
 */
public class GameCoinBean {
	
	/** 状态*/
	public int status = -1;
	/** 游豆个数*/
	public int coin;
	/** 消息*/
	public String msg;
	
}
