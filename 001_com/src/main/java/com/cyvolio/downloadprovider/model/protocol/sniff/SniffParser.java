/*
 * Turns the sniff response JSON into a SniffResult. The dc, wc and mc counts are read first. Then
 * parserData converts each of the d, w and m arrays into a ResourceInfo list. Any JSON error is
 * caught inside parseJson, so the caller always receives mResult, possibly only partly filled.
 */
package com.cyvolio.downloadprovider.model.protocol.sniff;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SniffParser extends BpJSONParser{
	
	private static final String TAG="TranscodeParser";
	/**
	 * There is one result object per parser instance. Every parseJson call on the same parser
	 * fills and returns this same object.
	 */
	private SniffResult mResult = new SniffResult();
	
	//node
	private static final String NODE_N="n";	//文件名
	private static final String NODE_S="s";	//文件大小
	private static final String NODE_U="u";	//文件地址
	private static final String NODE_T="t";
	
	private static final String NODE_DCOUNT="dc"; //日资源数量
	private static final String NODE_WCOUNT="wc"; //周资源数量
	private static final String NODE_MCOUNT="mc"; //月资源数量
	
	private static final String NODE_DAY="d";	//日资源
	private static final String NODE_WEEK="w"; //周资源
	private static final String NODE_MONTH="m"; //月资源
	
	@Override
	public Object parseJson(JSONObject json) {
		// A missing key stops filling at that point. For example, if "w" is absent, the counts are
		// set but all three lists stay unassigned, because every array is fetched before any list
		// is built.
		try {

			mResult.dcount=json.getInt(NODE_DCOUNT);
			mResult.wcount=json.getInt(NODE_WCOUNT);
			mResult.mcount=json.getInt(NODE_MCOUNT);
			
			JSONArray dayArray=json.getJSONArray(NODE_DAY);
			JSONArray weekArray=json.getJSONArray(NODE_WEEK);
			JSONArray monthArray=json.getJSONArray(NODE_MONTH);
			mResult.dayList=parserData(dayArray);
			mResult.weekList=parserData(weekArray);
			mResult.monthList=parserData(monthArray);

		} catch (Exception e) {
			new StringBuilder().append("parseJson error ").append(e.getMessage());
		}
		return mResult;
	}
	
	private List<ResourceInfo> parserData(JSONArray ja) throws JSONException{
		List<ResourceInfo> list=new ArrayList<ResourceInfo>();
		if(ja!=null){
			for (int i = 0; i < ja.length(); i++) {
				ResourceInfo resInfo=new ResourceInfo();
				// Every entry needs n, s, u and t. One bad entry throws, and the list being built
				// is never assigned.
				JSONObject jo=ja.getJSONObject(i);
				String name= jo.getString(NODE_N);
				long size= jo.getLong(NODE_S);
				String url= jo.getString(NODE_U);
				int time= jo.getInt(NODE_T);
				
				resInfo.name=name;
				resInfo.size=size;
				resInfo.url=url;
				resInfo.times=time;
				list.add(resInfo);
			}
		}
		return list;
	}

}
