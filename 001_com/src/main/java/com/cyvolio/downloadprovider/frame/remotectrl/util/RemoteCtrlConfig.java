/*
 * Constants shared by the remote-control screens: the intent extra keys for a device's peer id and
 * name, a task-creation URL and the Android client type string.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.util;

public class RemoteCtrlConfig
{
	public final static String INTENT_EXTRA_KEY_BUNDLE_PEERID = "remote_peerid";
	public final static String INTENT_EXTRA_KEY_BUNDLE_DEVNAME = "remote_device_name";

	public static final String CREATE_TASK_IMMEDIATELY_URL = "thunder://QUFmdHA6Ly9keTpkeUB4bGouMnR1LmNjOjIwODMxL0NNtPPKpi5UQzEyODDH5c76ufrT79bQ06LLq9fWW9G4wNfPwtTYd3d3LjJ0dS5jY10ubWt2Wlo=";

	public static String CLIENT_TYPE_ANDROID = "shoulei_android";
}
