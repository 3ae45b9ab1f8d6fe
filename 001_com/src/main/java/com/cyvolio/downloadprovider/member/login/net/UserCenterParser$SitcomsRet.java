package com.cyvolio.downloadprovider.member.login.net;

import com.cyvolio.downloadprovider.model.BookedSitcom;

import java.util.List;

/** 
 * 获取电视剧列表的返回数据
 */
public class UserCenterParser$SitcomsRet{
	/**
	 * 服务器时间 
	 */
	public long time;
	/**
	 * 返回的电视剧列表 
	 */
	public List<BookedSitcom> list;
}
