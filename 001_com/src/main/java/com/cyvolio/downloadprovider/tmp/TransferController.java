package com.cyvolio.downloadprovider.tmp;

/**
 * Keeps TMPService running while the transfer screens are used: a transfer screen that comes to
 * the front starts the service when it is not running.
 */
final class TransferController {
	private static boolean serviceRunning;

	private TransferController() {
	}

	static void onServiceCreate() {
		serviceRunning = true;
	}

	static void onServiceDestroy() {
		serviceRunning = false;
		TMPService.sRemoteService = null;
	}

	static void onActivityResume() {
		if (!serviceRunning) {
			TMPService.startService2();
		}
	}

	static boolean isServiceRunning() {
		return serviceRunning;
	}
}
