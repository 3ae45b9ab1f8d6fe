/*
 * Holds the log tag prefix for remote-control messages.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.constant;

/**
 * 远程服务的日志标志
 * 
 */
public class RemoteCtrlLog {
	public static final String TAG_PREFIX = "xl_remotectrl--->";
}
