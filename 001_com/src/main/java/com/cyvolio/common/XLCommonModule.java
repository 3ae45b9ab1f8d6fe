package com.cyvolio.common;

/** Settings of the common module; sBuildType is the app's build type ("release" turns on the crash reporting of pooled threads), unset unless the app sets it. */
public class XLCommonModule {
	public static String sBuildType;
}
