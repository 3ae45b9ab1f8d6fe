/*
 * Receives a list of can-vod results in a single callback.
 */
package com.cyvolio.downloadprovider.service;

import java.util.List;

public interface DownloadTaskVodHelper$OnCanVodListener {
   void onCanVodCallBack(List<DownloadTaskVodHelper$CanVodResult> results);
}
