/*
 * Holds a public static debug flag and three log entry points taking a tag and message, whose
 * bodies are empty, so every call returns without effect.
 */
package com.duanqu.qupai.minisdk.util;

public class DebugUtil{
	public static boolean debug = true;
	public static void logE(String tag,String msg){
	}
	public static void logW(String tag,String msg){
	}
	public static void logI(String tag,String msg){
	}
}
