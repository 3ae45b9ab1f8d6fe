package com.cyvolio.downloadprovider.app;

/**
 * What the guide knows of the PC transfer: tmpUsed is set once a transfer screen was opened with
 * intent_key_tmp_used (the guide screen itself is GuideGalleryActivity).
 */
public class GuideActivity {
	public static boolean tmpUsed = false;
}
