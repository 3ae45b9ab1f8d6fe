package com.cyvolio.downloadprovider.model.protocol.resourceweibo;

/**
 * 资源微博的用户信息类
 */
public class ResourceWeiboUserInfo {
	/**
	 * 粉呗爱播数量
	 */
	public int loveResourceNum;
	/**
	 * 粉呗关注粉呗数量
	 */
	public int followNum;
}
