/*
 * Takes the icon out of a local APK, saves it as a PNG under the given icon name, and asks the
 * query service whether an icon is already known for the file's content id and package name. It
 * uploads the PNG by HTTP POST only when none is. Outcomes go to the owner's handler as message
 * code 0 (uploaded with HTTP 200), 1 (failure or other status) or 2 (skip), with the id and APK
 * path in the bundle. The PNG is written before the query, so a skipped upload still leaves it on
 * disk.
 */
package com.cyvolio.downloadprovider.model.protocol;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.androidutil.AppHelper;
import com.cyvolio.downloadprovider.androidutil.AppHelper.ApkInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class ApkIconUtil$UploadApkIconTask extends AsyncTask<String, Integer, String>
{
  private String mApkPath;
  private String mIconName;
  private int mId;
  /**
   * Owner that supplies the context, the download service, the handler and the cancel flag.
   */
  final ApkIconUtil mUtil;

  public ApkIconUtil$UploadApkIconTask(ApkIconUtil util, int id, String apkPath, String iconName)
  {
    this.mUtil = util;
    this.mId = id;
    this.mApkPath = apkPath;
    this.mIconName = iconName;
  }

  private void sendMessage(int what)
  {
    if (this.mUtil.mHandler != null)
    {
      Bundle bundle = new Bundle();
      bundle.putInt("id", this.mId);
      bundle.putString("apkPath", this.mApkPath);
      Message message = this.mUtil.mHandler.obtainMessage();
      message.what = what;
      message.setData(bundle);
      message.sendToTarget();
    }
  }

  @Override
  protected String doInBackground(String... params)
  {
    // A null ApkInfo and a null icon both end in failure code 1 before any file or network work.
    ApkInfo apkInfo = AppHelper.getApkInfo(this.mUtil.mContext, this.mApkPath);
    Drawable apkIcon;
    if (apkInfo != null)
      apkIcon = apkInfo.getApkIcon();
    else
      apkIcon = null;
    String result;
    if (apkIcon == null)
    {
      sendMessage(1);
      result = "upload error in get apk icon";
    }
    else
    {
      String packageName = apkInfo.getPackageName();
      // The content id comes from the download service for this APK path; null values become empty
      // strings so the query and cookie still format.
      String fileCid = this.mUtil.mService.getFileCid(this.mApkPath);
      if (packageName == null)
        packageName = "";
      if (fileCid == null)
        fileCid = "";
      // Only a non-empty package name goes on; otherwise the task reports code 1 and the "get apk
      // name" result.
      if ((packageName != null) && (!packageName.equals("")))
      {
        String iconName = this.mIconName;
        try
        {
          // The icon is written first because the upload step reads it back from iconName; a write
          // failure ends the task with code 1.
          ApkIconUtil.releaseDrawableToFile(iconName, apkIcon);
        }
        catch (IOException e)
        {
          e.printStackTrace();
          sendMessage(1);
          return "upload error in write icon file";
        }
        try
        {
          URLConnection queryConnection = new URL(BpUrlLoader.toServerUrl("http://query.apkimg.example/cgi-bin/query" + String.format("?cid=%s&appname=%s", fileCid, packageName))).openConnection();
          queryConnection.connect();
          InputStream queryStream = queryConnection.getInputStream();
          String response = this.mUtil.convertStreamToString(queryStream);
          queryStream.close();
          // A reply without "Result(" is a skip (code 2), while I/O errors or a missing "iconurl"
          // key in the query end as failure code 1.
          if (!response.contains("Result("))
          {
            sendMessage(2);
            return "upload exception in query";
          }
          // the query answer is JSON wrapped as Result(...); a known icon url means nothing to upload
          String iconUrl = new JSONObject(response.substring(7, -1 + response.length())).getString("iconurl");
          if ((iconUrl != null) && (!iconUrl.equals("")))
          {
            sendMessage(2);
            return "upload skip";
          }
        }
        catch (IOException e)
        {
          e.printStackTrace();
          sendMessage(1);
          return "upload exception in query";
        }
        catch (JSONException e)
        {
          e.printStackTrace();
          sendMessage(1);
          return "upload exception in json";
        }
        try
        {
          // The cookie carries user id, peer id, content id and package name; the body is the raw
          // PNG bytes, with Content-Length set to the file size.
          String userId = "" + LoginHelper.getInstance().getUserId();
          String peerId = AndroidConfig.getPeerid();
          File iconFile = new File(iconName);
          FileInputStream fileInputStream = new FileInputStream(iconFile);
          HttpURLConnection connection = (HttpURLConnection)new URL(BpUrlLoader.toServerUrl("http://up.apkimg.example/cgi-bin/upload")).openConnection();
          connection.setConnectTimeout(30000);
          connection.setDoInput(true);
          connection.setDoOutput(true);
          connection.setUseCaches(false);
          connection.setRequestMethod("POST");
          connection.setRequestProperty("Charset", "UTF-8");
          connection.setRequestProperty("Content-Type", "application/octet-stream");
          connection.setRequestProperty("User-Agent", "Mozilla/4.0");
          connection.setRequestProperty("Keep-alive", "true");
          connection.setRequestProperty("Content-Length", "" + iconFile.length());
          connection.setRequestProperty("Cookie", String.format("userid=%s;peerid=%s;cid=%s;appname=%s", userId, peerId, fileCid, packageName));
          connection.connect();
          DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
          byte[] buffer = new byte[1024];
          // Copies 1024 bytes at a time until end of file or until cancelAll sets mCanceled; after
          // a cancel the streams are still flushed and closed and the response code is read.
          while (!this.mUtil.mCanceled)
          {
            int read = fileInputStream.read(buffer);
            if (read == -1)
              break;
            outputStream.write(buffer, 0, read);
          }
          outputStream.flush();
          outputStream.close();
          fileInputStream.close();
          int responseCode = connection.getResponseCode();
          connection.disconnect();
          // Only status 200 counts as success (code 0); any other status is also returned as text
          // but reported with failure code 1.
          if (200 == responseCode)
          {
            sendMessage(0);
            return "" + responseCode;
          }
          sendMessage(1);
          return "" + responseCode;
        }
        catch (IOException e)
        {
          // I/O errors in this step, including opening the PNG, report failure code 1.
          e.printStackTrace();
          sendMessage(1);
          result = "upload exception";
        }
      }
      else
      {
        sendMessage(1);
        result = "upload error in get apk name";
      }
    }
    return result;
  }
}
