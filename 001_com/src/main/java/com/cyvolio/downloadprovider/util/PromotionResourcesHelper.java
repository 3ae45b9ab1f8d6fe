/*
 * Finds matching APK files in common download folders and requests promotion info for a package.
 * startPromotionTask works out the primary external storage root and any secondary SD card root,
 * builds a directory pattern for each, and fills scanDirs with each root, its Downloads folder and
 * several browser download folders. It starts ResourceScanThread only while external storage is
 * mounted and only if the persisted isPromotionScanned flag is not yet set. scanDirectory collects
 * file paths matching two name patterns, keepLatestApk keeps the newest and renames the rest, and
 * parseApkName extracts a name segment. requestData sends a package query whose result goes to
 * resultHandler, and the peer id is kept in the "IsInstall" preferences.
 */
package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.SDCardUtil;
import com.cyvolio.downloadprovider.model.protocol.url.XunleiScanCodeBox;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PromotionResourcesHelper
{
  static String TAG = "PromotionResourcesHelper";
  private final String apkNameRegex = "^thunder_un_[a-zA-Z0-9]+_[a-zA-Z0-9]+(_[a-zA-Z0-9]+)?.apk$";
  private final String apkNameRegexNoChannel = "^thunder_un__[a-zA-Z0-9]+.apk$";
  Context context;
  PromotionResourcesHelper$DownloadCallback downloadCallback;
  private DownloadService downloadService;
  private String externalStoragePath;
  private boolean externalStorageMounted;
  private String slaveSdCardPath;
  private String internalDirRegex;
  private String slaveDirRegex;
  PromotionDownloadTask downloadTask;
  private final String promotionUrlFormat = "http://promo.example/download/info?package=%s";
  private final int requestCode = 900001;
  /**
   * A set, so a folder added twice, for example the same root from both storages, is scanned only
   * once.
   */
  Set<String> scanDirs = new HashSet();
  Handler resultHandler = new PromotionResultHandler(this);
  File scanDir;

  public PromotionResourcesHelper(Context context, DownloadService downloadService, PromotionResourcesHelper$DownloadCallback downloadCallback)
  {
    this.context = context;
    this.downloadService = downloadService;
    this.downloadCallback = downloadCallback;
  }

  // 跳过前三段下划线，取出apk文件名中的标识段
  static String parseApkName(String apkName)
  {
    String result = null;
    new StringBuilder("apkname = ").append(apkName);
    if (apkName != null)
    {
      for (int i = 0; i < 3; i++)
      {
        int index = apkName.indexOf("_");
        // An underscore at position 0 ends with null: in "a_b__z.apk", the second pass leaves
        // "_z.apk", so null is returned.
        if ((index <= 0) || (index >= apkName.length()))
          return result;
        index++;
        apkName = apkName.substring(index);
      }
      if (apkName != null)
      {
        int index = apkName.indexOf("_");
        if ((index > 0) && (index < apkName.length()))
          return apkName.substring(0, index);
        int dotIndex = apkName.lastIndexOf(".");
        if ((dotIndex > 0) && (dotIndex < apkName.length()))
          result = apkName.substring(0, dotIndex);
      }
    }
    return result;
  }

  // 保留最新修改的apk，其余的重命名
  static String keepLatestApk(List list)
  {
    String latestPath = null;
    long latestModified = 0L;
    for (String path : (List<String>)list)
    {
      File file = new File(path);
      if ((file.exists()) && (!file.isDirectory()))
      {
        long lastModified = file.lastModified();
        if (lastModified > latestModified)
        {
          // When a newer file turns up, the previous winner is renamed, so only one file keeps its
          // original name.
          if (latestPath != null)
            renameApk(new File(latestPath));
          latestPath = file.getAbsolutePath();
          latestModified = lastModified;
          continue;
        }
        renameApk(file);
      }
    }
    return latestPath;
  }

  /**
   * Gives code outside the instance access to the private scanDirectory, taking the helper
   * explicitly.
   */
  static void scanApkDirectory(PromotionResourcesHelper helper, List list, String dirPath)
  {
    helper.scanDirectory(list, dirPath);
  }

  private void addScanDirs(String basePath, String dirRegex)
  {
    // The Downloads folder is skipped when its path already matches the directory pattern, because
    // scanDirectory reaches such folders when it recurses. The base path must end with a slash for
    // these joins.
    String downloadsPath = basePath + Environment.DIRECTORY_DOWNLOADS;
    if (!downloadsPath.matches(dirRegex))
      this.scanDirs.add(downloadsPath);
    this.scanDirs.add(basePath);
    this.scanDirs.add(basePath + "QQBrowser/Download");
    this.scanDirs.add(basePath + "LXDOWNLOAD/DOWNLOAD");
    this.scanDirs.add(basePath + "qihoo_browser/download");
    this.scanDirs.add(basePath + "DolphinBrowserCN/download");
    this.scanDirs.add(basePath + "Dolphin_Browser_Mini/download");
    this.scanDirs.add(basePath + "ydBrowser/download");
    this.scanDirs.add(basePath + "TTDownload/installapk");
    this.scanDirs.add(basePath + "cmsurfclient/downloads");
    this.scanDirs.add(basePath + "MxBrowser/Downloads");
    this.scanDirs.add(basePath + "Boat_Browser_Cn/downloads");
    this.scanDirs.add(basePath + "AnTutuBrowser/download");
  }

  private void scanDirectory(List<String> list, String dirPath)
  {
    File dir = new File(dirPath);
    if (dir.exists())
    {
      new StringBuilder("scan dir:").append(dirPath);
      File[] files = dir.listFiles();
      if (files != null)
      {
        for (File file : files)
        {
          String path = file.getAbsolutePath();
          if (file.isDirectory())
          {
            // Recursion goes only into subdirectories whose path matches one of the two patterns,
            // so both must be set, as startPromotionTask does, before a scan.
            if ((path.matches(this.internalDirRegex)) || (path.matches(this.slaveDirRegex)))
              scanDirectory(list, path);
          }
          else if ((file.getName().matches("^thunder_un_[a-zA-Z0-9]+_[a-zA-Z0-9]+(_[a-zA-Z0-9]+)?.apk$")) || (file.getName().matches("^thunder_un__[a-zA-Z0-9]+.apk$")))
          {
            new StringBuilder("found file:").append(path);
            list.add(path);
          }
        }
      }
    }
  }

  static void renameApk(File file)
  {
    if (file.exists())
    {
      // The new name is a fixed prefix, the last four digits of the current millis and a random
      // number below 10000. It no longer matches either scan pattern, so a renamed file is not
      // picked up again.
      int random = new Random().nextInt(10000);
      String time = "" + System.currentTimeMillis();
      String newName = "thunder_" + time.substring(-4 + time.length()) + random + ".apk";
      String newPath = file.getParent() + "/" + newName;
      boolean renamed = file.renameTo(new File(newPath));
      new StringBuilder("rename:").append(file.getName()).append(" --> ").append(newName).append(" ").append(renamed);
    }
  }

  public static String getPeerId(Context context)
  {
    return context.getSharedPreferences("IsInstall", Context.MODE_PRIVATE).getString("PromotionPeerId", null);
  }

  /**
   * commit writes synchronously and returns whether the write succeeded.
   */
  public static boolean savePeerId(Context context, String peerId)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("IsInstall", Context.MODE_PRIVATE).edit();
    editor.putString("PromotionPeerId", peerId);
    return editor.commit();
  }

  /**
   * Same preference file and key as the static getPeerId.
   */
  public String getPeerId()
  {
    return this.context.getSharedPreferences("IsInstall", Context.MODE_PRIVATE).getString("PromotionPeerId", null);
  }

  public void requestData(String packageName)
  {
    // The package name is URL-encoded before being placed into the query; the response is
    // delivered to resultHandler.
    String url = String.format("http://promo.example/download/info?package=%s", new Object[] { URLEncoder.encode(packageName) });
    new StringBuilder("promotion url:").append(url);
    new XunleiScanCodeBox(this.resultHandler, "x").getXunleiScanCodeResult(url);
  }

  public void startPromotionTask()
  {
    File externalDir;
    String path;
    if (Environment.getExternalStorageState().equals("mounted"))
    {
      externalDir = Environment.getExternalStorageDirectory();
      this.externalStorageMounted = true;
      path = externalDir.getAbsolutePath();
      // A trailing slash is ensured so that addScanDirs can append folder names directly.
      if ((path != null) && (!path.endsWith("/")))
        path = path + "/";
    }
    else
    {
      this.externalStorageMounted = false;
      path = null;
    }
    this.externalStoragePath = path;
    if (!TextUtils.isEmpty(this.externalStoragePath))
    {
      this.internalDirRegex = ("^" + this.externalStoragePath + "/\\w*$");
      addScanDirs(this.externalStoragePath, this.internalDirRegex);
    }
    else
    {
      this.internalDirRegex = "";
    }
    // The secondary SD card is added independently, so its folders are registered even when
    // primary storage is not mounted, though no scan is then started.
    this.slaveSdCardPath = SDCardUtil.getSlaveSDCard();
    if (!TextUtils.isEmpty(this.slaveSdCardPath))
    {
      this.slaveDirRegex = ("^" + this.slaveSdCardPath + "/\\w*$");
      addScanDirs(this.slaveSdCardPath, this.slaveDirRegex);
    }
    else
    {
      this.slaveDirRegex = "";
    }
    if (this.externalStorageMounted)
    {
      SharedPreferences preferences = this.context.getSharedPreferences("IsInstall", Context.MODE_PRIVATE);
      boolean scanned = preferences.getBoolean("isPromotionScanned", false);
      new StringBuilder("isPromotionScanned:").append(scanned);
      if (!scanned)
      {
        // The flag is committed before the thread starts, so the scan runs at most once even if it
        // later fails or is interrupted.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isPromotionScanned", true);
        editor.commit();
        new StringBuilder("changed isPromotionScanned to:true");
        new ResourceScanThread(this).start();
      }
    }
  }
}
