/*
 * Holds one display entry (image, name, info, detail url, score, template type, id) and converts
 * lists of these entries into TemplateViewData for the template views.
 */
package com.cyvolio.downloadprovider.frame.choice;

import com.cyvolio.downloadprovider.frame.template.XLTemplateView.TemplateViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板数据结构，模板数据统一按照此结构转换成模板数据
 */
public class CommonRes {

	public String mImgUrl = null;		//图片地址
	public String mName = null;			//名字
	public String mInfo = null;			//信息，如导演,频道，影人
	public String mDetailUrl = null;	//点击后获取 网页详情的 网页url
	public float mScore = 0.0f;			//评分
	public int mTemplateType;			//模板类型
	/**
	 * The constructor does not set this; it is assigned directly when needed.
	 */
	public String mId = null;
	
	public CommonRes(String img, String name, String info,String url, float score,int templateType){
		mImgUrl = img;
		mName = name;
		mInfo = info;
		mDetailUrl = url;
		mScore = score;
		mTemplateType = templateType;
	}
	
	/**
	 * Copies each field, including mId, into a new TemplateViewData, keeping input order. A null
	 * list returns null, and an empty list returns an empty result.
	 */
	public static List<TemplateViewData> convertToTemplate(List<CommonRes> data){
		if(data == null)
			return null;
		List<TemplateViewData> result =  new ArrayList<TemplateViewData>();
		for(CommonRes res : data){
			TemplateViewData t = new TemplateViewData();
			t.mImgUrl = res.mImgUrl;
			t.mName = res.mName;
			t.mInfo = res.mInfo;
			t.mScore = res.mScore;
			t.mTemplateType = res.mTemplateType;
			t.mDetailUrl = res.mDetailUrl;
			t.mId = res.mId;
			result.add(t);
		}
		
		return result;
	}
	
}
