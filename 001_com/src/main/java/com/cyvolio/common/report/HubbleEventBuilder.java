package com.cyvolio.common.report;

/** Makes the StatEvents of the statistics reports. */
public class HubbleEventBuilder {
	public static StatEvent build(String eventId, String attribute) {
		return StatEvent.build(eventId, attribute);
	}
}
