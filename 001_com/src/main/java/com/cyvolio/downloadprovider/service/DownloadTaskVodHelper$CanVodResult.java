/*
 * Carries one can-vod answer: task id, status, video format and an extra object; the constructor
 * sets every field, replacing the defaults of -1, flv and null.
 */
package com.cyvolio.downloadprovider.service;

import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodVideoFormat;

public final class DownloadTaskVodHelper$CanVodResult {
   public int mTaskId = -1;
   public int mStatus = -1;
   public VodProtocolManager$VodVideoFormat mVodFormat = VodProtocolManager$VodVideoFormat.flv;
   public Object mObj = null;

   public DownloadTaskVodHelper$CanVodResult(int taskId, int status, VodProtocolManager$VodVideoFormat vodFormat, Object obj) {
      this.mTaskId = taskId;
      this.mStatus = status;
      this.mVodFormat = vodFormat;
      this.mObj = obj;
   }
}
