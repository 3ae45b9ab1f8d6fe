/*
 * Maps a JSON error body onto fields: a numeric code, an error string, readable text and a retry
 * delay in seconds.
 */
package com.cyvolio.fileexplorer.api.base;

import com.michael.corelib.internet.core.ResponseBase;
import com.michael.corelib.internet.core.json.JsonProperty;

public class JsonErrorResponse extends ResponseBase {
	
	@JsonProperty("error_code")
	public int errorCode;
	
	@JsonProperty("error")
	public String error;
	
	@JsonProperty("error_text")
	public String errorMsg;
	
	@JsonProperty("error_retry_seconds")
	public int retrySeconds;
	
}
