package com.cyvolio.downloadprovider.notification.pushmessage.client.resp;

import com.cyvolio.downloadprovider.url.DownData;

import java.util.ArrayList;
import java.util.List;

/** 
 * 请求服务器返回封装成实体类  
 */
 
public class PushMsgResult {
	// 【必返字段】 int 资源ID，值不大于0表示暂无结果
	public int resource_id;
	// 【必返字段】long 资源时间
	public long resource_time;
	// 【必返字段】 long 下次请求的时间
	public long next_query_time;
	// 【必返字段】 String 资源类型
	public String resource_type;
	// 【必返字段】 String 标题
	public String title;
	// 【必返字段】 String 子标题
	public String desc;
	// 【必返字段】 String 缩略图的url
	public String icon_url;
	// 【必返字段】 String 跳转页面url
	public String page_url;
	// 【必返字段】 int 是否带有sniffer数据，1表示有
	public int is_sniffer;

	// 【选返字段】 key sniffer_data_list
	public List<DownData> mSnifferList;

	public PushMsgResult(long next_query_time, int resource_id,
			long resource_time, String resource_type, String title,
			String desc, String page_url, String icon_url, int is_sniffer) {

		this.next_query_time = next_query_time;
		this.resource_id = resource_id;
		this.resource_time = resource_time;
		this.resource_type = resource_type;
		this.title = title;
		this.desc = desc;
		this.page_url = page_url;
		this.icon_url = icon_url;
		this.is_sniffer = is_sniffer;
		mSnifferList = new ArrayList<DownData>();
	};

	public PushMsgResult(long next_query_time,boolean  isHaveInfo) {

		this.next_query_time = next_query_time;
		this.isHaveInfo = isHaveInfo;
	};
	
	public void addSnifferItem(DownData item) {

		if (mSnifferList == null) {
			mSnifferList = new ArrayList<DownData>();
		}
		mSnifferList.add(item);

	}
	
	public boolean isHaveInfo;
}
