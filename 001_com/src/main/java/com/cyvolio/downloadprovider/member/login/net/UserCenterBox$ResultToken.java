package com.cyvolio.downloadprovider.member.login.net;

/**
 * 请求结果的返回对象 
 */
public final class  UserCenterBox$ResultToken{
		/**
		 * 返回的对象
		 */
		public Object mResultObj = null;
		/**
		 * 用户数据
		 */
		public String mUserData = null;			
	}
