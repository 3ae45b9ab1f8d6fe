package com.cyvolio.downloadprovider.share;

import android.app.Activity;
import android.content.Intent;

import com.cyvolio.common.androidutil.XLFileProvider;
import com.cyvolio.downloadprovider.R;

import java.util.HashMap;

/**
 * Shares a picture with a text to a weibo: the text is the kind's template ("shareall": the whole
 * statistics, "sharetask": one task) filled with the params, and both go to the apps that take a
 * shared picture (Android's chooser). Mode 9 is Sina weibo, 8 Tencent weibo.
 */
public class ShareSender {
	public static final int MODE_TENCENT = 8;
	public static final int MODE_SINA = 9;

	public static void share(Activity activity, int mode, String kind, String imagePath, HashMap params) {
		String text;
		if ("sharetask".equals(kind)) {
			text = activity.getString(R.string.weibo_share_task, params.get("head"), params.get("filename"),
					params.get("filesize"), params.get("taskhispeed"));
		} else {
			text = activity.getString(R.string.weibo_share_all, params.get("head"), params.get("allhispeed"),
					params.get("exceed"), params.get("downcounts"));
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/jpeg");
		send.putExtra(Intent.EXTRA_TEXT, text);
		send.putExtra(Intent.EXTRA_STREAM, XLFileProvider.getUriFromPath(activity, imagePath));
		send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(send,
				activity.getString(mode == MODE_SINA ? R.string.weibo_share_sina : R.string.weibo_share_tencent)));
	}
}
