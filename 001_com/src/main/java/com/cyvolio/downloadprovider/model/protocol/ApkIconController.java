/*
 * Supplies icons for download tasks, looked up by task id, from three sources in turn: an
 * in-memory map of soft references, a PNG cached on disk under the icon cache path, and the icon
 * read from the downloaded APK, which is then saved back to disk. One shared instance is reached
 * through getInstance. The one-argument getApkIcon skips the memory map entirely. The two-argument
 * form reads the map first and fills it on a miss.
 */
package com.cyvolio.downloadprovider.model.protocol;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.cyvolio.downloadprovider.androidutil.AppHelper;
import com.cyvolio.downloadprovider.androidutil.AppHelper.ApkInfo;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.businessutil.DownloadConfig;
import com.cyvolio.downloadprovider.commonutil.FileUtil;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({"UseSparseArrays"})
public class ApkIconController
{
  private static ApkIconController sController = new ApkIconController();
  // Maps task id to a soft reference whose drawable the garbage collector may clear at any time,
  // so a present entry can still yield null and is then treated as a miss.
  private Map<Integer, SoftReference<Drawable>> mCacheMap;

  private ApkIconController()
  {
    this.mCacheMap = new HashMap(8);
  }

  public static String getApkIconPathForTask(TaskInfo taskInfo)
  {
    // The parts are joined with no separator after the cache path, so start time 1700 and task id
    // 5 give the cache path followed directly by "1700_5".
    return DownloadConfig.getIconCachePath(BrothersApplication.sApplication) + taskInfo.mStartTime + "_" + taskInfo.mTaskId;
  }

  private Drawable getDrawableForTask(TaskInfo taskInfo)
  {
    String iconPath = getApkIconPathForTask(taskInfo);
    Drawable drawable = null;
    if (FileUtil.isFileExist(iconPath))
    {
      BitmapDrawable bitmapDrawable = new BitmapDrawable(iconPath);
      // A file that exists but does not decode leaves drawable null, so the APK fallback below can
      // still run.
      if (bitmapDrawable.getBitmap() != null)
        drawable = bitmapDrawable;
    }
    // The APK is read only when the disk copy is missing or unreadable and mTaskState equals 3;
    // its path is the directory and file name joined directly.
    if ((drawable == null) && (3 == taskInfo.mTaskState))
    {
      ApkInfo apkInfo = AppHelper.getApkInfo(BrothersApplication.sApplication, taskInfo.mFilePath + taskInfo.mFileName);
      if (apkInfo != null)
      {
        drawable = apkInfo.getApkIcon();
        try
        {
          ApkIconUtil.releaseDrawableToFile(getApkIconPathForTask(taskInfo), drawable);
        }
        catch (Exception e)
        {
          // caching the icon on disk is best effort
        }
      }
    }
    return drawable;
  }

  public static ApkIconController getInstance()
  {
    return sController;
  }

  public void clear()
  {
    this.mCacheMap.clear();
  }

  public Drawable getApkIcon(TaskInfo taskInfo)
  {
    if (taskInfo == null)
      return null;
    return getDrawableForTask(taskInfo);
  }

  public Drawable getApkIcon(TaskInfo taskInfo, boolean cacheOnly)
  {
    // A null taskInfo throws here, whereas the one-argument overload returns null for it.
    SoftReference<Drawable> reference = this.mCacheMap.get(taskInfo.mTaskId);
    Drawable drawable = null;
    if (reference != null)
    {
      drawable = reference.get();
      new StringBuilder().append(taskInfo.mFileName).append(": ").append(drawable).append(", ").append(cacheOnly);
    }
    // With cacheOnly true, a miss or cleared reference returns null without touching disk or the
    // APK; only non-null results are stored, so a failed lookup is tried again on the next call.
    if ((drawable == null) && (!cacheOnly))
    {
      drawable = getDrawableForTask(taskInfo);
      if (drawable != null)
      {
        SoftReference<Drawable> newReference = new SoftReference<Drawable>(drawable);
        this.mCacheMap.put(taskInfo.mTaskId, newReference);
      }
    }
    return drawable;
  }
}
