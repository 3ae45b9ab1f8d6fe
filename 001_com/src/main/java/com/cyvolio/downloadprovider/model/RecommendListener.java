package com.cyvolio.downloadprovider.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.WebSitesResult;

/**
 * Takes the recommended sites loaded from the network for a WebSiteInfoCacheController: stores
 * them in the category's cache, counts them in the category's cached count and hands the message
 * on to the controller's handler (arg2: the controller's source flag).
 */
final class RecommendListener extends Handler {
	private final WebSiteInfoCacheController controller;

	RecommendListener(WebSiteInfoCacheController controller) {
		super(Looper.getMainLooper());
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != GetRecommendSiteBox.MSG_RESULT || controller.context == null) {
			return;
		}
		BpToken token = (BpToken) msg.obj;
		controller.bpToken = token;
		if (msg.arg1 == 0 && token != null && token.mResult instanceof WebSitesResult) {
			WebSitesResult result = (WebSitesResult) token.mResult;
			controller.sitesResult = result;
			controller.totalCount = result.itemsCount;
			if (controller.insertCaches(result.sitesList)) {
				controller.cachedCount += result.sitesList.size();
				controller.context.getSharedPreferences("WebSiteInfoCacheController", Context.MODE_PRIVATE).edit()
						.putInt(WebSiteInfoCacheController.categories[controller.categoryIndex], controller.cachedCount).commit();
			}
		}
		if (controller.handler != null) {
			controller.handler.obtainMessage(msg.what, msg.arg1, controller.sourceFlag, token).sendToTarget();
		}
		WebSiteInfoCacheController.releaseReferences(controller);
	}
}
