/*
 * Builds a fixed fallback list of six entries, each pairing a display title with a mobile
 * web-search URL and the SNIFFING action. The order is fixed, so the first entry fills the first
 * slot of any view that shows them in sequence.
 */
package com.cyvolio.downloadprovider.task.alldown;

import java.util.ArrayList;
import java.util.List;

public class AllDownDefaultDataBuild {

	/**
	 * Builds a new list and new entry objects on each call. Callers can therefore change or
	 * reorder the result without affecting later calls. Every entry's action is SNIFFING, so a
	 * click on a default item goes the same way for all six.
	 */
	public static List<AllDownInfo> getAllDown()
	{
		List<AllDownInfo> list = new ArrayList<AllDownInfo>();
		{
			// Each brace block scopes its own info variable, so the six blocks can repeat the same
			// code without name clashes.
			AllDownInfo info = new AllDownInfo();
			info.title = "战狼";
			info.url = "http://m.baidu.com/s?&ts=9635743&t_kt=0&sa=ihr_1&ss=001&word=%e6%88%98%e7%8b%bc";
			info.action = AllDownInfo.SNIFFING;
			list.add(info);
		}
		{
			AllDownInfo info = new AllDownInfo();
			info.title = "超能陆战队";
			info.url = "http://m.baidu.com/s?&ts=9635743&t_kt=0&sa=ihr_1&ss=001&word=%e8%b6%85%e8%83%bd%e9%99%86%e6%88%98%e9%98%9f";
			info.action = AllDownInfo.SNIFFING;
			list.add(info);
		}
		{
			AllDownInfo info = new AllDownInfo();
			info.title = "澳门风云2";
			info.url = "http://m.baidu.com/s?&ts=9635743&t_kt=0&sa=ihr_1&ss=001&word=%e6%be%b3%e9%97%a8%e9%a3%8e%e4%ba%912";
			info.action = AllDownInfo.SNIFFING;
			list.add(info);
		}
		{
			AllDownInfo info = new AllDownInfo();
			info.title = "咱们结婚吧";
			info.url = "http://m.baidu.com/s?&ts=9635743&t_kt=0&sa=ihr_1&ss=001&word=%e5%92%b1%e4%bb%ac%e7%bb%93%e5%a9%9a%e5%90%a7";
			info.action = AllDownInfo.SNIFFING;
			list.add(info);
		}
		{
			AllDownInfo info = new AllDownInfo();
			info.title = "狼图腾";
			info.url = "http://m.baidu.com/s?&ts=9635743&t_kt=0&sa=ihr_1&ss=001&word=%e7%8b%bc%e5%9b%be%e8%85%be";
			info.action = AllDownInfo.SNIFFING;
			list.add(info);
		}
		{
			AllDownInfo info = new AllDownInfo();
			info.title = "速度与激情";
			info.url = "http://m.baidu.com/s?&ts=9635743&t_kt=0&sa=ihr_1&ss=001&word=%e9%80%9f%e5%ba%a6%e4%b8%8e%e6%bf%80%e6%83%85";
			info.action = AllDownInfo.SNIFFING;
			list.add(info);
		}
		return list;
	}

}
