/*
 * Supplies a fixed multipart boundary string; the end form adds two more leading dashes.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.util;

public class RemoteUtil
{
	public static String getBoundaryStart()
	{
		return "-----------------------------18dd358308bf";
	}

	public static String getBoundaryEnd()
	{
		return "--" + getBoundaryStart();
	}
}
