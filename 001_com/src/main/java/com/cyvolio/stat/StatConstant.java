/*
 * Compile-time logging switches: debug output off, error and info logging on.
 */
package com.cyvolio.stat;

public interface StatConstant {

	public static final boolean DEBUG = false;

	public static final boolean LOGD_ENABLED = false;// Debug

	public static final boolean LOGE_ENABLED = true;// Error

	public static final boolean LOGI_ENABLED = true;// Info
}
