package com.cyvolio.downloadprovider.util;

/** The promoted file the promotion server named: where to get it, its name and size. */
class PromotionDownloadTask {
  final String url;
  final String fileName;
  final long fileSize;

  PromotionDownloadTask(String url, String fileName, long fileSize)
  {
    this.url = url;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }
}
