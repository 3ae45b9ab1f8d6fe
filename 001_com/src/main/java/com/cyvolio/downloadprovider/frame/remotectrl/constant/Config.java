/*
 * Holds the Android client type as a string and as a number.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.constant;

/**
 * 远程服务相关配置
 * 
 */
public class Config {
	public static String CLIENT_TYPE_ANDROID = "shoulei_android";
	public static final int CT_ANDROID = 10;
}
