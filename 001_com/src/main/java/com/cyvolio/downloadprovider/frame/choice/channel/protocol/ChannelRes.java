/*
 * Extends CommonRes with a channel type and the tab and sub-channel fields needed to jump to a
 * channel list. Those four fields stay null until setJumpChannelData fills them together.
 */
package com.cyvolio.downloadprovider.frame.choice.channel.protocol;

import com.cyvolio.downloadprovider.frame.choice.CommonRes;

/**
 * 频道数据结构
 * @category 类型
 * @mTabKey 频道key tab
 * @mTabTitle 频道名称 tab
 * @mSelectTitle list标题
 * @mSelectCode 子频道标识
 */
public class ChannelRes extends CommonRes {
	/**
	 * These values are the categories ChannelClient.queryChannel accepts.
	 */
	public static final int TYPE_MOVIE = 1;
	public static final int TYPE_TV = 2;
	public static final int TYPE_VARIETY = 3;
	public static final int TYPE_ANIME = 4;
	
	/**
	 * Neither constructor sets this; it is assigned directly.
	 */
	public int mType;
	public String mTabKey;
	public String mTabTitle;
	public String mSelectTitle;
	public String mSelectCode;
	
	public ChannelRes(String img, String name, String info,String url, float score,int templateType){
		super(img,name,info,url,score,templateType);
	}
	
	public void setJumpChannelData(String tabKey,String tabTitle,String selectTitle,String selectCode){
		mTabKey = tabKey;
		mTabTitle = tabTitle;
		mSelectTitle = selectTitle;
		mSelectCode = selectCode;
	}
}
