package com.cyvolio.downloadprovider.member.login.net;

/**
 * 解析用户中心返回的数据
 */
public final class UserCenterParser {
	
}
