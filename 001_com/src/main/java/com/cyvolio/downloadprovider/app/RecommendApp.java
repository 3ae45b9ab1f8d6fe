package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.openwith.OpenWithHelper;

/**
 * An app recommended for opening a file, as LocalAppActivity lists it: the open-with screen's
 * OpenWithHelper.AppInfo (name, size, icon, description, download link) under the older name.
 */
public class RecommendApp extends OpenWithHelper.AppInfo {
}
