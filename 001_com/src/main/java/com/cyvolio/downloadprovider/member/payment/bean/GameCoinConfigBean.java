/*
 * Serializable coin exchange config: a status, two coin counts, a title, the exchange button's
 * text and link, a default text, and the key used to pass it as an extra.
 */
package com.cyvolio.downloadprovider.member.payment.bean;

import java.io.Serializable;

/**
 * 游豆换购配置
 *
 */

public class GameCoinConfigBean implements Serializable{

	private static final long serialVersionUID = 3848374753L;
	/** extra值*/
	public static final String S_EXTRA_COIN_CONFIG = "extra_coin_config";
	/** 状态*/
	public int status;
	public int baijinCoin;
	public int superCoin;
	/** title*/
	public String coinTitle;
	/** 换购按钮 文字信息*/
	public String btnTitle;
	/** 换购按钮 链接*/
	public String btnUrl;
	/** 默认文字*/
	public String defaultTitile;
	
}
