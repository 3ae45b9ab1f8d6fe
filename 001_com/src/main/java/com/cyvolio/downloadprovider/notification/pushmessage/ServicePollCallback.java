package com.cyvolio.downloadprovider.notification.pushmessage;

/** The push service keeps the new resource and, once its icon is there, shows the notification. */
class ServicePollCallback implements PollCallback {
	private final PushMessageService service;

	ServicePollCallback(PushMessageService service) {
		this.service = service;
	}

	@Override
	public void onPushMessage(PushMessage message) {
		service.pushData = message;
	}

	@Override
	public void onIconReady(String iconPath) {
		if (service.pushData != null && service.notifyHelper != null) {
			PushMessageService.notifyPushResult(service, iconPath);
		}
	}
}
