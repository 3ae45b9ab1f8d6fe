/*
 * Holds the delete reply; the two IDs are set only when mRtn is 0.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

public class DeleteGroupResourceResponse {
	public int mRtn;
	public String mErrorReason;
	public long mGroupId;
	public long mResourceId;
}
