/*
 * Wraps the list of push-show channel items that parsePushShow builds.
 */
package com.cyvolio.downloadprovider.frame.thunder.logic;

import com.cyvolio.downloadprovider.frame.thunder.DataCommon;

import java.util.List;

public class ThunderTabParser$PushShowRet{
	List<DataCommon> items;
}
