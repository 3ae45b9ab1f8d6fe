/*
 * Asks a query service for an icon URL matching a content id and app name, downloads that image
 * and stores it as a PNG at the given icon path. The PNG is first written to the icon path plus
 * ".dtmp", then renamed into place under the lock shared with ApkIconUtil. Outcomes go to the
 * owner's handler as message code 3 (success), 4 (failure) or 5 (skip), each carrying id, cid, app
 * name and icon path; the returned string only names the outcome.
 */
package com.cyvolio.downloadprovider.model.protocol;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

class ApkIconUtil$DownloadApkIconTask extends AsyncTask<String, Integer, String>
{
  private String mAppName;
  private String mCid;
  private int mId;
  private String mIconPath;
  private String mIconPathTmp;
  /**
   * Owner that supplies the handler, the stream reader used on the query reply and, through it,
   * the cancel flag.
   */
  final ApkIconUtil mUtil;

  public ApkIconUtil$DownloadApkIconTask(ApkIconUtil util, int id, String cid, String appName, String iconPath)
  {
    this.mUtil = util;
    this.mId = id;
    this.mCid = cid;
    this.mAppName = appName;
    this.mIconPath = iconPath;
    this.mIconPathTmp = (iconPath + ".dtmp");
  }

  private void sendMessage(int what)
  {
    // Without a handler the outcome is not reported; the task still runs and returns its string.
    if (this.mUtil.mHandler != null)
    {
      Bundle bundle = new Bundle();
      bundle.putInt("id", this.mId);
      bundle.putString("cid", this.mCid);
      bundle.putString("appName", this.mAppName);
      bundle.putString("iconPath", this.mIconPath);
      Message message = this.mUtil.mHandler.obtainMessage();
      message.what = what;
      message.setData(bundle);
      message.sendToTarget();
    }
  }

  @Override
  protected String doInBackground(String... params)
  {
    String result;
    try
    {
      // The content id and app name are placed into the query string as given, and the whole URL
      // is passed through BpUrlLoader.toServerUrl before opening.
      URLConnection queryConnection = new URL(BpUrlLoader.toServerUrl("http://query.apkimg.example/cgi-bin/query" + String.format("?cid=%s&appname=%s", this.mCid, this.mAppName))).openConnection();
      queryConnection.connect();
      InputStream queryStream = queryConnection.getInputStream();
      String response = this.mUtil.convertStreamToString(queryStream);
      queryStream.close();
      // A reply with no "Result(" anywhere counts as skip (code 5), not failure; an empty reply
      // after cancelAll ends here too.
      if (!response.contains("Result("))
      {
        sendMessage(5);
        result = "download exception in query";
      }
      else
      {
        // the query answer is JSON wrapped as Result(...)
        String iconUrl = new JSONObject(response.substring(7, -1 + response.length())).getString("iconurl");
        // An empty icon URL also means skip; a missing "iconurl" key makes getString throw
        // JSONException, which the outer catch reports as failure (code 4).
        if ((iconUrl != null) && (!iconUrl.equals("")))
        {
          URLConnection iconConnection = new URL(BpUrlLoader.toServerUrl(iconUrl)).openConnection();
          iconConnection.connect();
          InputStream iconStream = iconConnection.getInputStream();
          Bitmap bitmap = BitmapFactory.decodeStream(iconStream);
          iconStream.close();
          if (bitmap != null)
          {
            try
            {
              // The parent directory, everything before the last '/', is created before the temp
              // file is opened.
              File directory = new File(this.mIconPathTmp.substring(0, this.mIconPathTmp.lastIndexOf('/')));
              if (!directory.exists())
                directory.mkdirs();
              FileOutputStream outputStream = new FileOutputStream(this.mIconPathTmp);
              bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
              outputStream.flush();
              outputStream.close();
              File tempFile = new File(this.mIconPathTmp);
              File targetFile = new File(this.mIconPath);
              synchronized (ApkIconUtil.mRenameLocker)
              {
                // The boolean from renameTo is not read; success is judged by checking the final
                // file right after.
                tempFile.renameTo(targetFile);
              }
              File iconFile = new File(this.mIconPath);
              if ((iconFile.exists()) && (iconFile.isFile()))
              {
                sendMessage(3);
                result = "download success";
              }
              else
              {
                sendMessage(4);
                result = "download error in rename icon file";
              }
            }
            catch (IOException e)
            {
              e.printStackTrace();
              sendMessage(4);
              result = "download error in write icon file";
            }
          }
          else
          {
            sendMessage(4);
            result = "download error in convert bitmap";
          }
        }
        else
        {
          sendMessage(5);
          result = "download skip";
        }
      }
    }
    catch (Exception e)
    {
      // Any other error, such as a network failure or malformed JSON, ends as failure code 4.
      e.printStackTrace();
      sendMessage(4);
      result = "download exception";
    }
    return result;
  }
}
