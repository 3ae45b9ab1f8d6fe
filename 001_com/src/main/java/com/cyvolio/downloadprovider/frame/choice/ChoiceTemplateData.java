/*
 * Pairs a template type and title with an untyped payload. The picture shape stays null until
 * setPicShape is called.
 */
package com.cyvolio.downloadprovider.frame.choice;

import com.cyvolio.downloadprovider.frame.template.ItemShape;

public class ChoiceTemplateData {
	public int mTemplateType; //详细模板类型
	public String mTemplateTitle; //模板标题
	public Object mData;
	public ItemShape mPicShape;
	
	public ChoiceTemplateData(int type,String title,Object data){
		mTemplateType = type;
		mTemplateTitle = title;
		mData = data;
	}
	
	public void setPicShape(ItemShape shape){
		mPicShape = shape;
	}
}
