/*
 * Serializable record for one entry in a sniffer page's list. It holds the entry's name, caption,
 * format, size, CID/GCID, URL or URL list, times and a sliced flag, which is false by default.
 */
package com.cyvolio.downloadprovider.web;

import java.io.Serializable;
import java.util.List;

public class SnifferPageInfo$SnifferListInfo
  implements Serializable
{
  public SnifferPageInfo$SnifferListInfo()
  {
  }

  public String mCID;
  public String mCaption;
  public int mDownTime;
  public String mFormat;
  public String mGCID;
  public String mName;
  public long mSize;
  public boolean mSliced = false;
  public String mURL;
  public String mUpdateTime;
  public List<String> mUrlList;
}
