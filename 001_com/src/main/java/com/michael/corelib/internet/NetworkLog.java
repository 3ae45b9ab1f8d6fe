/*
 * Debug-only logging wrappers that forward to CoreConfig.LOGD when CoreConfig.DEBUG is set and
 * swallow any exception the logger throws.
 */
package com.michael.corelib.internet;

import com.michael.corelib.config.CoreConfig;

public class NetworkLog {
	
	public static void LOGD(String msg){
		if (CoreConfig.DEBUG) {
			try {
				CoreConfig.LOGD(msg);
			}catch (Exception e){
				// logging failures are ignored
			}
		}
	}

	public static void LOGD(String msg, Throwable tr){
		if (CoreConfig.DEBUG) {
			try {
				CoreConfig.LOGD(msg, tr);
			} catch (Exception e){
				// logging failures are ignored
			}
		}
	}


}
