/*
 * JSON response carrying a mail address and a password, mapped from the mail and password keys.
 */
package com.cyvolio.fileexplorer.api.encryption;

import com.michael.corelib.internet.core.ResponseBase;
import com.michael.corelib.internet.core.json.JsonProperty;

public class GetLockResponse extends ResponseBase {

	@JsonProperty("mail")
	public String mail;
	
	@JsonProperty("password")
	public String password;
	
}
