package com.cyvolio.downloadprovider.app;

/** After NewNoSearchResultActivity closes: lets go of its apps and their icons. */
final class ImageCleanupTask implements Runnable {
	private final NewNoSearchResultActivity activity;

	ImageCleanupTask(NewNoSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.iconOne = null;
		activity.iconTwo = null;
		activity.appList.clear();
		activity.selectedFlags.clear();
	}
}
