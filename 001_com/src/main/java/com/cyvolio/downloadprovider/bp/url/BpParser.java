package com.cyvolio.downloadprovider.bp.url;

/**
 * Turns a response body into the object a BpDataLoader hands to its listener. getErrCode() is
 * the code the listener receives: 0 for a good answer, 1000 for a body that can't be read, or
 * the server's own code where a parser keeps it.
 */
public interface BpParser {
	int ERR_BAD_DATA = 1000;

	Object parse(byte[] data);

	int getErrCode();
}
