/*
 * Collects URL and duration pairs and renders them as playlist text: header lines, then one
 * #EXTINF entry per URL, then an end marker.
 */
package com.cyvolio.mediaplayer;

import java.util.ArrayList;

public class PlayListUrl {

	private static class UrlItem{
		public long secodns;
		public String url;
		
		public UrlItem(String url,long secodns) {
			this.secodns=secodns;
			this.url=url;
		}
	}

	private  ArrayList<UrlItem> mUrlList=new ArrayList<UrlItem>();

	
	/**
	 * 增加一个URL
	 * @param url
	 * @param secodns 单位为秒
	 */
	public void addOneUrl(String url,long secodns){
		// Null URLs and negative durations are skipped without notice.
		if((url!=null)&&(url.length()>=0)&&(secodns>=0)){
			mUrlList.add(new UrlItem(url, secodns));
		}
	}
	
	/**
	 * 生成PlaList
	 * @return
	 */
	public String makeUrl(){
		String listString="";
		long totalDuration=getTotalMills();
		listString+="#PLSEXTM3U\n";
		// The target duration is the sum of all durations in milliseconds; for example, items of
		// 10 and 5 seconds give 15000.
		listString+="#EXT-X-TARGETDURATION:"+totalDuration+"\n";
		listString+="#EXT-X-DISCONTINUITY\n";
		
		if(mUrlList.size()>0){
			for(UrlItem item:mUrlList){
				listString+="#EXTINF:"+item.secodns+"\n";
				listString+=item.url+"\n";
			}
			listString+="#EXT-X-ENDLIST\n";
		}
		else listString="";
		return listString;
	}
	
	private long getTotalMills(){
		long rtn=0;
		for(UrlItem item:mUrlList){
			rtn+=item.secodns*1000;
		}
		return rtn;
	}
	
}
