package com.cyvolio.downloadprovider.model.protocol.relax;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of the relax feed: which category and block were asked for and which came back, the
 * items, and the JSON they were read from (kept to be saved on the SD card).
 */
public class RequestFunResourceResponse {
	public int mRtn;
	public String mRequestCateGory;
	public long mRequestBlock;
	public String mGotCateGory;
	public long mGotBlock;
	public List<FunInfo> mFunInfoList = new ArrayList<FunInfo>();
	public JSONObject mJsonObject;
}
