package com.cyvolio.downloadprovider.app;

/**
 * The hot-resource and recommended-topic pages' loading, page and error views follow their page:
 * loading while it loads, the page once shown, the error view (with its refresh) when it fails.
 */
final class RecommendWebListener implements WebContainer.WebListener {
	private final RecommendWebActivity hotResources;
	private final ResourceRecommendWebActivity topics;

	RecommendWebListener(RecommendWebActivity activity) {
		hotResources = activity;
		topics = null;
	}

	RecommendWebListener(ResourceRecommendWebActivity activity) {
		hotResources = null;
		topics = activity;
	}

	@Override
	public void onPageStarted(String url) {
		if (hotResources != null) {
			hotResources.showLoadingView();
		} else {
			topics.showLoadingView();
		}
	}

	@Override
	public void onPageFinished(String url) {
		if (hotResources != null) {
			hotResources.showWebView();
		} else {
			topics.showWebView();
		}
	}

	@Override
	public void onPageFailed(int errorCode, String description) {
		if (hotResources != null) {
			hotResources.showErrorView();
		} else {
			topics.showErrorView();
		}
	}
}
