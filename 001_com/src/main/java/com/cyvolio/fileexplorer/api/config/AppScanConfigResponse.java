/*
 * Holds the scan-config response: the dataList object as ScanConfig, which declares no fields, and
 * the maxOpver string.
 */
package com.cyvolio.fileexplorer.api.config;

import com.michael.corelib.internet.core.ResponseBase;
import com.michael.corelib.internet.core.json.JsonProperty;

public class AppScanConfigResponse extends ResponseBase {
	
	@JsonProperty("dataList")
	public ScanConfig scanConfig;
	
	@JsonProperty("maxOpver")
	public String maxOpver;

	public static final class ScanConfig {
		
	}
   
}
