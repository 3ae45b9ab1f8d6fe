/*
 * A serializable item of fun content such as a picture, joke or video. It has helpers that map
 * category ints to strings, format counts, tell GIF images from others and turn the basic fields
 * into ContentValues.
 */
package com.cyvolio.downloadprovider.model.protocol.relax;

import android.content.ContentValues;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResExtendInfo;

import java.io.Serializable;

public class FunInfo implements Serializable{

	/**
	 * Changing this value makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 12345l;
	
	public long mId;

	public String mTitle;
	
	public String mDetailUrl;
	
	public String mThumbnailUrl;
	
	public String mUrl;
	
	public String mUpdateTime;
	
	public int mCategory;
	
	public String mSubCategory;
	
	public String mContent;
	
	public int mHeight;
	
	public int mWidth;
	
	public long mFavorTime;		//收藏时间
	
	/**
	 * This field is not set by the constructors and is not written by toContentValues.
	 */
	public GroupResExtendInfo mResExtendInfo;
	
	public long mBlockId;
	
	public String mPlayTag;
	
	public int mIsCloudPlay;
	
	public int mPlayType;
	
	public int mPlayEnable;
	
	public FunInfo() {
		
	}
	
	/**
	 * This leaves mFavorTime, mResExtendInfo, mBlockId, the size fields and the play fields at
	 * their defaults.
	 */
	public FunInfo(long id,String title,String detailUrl,String thumbnailUrl,
			String url,String updateTime,int category,String subCategory,String content) {
		this.mId = id;
		this.mTitle = title;
		this.mDetailUrl = detailUrl;
		this.mThumbnailUrl = thumbnailUrl;
		this.mUrl = url;
		this.mUpdateTime = updateTime;
		this.mCategory = category;
		this.mSubCategory = subCategory;
		this.mContent = content;
	}
	
	/**
	 * These key names match the literals that toContentValues writes.
	 */
	public final static String RESOURCE_ID = "resourceId";
	
	public final static String RESOURCE_TITLE = "resourceTitle";
	
	public final static String RESOURCE_DETAIL_URL = "resourceDetailUrl";
	
	public final static String RESOURCE_THUMBNAIL_URL = "resourceThumbnailUrl";
	
	public final static String RESOURCE_URL = "resourceUrl";
	
	public final static String RESOURCE_UPDATE_TIME = "resourceUpdateTime";
	
	public final static String RESOURCE_CATEGORY = "resourceCategory";
	
	public final static String RESOURCE_SUB_CATEGORY = "resourceSubCategory";
	
	/**
	 * Unlike the other keys, this one has no "resource" prefix.
	 */
	public final static String RESOURCE_CONTENT = "content";
	
	public final static String CATEGORY_PIC_STR = "pic";
	
	public final static String CATEGORY_JOKE_STR = "joke";
	
	public final static String CATEGORY_VIDEO_STR = "video";
	
	public final static String CATEGORY_FAV_STR = "fav";
	
	public final static int CATEGORY_PIC = 0;
	
	public final static int CATEGORY_JOKE = 1;
	
	public final static int CATEGORY_VIDEO = 2;
	
	public final static int CATEGORY_FAV = 3;
	
	//内容未知
	public final static int CATEGORY_UNKNOWN = -1; 
	//图片类型之图
	public final static int IMG_TYPE_JPEG = 0; 
	//图片类型之动态图
	public final static int IMG_TYPE_GIF = 1; 
	
	/**
	 * Any value other than 0 to 3, including CATEGORY_UNKNOWN, returns an empty string.
	 */
	public static String getCategoryStr(int category) {
		String resultStr = "";
		if(category == CATEGORY_JOKE) {
			resultStr = CATEGORY_JOKE_STR;
		}
		else if(category == CATEGORY_PIC) {
			resultStr = CATEGORY_PIC_STR;
		}
		else if(category == CATEGORY_VIDEO) {
			resultStr = CATEGORY_VIDEO_STR;
		}
		else if(category == CATEGORY_FAV) {
			resultStr = CATEGORY_FAV_STR;
		}
		return resultStr;
	}
	
	/**
	 * Numbers above 10000 are shown in units of ten thousand with integer division, so 25000 gives
	 * "2万". The test is strictly greater, so exactly 10000 stays "10000".
	 */
	public static String getModeNum(int num) {
		String resultStr = "";
		if(num>10000) {
			resultStr = num/10000+"万";
		} else {
			resultStr = num+"";
		}
		return resultStr;
	}
	
	/**
	 * Only "gif", in any case, gives IMG_TYPE_GIF. A null or other subcategory gives
	 * IMG_TYPE_JPEG.
	 */
	public int getImageType(){
		int resultType = IMG_TYPE_JPEG;
		if("gif".equalsIgnoreCase(mSubCategory)){
			resultType = IMG_TYPE_GIF;
		}
		return resultType;
	}
	
	/**
	 * Only nine columns are written. The favor time, block id, extend info, size and play fields
	 * are left out.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("resourceId", mId);
		values.put("resourceTitle", mTitle);
		values.put("resourceDetailUrl", mDetailUrl);
		values.put("resourceThumbnailUrl", mThumbnailUrl);
		values.put("resourceUrl", mUrl);
		values.put("resourceUpdateTime", mUpdateTime);
		values.put("resourceCategory", mCategory);
		values.put("resourceSubCategory", mSubCategory);
		values.put("content", mContent);
		return values;
	}
}
