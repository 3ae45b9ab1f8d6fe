/*
 * Maps one poster entry of a JSON response into public fields, including its list of SnifferData
 * download entries.
 */
package com.cyvolio.downloadprovider.model.protocol.homerecommend;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourcePosterInfo
{
  public String mId;
  public String mDetailUrl;
  public String mXHPicUrl;
  public String mHPicUrl;
  public String mMPicUrl;
  public String mLPicUrl;
  public boolean mIsSniffer;
  /**
   * Starts empty, so an entry with an empty sniffer array still yields a usable list.
   */
  public ArrayList<SnifferData> mSnifferDataList = new ArrayList();

  public static ResourcePosterInfo createResourcePosterInfoFromJSONObject(JSONObject json)
    throws JSONException
  {
    ResourcePosterInfo info = new ResourcePosterInfo();
    info.mId = json.getString("data_id");
    info.mDetailUrl = json.getString("detail_url");
    info.mXHPicUrl = json.getString("xh_pic_url");
    info.mHPicUrl = json.getString("h_pic_url");
    info.mMPicUrl = json.getString("m_pic_url");
    info.mLPicUrl = json.getString("l_pic_url");
    // Only the integer 1 counts as true; 0 or any other value gives false.
    info.mIsSniffer = json.getInt("is_sniffer") == 1;
    JSONArray snifferArray = json.getJSONArray("sniffer_data_list");
    for (int i = 0; i < snifferArray.length(); i++)
    {
      ResourcePosterInfo.SnifferData data = new ResourcePosterInfo.SnifferData();
      JSONObject snifferJson = snifferArray.getJSONObject(i);
      data.mName = snifferJson.getString("name");
      data.mSize = snifferJson.getLong("size");
      data.mCid = snifferJson.getString("cid");
      data.mGcid = snifferJson.getString("gcid");
      data.mFormat = snifferJson.getString("format");
      data.mHot = snifferJson.getInt("hot");
      data.mDownloadUrl = snifferJson.getString("download_url");
      data.mReferUrl = snifferJson.getString("ref_url");
      info.mSnifferDataList.add(data);
    }
    return info;
  }

  /**
   * One downloadable file described by a sniffer entry; its size is read as a long.
   */
  public static class SnifferData
  {
    public String mName;
    public long mSize;
    public String mCid;
    public String mGcid;
    public String mFormat;
    public int mHot;
    public String mDownloadUrl;
    public String mReferUrl;
  }
}
