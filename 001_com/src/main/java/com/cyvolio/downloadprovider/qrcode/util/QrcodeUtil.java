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

/**
 * Process-wide singleton; screen size is captured once from the first context passed in.
 */
public class QrcodeUtil
{
  private static QrcodeUtil instance;
    private int screenHeight;
  private int screenWidth;
  private Context context;

  /**
   * Screen size stays 0 by 0 unless the first context is an Activity, which makes the scaling
   * methods produce zero factors.
   */
  private QrcodeUtil(Context paramContext)
  {
    this.context = paramContext;
    Context localContext = this.context;
    int[] screenPixels = new int[2];
    if ((localContext instanceof Activity)) {
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      ((Activity)localContext).getWindow().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
      this.screenWidth = localDisplayMetrics.widthPixels;
      this.screenHeight = localDisplayMetrics.heightPixels;
      screenPixels[0] = this.screenWidth;
      screenPixels[1] = this.screenHeight;
    }
  }

  /**
   * Converts full-width characters to half-width: the ideographic space 12288 becomes an ASCII
   * space, and 65281..65374 shift down by 65248, for example 65313 becomes 65 ('A').
   */
  public static String ToDBC(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; ; i++)
    {
      if (i >= arrayOfChar.length)
        return new String(arrayOfChar);
      if (arrayOfChar[i] == 12288)
        arrayOfChar[i] = ' ';
      else if ((arrayOfChar[i] > 65280) && (arrayOfChar[i] < 65375))
        arrayOfChar[i] = (char)(arrayOfChar[i] - 65248);
    }
  }

  public static void copy2Clipboard(Context paramContext, String paramString)
  {
    ((ClipboardManager)paramContext.getSystemService("clipboard")).setText(paramString);
    XLToast.showToast(paramContext, XLToast.XLToastType.XLTOAST_TYPE_SMILE, paramContext.getString(R.string.qrcode_toast_copy));
  }

  /**
   * Later calls ignore their context argument and return the first instance.
   */
  public static synchronized QrcodeUtil getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new QrcodeUtil(paramContext);
    return instance;
  }

  public int getAppCaptureFrameHeight()
  {
    // Capped at 200 pixels, so on densities above 1.0 the frame stays at 200 px rather than 200
    // dp.
    int i = DipPixelUtil.dip2px(this.context, 200.0F);
    if (i > 200)
      i = 200;
    return i;
  }

  public float getDensity()
  {
    return this.context.getResources().getDisplayMetrics().density;
  }

  public int getResIdByFilename(String paramString)
  {
    // Unmatched categories keep this generic icon.
    int i = R.drawable.bt_download_manager_other;
    XLFileTypeUtil.EFileCategoryType localEFileCategoryType = XLFileTypeUtil.getFileCategoryTypeByName(paramString);
    switch (localEFileCategoryType)
    {
    case E_VIDEO_CATEGORY:
      i = R.drawable.bt_download_manager_video;
      break;
    case E_MUSIC_CATEGORY:
      i = R.drawable.bt_download_manager_music;
      break;
    case E_BOOK_CATEGORY:
      i = R.drawable.bt_download_manager_text;
      break;
    case E_SOFTWARE_CATEGORY:
      i = R.drawable.bt_download_manager_apk;
      break;
    case E_PICTURE_CATEGORY:
      i = R.drawable.bt_download_manager_image;
      break;
    case E_ZIP_CATEGORY:
      i = R.drawable.bt_download_manager_zip;
      break;
    case E_TORRENT_CATEGORY:
      i = R.drawable.bt_download_manager_bt_icon;
      break;
    default:
      break;
    }
    return i;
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
          ConnectivityManager localConnectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
          if (localConnectivityManager != null)
          {
              NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
              // Needs both isConnected and a CONNECTED state; any exception from the lookup is
              // treated as offline.
              if ((localNetworkInfo != null) && (localNetworkInfo.isConnected()) && (localNetworkInfo.getState() == NetworkInfo.State.CONNECTED)) {
                  return true;
              }
          }
      }
      catch (Exception localException)
      {
          return false;
      }
      return false;
  }

  public Bitmap rotateAndScaleBitmap(Bitmap paramBitmap)
  {
      if (paramBitmap == null)
      {
          paramBitmap = null;
          return paramBitmap;
      }
      float f1 = this.screenWidth;
      float f2 = this.screenHeight;
      float f3 = f1 / paramBitmap.getWidth();
      float f4 = f2 / paramBitmap.getHeight();
      Matrix localMatrix = new Matrix();
      // Landscape input is rotated 90 degrees, so the ratios swap sides: screen width over bitmap
      // height, screen height over bitmap width.
      if (paramBitmap.getWidth() >= paramBitmap.getHeight())
      {
          localMatrix.setRotate(90.0F, paramBitmap.getWidth() / 2.0F, paramBitmap.getHeight() / 2.0F);
          f3 = f1 / paramBitmap.getHeight();
          f4 = f2 / paramBitmap.getWidth();
      }
      // Takes the larger ratio so the result covers the whole screen, cropping one side rather
      // than letterboxing.
      float f5 = f3;
      if (!(f3 > f4)) {
          f5 = f4;
      }
      localMatrix.postScale(f5, f5);
      Bitmap localBitmap = Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramBitmap.getHeight(), localMatrix, true);
      // The input is recycled whenever a new bitmap was made, so callers must not reuse the bitmap
      // they passed in.
      if (paramBitmap != localBitmap) {
          paramBitmap.recycle();
          paramBitmap = localBitmap;
      }
      return paramBitmap;
  }

  public Bitmap rotateBitmap(Bitmap paramBitmap)
  {
      if (paramBitmap == null)
        return paramBitmap;
      Matrix localMatrix = new Matrix();
    localMatrix.setRotate(90.0F, paramBitmap.getWidth() / 2.0F, paramBitmap.getHeight() / 2.0F);
    Bitmap localBitmap;
    // On OutOfMemoryError the original bitmap is returned unrotated and unrecycled.
    try
    {
        localBitmap = Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramBitmap.getHeight(), localMatrix, true);
        if (paramBitmap != localBitmap) {
            paramBitmap.recycle();
            paramBitmap = localBitmap;
        }
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {

    }
      return paramBitmap;
  }

  public Bitmap scaleBitmap(Bitmap paramBitmap)
  {
    Matrix localMatrix = new Matrix();
    new StringBuilder("width = ").append(this.screenWidth);
    new StringBuilder("height = ").append(this.screenHeight);
    // Scales each axis separately to fill the screen exactly, so the aspect ratio is not
    // preserved.
    float f1 = (float) this.screenWidth / paramBitmap.getWidth();
    float f2 = (float) this.screenHeight / paramBitmap.getHeight();
    localMatrix.setScale(f1, f2);
    Bitmap localBitmap;
    try
    {
        localBitmap = Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramBitmap.getHeight(), localMatrix, true);
        if (paramBitmap != localBitmap) {
            paramBitmap.recycle();
            paramBitmap = localBitmap;
        }
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
    }
    new StringBuilder("scaleWidth = ").append(f1);
    new StringBuilder("scaleWidth = ").append(f2);
      return paramBitmap;
  }

  public Bitmap scaleBitmap(Bitmap paramBitmap,float paramFloat1,float paramFloat2)
  {
      Matrix localMatrix = new Matrix();
    // Parameters are target pixel sizes, not factors: a 100-wide bitmap with width 300 gets a
    // factor of 3.
    localMatrix.setScale(paramFloat1 / paramBitmap.getWidth(), paramFloat2 / paramBitmap.getHeight());
    Bitmap localBitmap = Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramBitmap.getHeight(), localMatrix, true);
    if (paramBitmap != localBitmap) {
        paramBitmap.recycle();
        paramBitmap = localBitmap;
    }
      return paramBitmap;
  }
}
