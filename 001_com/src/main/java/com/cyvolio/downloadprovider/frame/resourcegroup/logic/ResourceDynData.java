/*
 * Tagged feed row: mType holds one of the TYPE_ constants and mData the object of that kind.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.logic;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;

public class ResourceDynData
{
	public static final int TYPE_GROUP = 3;
	public static final int TYPE_INTEREST_GROUP = 4;
	public static final int TYPE_MOVICE = 0;
	public static final int TYPE_RELATIVE_RECOMM = 2;
	public static final int TYPE_TV = 1;
	public Object mData;
	public int mType;

	public ResourceDynData()
	{
	}

	public ResourceDynData(int type, Object data)
	{
		this.mType = type;
		this.mData = data;
	}

	/**
	 * Rows are equal when both hold a GroupResourceInfo with the same mResourceID, whatever their
	 * type; otherwise Object identity decides.
	 */
	public final boolean equals(Object object)
	{
		if ((object instanceof ResourceDynData))
		{
			ResourceDynData other = (ResourceDynData) object;
			if ((this.mData != null) && ((this.mData instanceof GroupResourceInfo)) && (other.mData != null) && ((other.mData instanceof GroupResourceInfo)) && (((GroupResourceInfo) other.mData).mResourceID == ((GroupResourceInfo) this.mData).mResourceID))
				return true;
		}
		return super.equals(object);
	}
}
