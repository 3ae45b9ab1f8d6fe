package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.common.MessageCallback;

/** Receives the results a DataObserver hands on (handleMessage). */
public interface DataCallback extends MessageCallback {
}
