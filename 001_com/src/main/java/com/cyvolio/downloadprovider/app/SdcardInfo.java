package com.cyvolio.downloadprovider.app;

import android.content.Context;

/** One storage that ChooseSDcardActivity offers: 1 the phone's own, 2 an external card. */
final class SdcardInfo {
	final Context context;
	final int type;
	final String path;
	final String name;

	SdcardInfo(Context context, int type, String path, String name) {
		this.context = context;
		this.type = type;
		this.path = path;
		this.name = name;
	}
}
