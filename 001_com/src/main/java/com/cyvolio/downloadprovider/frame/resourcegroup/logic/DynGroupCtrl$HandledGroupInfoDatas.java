/*
 * Result of DynGroupCtrl.handleModeDownGroupData: the wrapped rows plus the count of those newer
 * than the previous top id.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.logic;

import java.util.List;

public class DynGroupCtrl$HandledGroupInfoDatas {

	public List<ResourceDynData> mResourceDynDatas;
	public int newInfoNum;
	final DynGroupCtrl owner;

	public DynGroupCtrl$HandledGroupInfoDatas(DynGroupCtrl ctrl){
		super();
		this.owner = ctrl;
	}

}
