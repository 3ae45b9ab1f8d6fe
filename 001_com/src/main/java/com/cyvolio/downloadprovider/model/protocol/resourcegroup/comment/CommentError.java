/*
 * Holds the error code every comment box reports when its loader fails.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment;

public class CommentError {
	public static int NETWORK_ERROR = 1;
}
