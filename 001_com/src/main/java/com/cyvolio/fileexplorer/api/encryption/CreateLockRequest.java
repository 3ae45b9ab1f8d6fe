/*
 * GET request to privateFile.create sending mail, password and IMEI, with the response read as a
 * raw string rather than a parsed object.
 */
package com.cyvolio.fileexplorer.api.encryption;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.StringRawResponse;
import com.cyvolio.fileexplorer.api.FileExplorerRequestBase;

@HttpMethod("GET")
@RestMethodUrl("privateFile.create")
@StringRawResponse
public class CreateLockRequest extends FileExplorerRequestBase<String> {
	
	@RequiredParam("mail")
	public String mail;
	
	@RequiredParam("password")
	public String password;
	
	/**
	 * The field imei is sent under the parameter name IMEI.
	 */
	@RequiredParam("IMEI")
	public String imei;
	
}
