/*
 * Holds the state shared by the icon download and upload tasks: the handler that receives their
 * codes, the context and download service they read, and a cancel flag checked by the stream
 * loops. downloadApkIcon and uploadApkIcon each start a new AsyncTask, and the public constants
 * are the message codes those tasks send. releaseDrawableToFile renders any drawable to a PNG file
 * and is also used by ApkIconController to cache icons on disk.
 */
package com.cyvolio.downloadprovider.model.protocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.cyvolio.downloadprovider.service.DownloadService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ApkIconUtil
{
  public static final int DOWNLOAD_STATE_FAILED = 4;
  public static final int DOWNLOAD_STATE_SKIP = 5;
  public static final int DOWNLOAD_STATE_SUCCESS = 3;
  private static final String DOWNLOAD_TEMP_SUBFIX = ".dtmp";
  private static final String QUERY_URL = "http://query.apkimg.example/cgi-bin/query";
  public static final int UPLOAD_STATE_FAILED = 1;
  public static final int UPLOAD_STATE_SKIP = 2;
  public static final int UPLOAD_STATE_SUCCESS = 0;
  private static final String UPLOAD_TEMP_SUBFIX = ".utmp";
  private static final String UPLOAD_URL = "http://up.apkimg.example/cgi-bin/upload";
  /**
   * Static, so renames from every instance and from ApkIconController's saves all use one lock.
   */
  static Object mRenameLocker;
  /**
   * Set only by cancelAll and never set back to false, so later tasks from this instance get an
   * empty string from convertStreamToString, which the tasks treat as a skip.
   */
  boolean mCanceled;
  Context mContext;
  private String mIconCachePath;
  Handler mHandler;
  DownloadService mService;

  static
  {
    mRenameLocker = new Object();
  }

  public ApkIconUtil(Context context, DownloadService service, String iconCachePath, Handler handler)
  {
    this.mCanceled = false;
    this.mHandler = handler;
    this.mContext = context;
    this.mService = service;
    this.mIconCachePath = iconCachePath;
  }

  private static Bitmap drawableToBitmap(Drawable drawable)
  {
    Bitmap.Config config;
    // -1 is PixelFormat.OPAQUE
    if (drawable.getOpacity() != -1)
      config = Bitmap.Config.ARGB_8888;
    else
      config = Bitmap.Config.RGB_565;
    // The bitmap takes the drawable's intrinsic size, so a drawable reporting no intrinsic size
    // (-1) makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
    Canvas canvas = new Canvas(bitmap);
    // Bounds are set to the bitmap size before drawing; otherwise the drawable would paint into
    // whatever bounds it last had.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  private static String getFileName(String path)
  {
    String name = null;
    if ((path != null) && (!path.equals("")))
      name = path.substring(1 + path.lastIndexOf("/"), path.length());
    if ((name != null) && (!name.equals("")))
      return name;
    return path;
  }

  public static void releaseDrawableToFile(String path, Drawable drawable)
    throws IOException
  {
    Bitmap bitmap = drawableToBitmap(drawable);
    // The path must contain '/', since the part before the last one is taken as the directory and
    // created if absent.
    File directory = new File(path.substring(0, path.lastIndexOf('/')));
    if (!directory.exists())
      directory.mkdirs();
    File tempFile = new File(path + ".utmp");
    FileOutputStream outputStream = new FileOutputStream(path);
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
    outputStream.flush();
    outputStream.close();
    File targetFile = new File(path);
    synchronized (mRenameLocker)
    {
      tempFile.renameTo(targetFile);
    }
  }

  public void cancelAll()
  {
    this.mCanceled = true;
  }

  public void downloadApkIcon(int id, String cid, String appName, String iconPath)
  {
    // Returns at once; the outcome arrives only as a handler message.
    new ApkIconUtil$DownloadApkIconTask(this, id, cid, appName, iconPath).execute(new String[0]);
  }

  final String convertStreamToString(InputStream inputStream)
  {
    // Lines are joined without their line breaks and read with the platform default charset; a
    // read error keeps the text read so far, and the loop stops early once mCanceled is set.
    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
    StringBuilder builder = new StringBuilder();
    try
    {
      while (!this.mCanceled)
      {
        String line = reader.readLine();
        if (line == null)
          break;
        builder.append(line);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return builder.toString();
  }

  public void uploadApkIcon(int id, String apkPath, String iconName)
  {
    // Returns at once; the upload outcome arrives only as a handler message.
    new ApkIconUtil$UploadApkIconTask(this, id, apkPath, iconName).execute(new String[0]);
  }
}
