package com.cyvolio.downloadprovider.app.ui.metro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.model.SiteDatabase;
import com.cyvolio.downloadprovider.model.SiteEntry;
import com.cyvolio.downloadprovider.model.protocol.resource.ResourceInfo;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.SiteInfo;
import com.cyvolio.downloadprovider.model.protocol.website.SiteListResponse;
import com.cyvolio.downloadprovider.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The resources tile's data: the recommended sites of a first visit (those not stored yet join the
 * user's sites, the visit remembered as "__IsFirstTime" NO) or the stored sites; at most maxSites
 * of them, at random, become the tile's items, which then start playing. A loaded icon joins its
 * item.
 */
final class SitesDataHandler extends Handler {
	final XLMetroViewResoures view;

	SitesDataHandler(XLMetroViewResoures view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case GetRecommendSiteBox.MSG_RESULT: {
			SiteListResponse response = msg.arg1 == 0 ? SiteListResponse.fromToken(msg.obj, 1) : null;
			if (response == null) {
				break;
			}
			List resources = new ArrayList();
			for (Object item : response.sites) {
				SiteInfo site = (SiteInfo) item;
				if (!SiteDatabase.getInstance(view.getContext()).hasUrl(site.url)) {
					SiteDatabase.getInstance(view.getContext())
							.addSite(new SiteEntry(site.name, site.logo, site.url, site.description, 0, 1).toRecord());
				}
				ResourceInfo resource = new ResourceInfo();
				resource.name = site.name;
				resource.url = site.url;
				resource.iconUrl = site.logo;
				resource.category = site.category;
				resources.add(resource);
			}
			view.getContext().getSharedPreferences("__IsFirstTime", Context.MODE_PRIVATE).edit()
					.putString("__IsFirstTime", "NO").commit();
			view.addResources(resources);
			show();
			break;
		}
		case LoadSitesThread.MSG_SITES_READ:
			if (view.pendingSites == null || view.pendingSites.isEmpty()) {
				view.requestWebSites();
			} else {
				view.addResources(view.pickRandomSites(view.pendingSites));
				show();
			}
			break;
		case BitmapLoader.MSG_BITMAP_LOADED: {
			BitmapLoader.Result result = (BitmapLoader.Result) msg.obj;
			if (result.bitmap != null && result.index >= 0 && result.index < view.itemList.size()) {
				((SiteItemData) view.itemList.get(result.index)).icon = result.bitmap;
			}
			break;
		}
		default:
			break;
		}
	}

	private void show() {
		view.buildItemList();
		if (!view.stopped) {
			view.startPlaying(0);
		}
	}
}
