/*
 * Shared helpers for the scanning screens. A process-wide singleton caches the screen size of the
 * first context it gets and uses it to rotate and fit bitmaps to the display. Other helpers
 * convert full-width text, copy text to the clipboard with a toast, pick a file-type icon and
 * check connectivity. When a bitmap method makes a copy it recycles the bitmap it was given, so
 * callers must use only the returned bitmap.
 */
package com.cyvolio.downloadprovider.qrcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.commonview.XLToast;

public class QrcodeUtil
{
  private static QrcodeUtil instance;
    private int screenHeight;
  private int screenWidth;
  private Context context;

  private QrcodeUtil(Context context)
  {
    // The screen size is read only when the context is an Activity; otherwise both dimensions stay
    // 0.
    this.context = context;
    int[] screenPixels = new int[2];
    if ((this.context instanceof Activity)) {
      DisplayMetrics metrics = new DisplayMetrics();
      ((Activity)this.context).getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      this.screenWidth = metrics.widthPixels;
      this.screenHeight = metrics.heightPixels;
      screenPixels[0] = this.screenWidth;
      screenPixels[1] = this.screenHeight;
    }
  }

  /**
   * Turns full-width characters into their ASCII forms. The ideographic space 12288 becomes a
   * plain space, and codes 65281 to 65374 shift down by 65248, so full-width 'A' (65313) becomes
   * 'A' (65); other characters are kept.
   */
  public static String ToDBC(String text)
  {
    char[] chars = text.toCharArray();
    for (int i = 0; ; i++)
    {
      if (i >= chars.length)
        return new String(chars);
      if (chars[i] == 12288)
        chars[i] = ' ';
      else if ((chars[i] > 65280) && (chars[i] < 65375))
        chars[i] = (char)(chars[i] - 65248);
    }
  }

  public static void copy2Clipboard(Context context, String text)
  {
    ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
    XLToast.showToast(context, XLToast.XLToastType.XLTOAST_TYPE_SMILE, context.getString(R.string.qrcode_toast_copy));
  }

  /**
   * The first context passed in is kept for the life of the process; later calls return that
   * instance and ignore their argument.
   */
  public static synchronized QrcodeUtil getInstance(Context context)
  {
    if (instance == null)
      instance = new QrcodeUtil(context);
    return instance;
  }

  public int getAppCaptureFrameHeight()
  {
    // Converts 200 dp to pixels and caps the result at 200, so on screens with density above 1 it
    // is exactly 200.
    int height = DipPixelUtil.dip2px(this.context, 200.0F);
    if (height > 200)
      height = 200;
    return height;
  }

  public float getDensity()
  {
    return this.context.getResources().getDisplayMetrics().density;
  }

  public int getResIdByFilename(String fileName)
  {
    int iconResId = R.drawable.bt_download_manager_other;
    switch (XLFileTypeUtil.getFileCategoryTypeByName(fileName))
    {
    case E_VIDEO_CATEGORY:
      iconResId = R.drawable.bt_download_manager_video;
      break;
    case E_MUSIC_CATEGORY:
      iconResId = R.drawable.bt_download_manager_music;
      break;
    case E_BOOK_CATEGORY:
      iconResId = R.drawable.bt_download_manager_text;
      break;
    case E_SOFTWARE_CATEGORY:
      iconResId = R.drawable.bt_download_manager_apk;
      break;
    case E_PICTURE_CATEGORY:
      iconResId = R.drawable.bt_download_manager_image;
      break;
    case E_ZIP_CATEGORY:
      iconResId = R.drawable.bt_download_manager_zip;
      break;
    case E_TORRENT_CATEGORY:
      iconResId = R.drawable.bt_download_manager_bt_icon;
      break;
    default:
      break;
    }
    return iconResId;
  }
  public int getScreenHeight() {
    return this.screenHeight;
  }
  public int getScreenWidth() {
    return this.screenWidth;
  }
  public boolean isNetWorkOn()
  {
      try
      {
          ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
          if (connectivityManager != null)
          {
              // Returns true only when an active network exists and reports itself connected; a
              // missing manager, no active network or any exception gives false.
              NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
              if ((networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
                  return true;
              }
          }
      }
      catch (Exception e)
      {
          return false;
      }
      return false;
  }

  public Bitmap rotateAndScaleBitmap(Bitmap bitmap)
  {
      if (bitmap == null)
      {
          bitmap = null;
          return bitmap;
      }
      // The larger of the two axis scales is used, so the result covers the screen in both
      // directions and one side may extend past it; a null input returns null.
      float width = this.screenWidth;
      float height = this.screenHeight;
      float scaleX = width / bitmap.getWidth();
      float scaleY = height / bitmap.getHeight();
      Matrix matrix = new Matrix();
      // Landscape or square frames are turned 90 degrees, so the scales are taken against the
      // swapped sides: for a 1080x1920 screen and a 640x480 frame, scaleX = 2.25 and scaleY = 3,
      // so 3 is used and the result is 1440x1920.
      if (bitmap.getWidth() >= bitmap.getHeight())
      {
          matrix.setRotate(90.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
          scaleX = width / bitmap.getHeight();
          scaleY = height / bitmap.getWidth();
      }
      float scale = scaleX;
      if (!(scaleX > scaleY)) {
          scale = scaleY;
      }
      matrix.postScale(scale, scale);
      Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      // The input is recycled only when createBitmap made a new object; if it returned the same
      // one, that bitmap is kept.
      if (bitmap != result) {
          bitmap.recycle();
          bitmap = result;
      }
      return bitmap;
  }

  public Bitmap rotateBitmap(Bitmap bitmap)
  {
      if (bitmap == null)
        return bitmap;
      Matrix matrix = new Matrix();
    matrix.setRotate(90.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
    Bitmap rotated;
    // If there is not enough memory for the rotated copy, the original unrotated bitmap is
    // returned.
    try
    {
        rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (bitmap != rotated) {
            bitmap.recycle();
            bitmap = rotated;
        }
    }
    catch (OutOfMemoryError e)
    {

    }
      return bitmap;
  }

  public Bitmap scaleBitmap(Bitmap bitmap)
  {
    Matrix matrix = new Matrix();
    new StringBuilder("width = ").append(this.screenWidth);
    new StringBuilder("height = ").append(this.screenHeight);
    // Each axis is scaled on its own, so the result matches the screen size exactly and the aspect
    // ratio may change: a 640x480 frame on a 1080x1920 screen gets scales 1.6875 and 4. On
    // out-of-memory the original comes back unscaled.
    float scaleX = (float) this.screenWidth / bitmap.getWidth();
    float scaleY = (float) this.screenHeight / bitmap.getHeight();
    matrix.setScale(scaleX, scaleY);
    Bitmap scaled;
    try
    {
        scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (bitmap != scaled) {
            bitmap.recycle();
            bitmap = scaled;
        }
    }
    catch (OutOfMemoryError e)
    {
    }
    new StringBuilder("scaleWidth = ").append(scaleX);
    new StringBuilder("scaleWidth = ").append(scaleY);
      return bitmap;
  }

  public Bitmap scaleBitmap(Bitmap bitmap,float width,float height)
  {
      // Stretches to the given width and height like the screen version, but here an out-of-memory
      // error reaches the caller.
      Matrix matrix = new Matrix();
    matrix.setScale(width / bitmap.getWidth(), height / bitmap.getHeight());
    Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    if (bitmap != scaled) {
        bitmap.recycle();
        bitmap = scaled;
    }
      return bitmap;
  }
}
