package com.cyvolio.downloadprovider.adhoc.group;

import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.IGroupStatusListener;

/** What a failed group's code means (IGroupStatusListener's ADHOC_GROUP_FAILED_*), for the log. */
public class AdhocErrors {

	public static String getErrorDescription(int errorCode) {
		switch (errorCode) {
		case IGroupStatusListener.ADHOC_GROUP_FAILED_UNINITED:
			return "network not initialized";
		case IGroupStatusListener.ADHOC_GROUP_FAILED_PARAMETERS_ERROR:
			return "bad parameters";
		case IGroupStatusListener.ADHOC_GROUP_FAILED_LOCAL_ALREADY_IN_GROUP:
			return "already in a group";
		case IGroupStatusListener.ADHOC_GROUP_FAILED_ALREADY_REACHED_MAX_MEMBERS:
			return "group is full";
		case IGroupStatusListener.ADHOC_GROUP_FAILED_OWNER_REFUSE_YOU:
			return "owner refused";
		case IGroupStatusListener.ADHOC_GROUP_FAILED_NETWORK_ERROR:
			return "network error";
		case IGroupStatusListener.ADHOC_GROUP_FAILED_TIMEOUT:
			return "timed out";
		case IGroupStatusListener.ADHOC_GROUP_FAILED_OWNER_DIMISS:
			return "owner dissolved the group";
		default:
			return "unknown error " + errorCode;
		}
	}
}
