/*
 * GET request to privateFile.verify sending the device IMEI and the scode value, with the response
 * kept as a raw string.
 */
package com.cyvolio.fileexplorer.api.encryption;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.StringRawResponse;
import com.cyvolio.fileexplorer.api.FileExplorerRequestBase;

@HttpMethod("GET")
@RestMethodUrl("privateFile.verify")
@StringRawResponse
public class VerifyCodeRequest extends FileExplorerRequestBase<String> {
	
	@RequiredParam("IMEI")
	public String imei;
	
	/**
	 * Sent under the same scode key that ResetLockRequest uses.
	 */
	@RequiredParam("scode")
	public String scode;
	
}
