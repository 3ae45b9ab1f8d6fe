package com.cyvolio.downloadprovider.frame.expand;

/**
 * 迅雷七 登录成功的回调接口
 *
 */
public interface Expand$OnFinishLoginFromXunlei7Listener {
	/**
	 * 完成
	 *
	 * @param userName 用户名
	 */
	void onFinishLogin(String userName);
}
