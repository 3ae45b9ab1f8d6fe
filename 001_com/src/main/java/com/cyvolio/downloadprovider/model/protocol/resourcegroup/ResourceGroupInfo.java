package com.cyvolio.downloadprovider.model.protocol.resourcegroup;

import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource group as the square and the dynamic list show it: the group, plus the resources
 * shown with it (items) and where the list continues after them (cursorId).
 */
public class ResourceGroupInfo extends SquareResourceGroup {
	private static final long serialVersionUID = 1L;

	public long cursorId;
	public final List<Object> items = new ArrayList<Object>();
}
