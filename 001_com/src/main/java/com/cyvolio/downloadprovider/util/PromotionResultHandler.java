package com.cyvolio.downloadprovider.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.model.protocol.url.XunleiScanCodeBox;

import org.json.JSONObject;

/**
 * The promotion server's answer ({"url", "file_name", "file_size"}): the named file becomes the
 * helper's download task and is handed to its download callback. A failed request or an answer
 * without a url does nothing.
 */
class PromotionResultHandler extends Handler
{
  private final PromotionResourcesHelper helper;

  PromotionResultHandler(PromotionResourcesHelper helper)
  {
    super(Looper.getMainLooper());
    this.helper = helper;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if ((msg.what != XunleiScanCodeBox.MSG_RESULT) || (msg.arg1 != 0) || !(msg.obj instanceof BpToken))
      return;
    Object body = ((BpToken) msg.obj).mResult;
    if (body == null)
      return;
    try
    {
      JSONObject json = new JSONObject(body.toString());
      String url = json.optString("url", null);
      if (url == null || url.length() == 0)
        return;
      this.helper.downloadTask = new PromotionDownloadTask(url, json.optString("file_name", null), json.optLong("file_size", 0L));
      if (this.helper.downloadCallback != null)
        this.helper.downloadCallback.callback(url, this.helper.downloadTask.fileName, this.helper.downloadTask.fileSize);
    }
    catch (Exception e)
    {
      new StringBuilder("promotion result error:").append(e.getMessage());
    }
  }
}
