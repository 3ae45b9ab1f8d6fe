package com.cyvolio.downloadprovider.model.protocol.report;

import java.util.LinkedHashMap;
import java.util.Map;

/** The values of one statistics report, put together with a ReportParamsBuilder. */
public class ReportParams {

	public static class ReportParamsBuilder {
		private final Map<String, String> mValues = new LinkedHashMap<String, String>();

		public static ReportParamsBuilder create() {
			return new ReportParamsBuilder();
		}

		/** A null value is sent as an empty string. */
		public ReportParamsBuilder put(String key, Object value) {
			mValues.put(key, value == null ? "" : String.valueOf(value));
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<String, String>(mValues);
		}
	}
}
