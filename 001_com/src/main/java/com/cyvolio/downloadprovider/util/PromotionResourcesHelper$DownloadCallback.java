/*
 * Callback taking a file's URL, name and size, returning a boolean.
 */
package com.cyvolio.downloadprovider.util;

public abstract interface PromotionResourcesHelper$DownloadCallback
{
  public abstract boolean callback(String url, String fileName, long fileSize);
}
