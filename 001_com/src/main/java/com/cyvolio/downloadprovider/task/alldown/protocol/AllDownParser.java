/*
 * Turns the recommendation response into a list of entries. It returns null when ret is not 0 or
 * when any step of parsing fails. A successful raw response can be saved for later use.
 */
package com.cyvolio.downloadprovider.task.alldown.protocol;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.task.alldown.AllDownCardInfo;
import com.cyvolio.downloadprovider.task.alldown.AllDownInfo;
import com.cyvolio.downloadprovider.task.util.TaskUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllDownParser extends BpJSONParser {

	static final String TAG=AllDownParser.class.getSimpleName();
	
	/**
	 * The no-argument constructor keeps this true, so the loader in AllDownBox always saves
	 * successful responses.
	 */
	private boolean shouldSave = true;
	
	public AllDownParser() {
	}
	
	public AllDownParser(boolean shouldSave){
		this.shouldSave = shouldSave;
	}

	@Override
	public Object parseJson(JSONObject jsonObj) {
		List<AllDownInfo> allDownInfoList = null;				
		try {			
			// getInt throws if ret is missing. The exception is caught below, so the method
			// returns null rather than failing.
			int retCode = jsonObj.getInt("ret");
			if(retCode == 0)
			{				
				JSONArray items = jsonObj.getJSONArray("data");				
				if(items != null)
				{
					allDownInfoList = new ArrayList<AllDownInfo>();
					for(int i = 0; i < items.length(); i++)
					{
						JSONObject jsonItem = items.getJSONObject(i);						
						// Every entry is built as an AllDownCardInfo. One item without title, url
						// or action makes getString throw, and that throws away the whole list,
						// not just the bad item.
						AllDownInfo item = new AllDownCardInfo();
						item.title = jsonItem.getString("title");
						item.url = jsonItem.getString("url");
						item.action = jsonItem.getString("action");
						
						allDownInfoList.add(item);
					}					
				}
			}
			else
			{
				allDownInfoList = null;
			}
		}catch (Exception e) {
			allDownInfoList = null;
			e.printStackTrace();
		}
		// An empty data array still gives an empty, non-null list, so it is saved too and would
		// replace earlier saved data.
		if(allDownInfoList != null && shouldSave){
			TaskUtil.saveAllDown(BrothersApplication.getInstance(), jsonObj);
		}
		return allDownInfoList;
	}	
}
