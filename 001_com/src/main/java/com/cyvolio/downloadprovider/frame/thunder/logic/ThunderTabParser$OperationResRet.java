/*
 * Holds parsed operation-resource templates plus the refresh, top and bottom server times sent
 * with them.
 */
package com.cyvolio.downloadprovider.frame.thunder.logic;

import com.cyvolio.downloadprovider.frame.thunder.DataOperationRes;

import java.util.List;

public class ThunderTabParser$OperationResRet {
	public List<DataOperationRes> opRes;
	public long refreshTime;
	public long topServerTime;
	public long bottomServerTime;
}
