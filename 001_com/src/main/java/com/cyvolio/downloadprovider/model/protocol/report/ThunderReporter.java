package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.common.report.StatEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reports an event described field by field (module = event id, eventKey = what happened), through StatReporter. */
public class ThunderReporter {

	public static class ReportEvent {
		public String module;
		public String eventName;
		public String eventKey;
		public final Map<String, Object> params = new LinkedHashMap<String, Object>();

		/** type: how the value is meant (the callers pass 3); the value is sent as text. */
		public void addParam(String key, Object value, int type) {
			params.put(key, value);
		}
	}

	/** now: send at once rather than batched; the statistics SDK batches either way. */
	public static void report(ReportEvent event, boolean now) {
		StatEvent e = StatEvent.build(event.module, event.eventKey != null ? event.eventKey : event.eventName);
		for (Map.Entry<String, Object> p : event.params.entrySet()) {
			e.add(p.getKey(), p.getValue());
		}
		StatReporter.report(e);
	}
}
