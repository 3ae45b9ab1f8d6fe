package com.cyvolio.downloadprovider.model.protocol.group.resource;

/** The answer to a deletion: resultCode 0 when the resource left the group. */
public class DeleteResourceResult {
	public int resultCode;
	public String message;
}
