package com.cyvolio.downloadprovider.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks through the scan folders for promotion apks (thunder_un_*.apk), keeps the newest (the
 * others are renamed), and asks the promotion server about the package its name carries.
 */
class ResourceScanThread extends Thread
{
  private final PromotionResourcesHelper helper;

  ResourceScanThread(PromotionResourcesHelper helper)
  {
    super("promotion-scan");
    this.helper = helper;
  }

  @Override
  public void run()
  {
    List<String> found = new ArrayList<String>();
    for (String dir : new ArrayList<String>(this.helper.scanDirs))
      PromotionResourcesHelper.scanApkDirectory(this.helper, found, dir);
    String latest = PromotionResourcesHelper.keepLatestApk(found);
    if (latest == null)
      return;
    this.helper.scanDir = new File(latest).getParentFile();
    String packageName = PromotionResourcesHelper.parseApkName(new File(latest).getName());
    if (packageName != null)
      this.helper.requestData(packageName);
  }
}
