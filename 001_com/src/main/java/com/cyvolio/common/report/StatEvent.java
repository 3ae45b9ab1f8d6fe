package com.cyvolio.common.report;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One statistics event: an event id, the attribute (what happened) and its extra values, in the
 * order they were added. StatReporter sends it.
 */
public class StatEvent {
	public final String mEventId;
	public final String mAttribute;
	public final Map<String, String> mExtras = new LinkedHashMap<String, String>();

	public StatEvent(String eventId, String attribute) {
		mEventId = eventId;
		mAttribute = attribute;
	}

	public static StatEvent build(String eventId, String attribute) {
		return new StatEvent(eventId, attribute);
	}

	/** A null value is sent as an empty string. */
	public StatEvent add(String key, Object value) {
		mExtras.put(key, value == null ? "" : String.valueOf(value));
		return this;
	}

	@Override
	public String toString() {
		return mEventId + "/" + mAttribute + mExtras;
	}
}
