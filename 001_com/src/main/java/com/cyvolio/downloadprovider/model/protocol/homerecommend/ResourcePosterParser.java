/*
 * Parses the poster response into a list of ResourcePosterInfo when ret_code is 200, translating
 * that code to error code 0.
 */
package com.cyvolio.downloadprovider.model.protocol.homerecommend;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourcePosterParser extends BpJSONParser
{
  private ArrayList<ResourcePosterInfo> mList = null;

  public Object parseJson(JSONObject json)
    throws JSONException
  {
    this.mErrCode = json.getInt("ret_code");
    if (200 == this.mErrCode)
    {
      this.mErrCode = 0;
      this.mList = new ArrayList();
      JSONArray dataArray = json.getJSONArray("data");
      for (int i = 0; i < dataArray.length(); i++)
      {
        ResourcePosterInfo info = ResourcePosterInfo.createResourcePosterInfoFromJSONObject(dataArray.getJSONObject(i));
        this.mList.add(info);
      }
    }
    // For any other ret_code the code is kept as the error and the list field is returned
    // unchanged, which is null on a fresh parser.
    return this.mList;
  }
}
