/*
 * JSON response holding only an integer status, read from the status key.
 */
package com.cyvolio.fileexplorer.api.encryption;

import com.michael.corelib.internet.core.ResponseBase;
import com.michael.corelib.internet.core.json.JsonProperty;

public class OkResponse extends ResponseBase {

	@JsonProperty("status")
	public int status;
	
}
