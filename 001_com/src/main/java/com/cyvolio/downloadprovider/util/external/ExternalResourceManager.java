package com.cyvolio.downloadprovider.util.external;

import android.app.Activity;

import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.vod.VodUtil;
import com.cyvolio.downloadprovider.vod.player.VodPlayParam;
import com.cyvolio.downloadprovider.web.core.UrlParser;

/**
 * Plays or downloads another site's resource: its address is played in the app's player, or its
 * links become tasks of the screen (a ThunderTask); callback hears when that is done.
 */
public class ExternalResourceManager {
	private static final ExternalResourceManager sInstance = new ExternalResourceManager();

	/** Told once the resource was handed on: success false when it had nothing to play or fetch. */
	public interface Callback {
		void onDone(boolean success);
	}

	public static ExternalResourceManager getInstance() {
		return sInstance;
	}

	public void download(String source, Activity activity, ExternalResource resource, Callback callback) {
		boolean ok = resource.url != null && !UrlParser.parseUrls(resource.url).isEmpty()
				&& activity instanceof ThunderTask;
		if (ok) {
			((ThunderTask) activity).createTasks(UrlParser.parseUrls(resource.url), null, 30, source);
		}
		callback.onDone(ok);
	}

	public void play(String source, Activity activity, ExternalResource resource, Callback callback) {
		boolean ok = resource.url != null && resource.url.length() > 0;
		if (ok) {
			VodPlayParam param = new VodPlayParam();
			param.title = resource.title;
			param.url = resource.url;
			param.urlType = 1;
			VodUtil.getInstance().play(activity, param);
		}
		callback.onDone(ok);
	}
}
