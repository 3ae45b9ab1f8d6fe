package com.cyvolio.downloadprovider.model;

import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.WebSitesResult;

/**
 * Reads the controller's page of recommended sites from the category's cache and hands it to the
 * controller's handler as a GetRecommendSiteBox result (arg1 0, arg2 the source flag).
 */
final class CacheLoadTask implements Runnable {
	private final WebSiteInfoCacheController controller;

	CacheLoadTask(WebSiteInfoCacheController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		WebSitesResult result = new WebSitesResult();
		result.sitesList.addAll(ThunderDatabaseProvider.getInstance(controller.context)
				.queryWebSiteInfoCacheItems(controller.categoryIndex, controller.page, controller.pageSize));
		result.itemsCount = controller.cachedCount;
		BpToken token = new BpToken();
		token.mResult = result;
		controller.sitesResult = result;
		controller.bpToken = token;
		if (controller.handler != null) {
			controller.handler.obtainMessage(GetRecommendSiteBox.MSG_RESULT, 0, controller.sourceFlag, token).sendToTarget();
		}
		WebSiteInfoCacheController.releaseReferences(controller);
	}
}
