package com.cyvolio.downloadprovider.reader;

import android.os.Handler;
import android.os.Looper;

/** The data manager's main-thread handler: the catalog requests answer on it. */
class DataManagerHandler extends Handler {
	DataManagerHandler(XLReaderDataManager manager) {
		super(Looper.getMainLooper());
	}
}
