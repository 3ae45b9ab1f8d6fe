package com.cyvolio.downloadprovider.base;

import com.cyvolio.downloadprovider.util.DebugLog;

/** DebugLog under the name the open-with screen uses. */
public class Logger extends DebugLog {
}
