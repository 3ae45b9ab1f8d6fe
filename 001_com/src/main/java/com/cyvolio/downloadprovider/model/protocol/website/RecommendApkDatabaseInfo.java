/*
 * Pairs an integer id with a StudioAppRecommendItem; the string constants name its fields as keys,
 * and the fixed serialVersionUID keeps serialized forms compatible.
 */
package com.cyvolio.downloadprovider.model.protocol.website;

import com.cyvolio.downloadprovider.model.protocol.entertainment.StudioAppRecommendItem;

import java.io.Serializable;

public class RecommendApkDatabaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public StudioAppRecommendItem apkInfo;
	public static final String APKINFO_CATEGORY = "category";
	public static final String APKINFO_NAME = "name";
	public static final String APKINFO_ICONURL = "iconurl";
	public static final String APKINFO_DOWNLOADURL = "downloadurl";
	public static final String APKINFO_PACKAGENAME = "packagename";
	
	/**
	 * The item constructor takes downloadUrl before name and iconUrl, so the order differs from
	 * this signature.
	 */
	public RecommendApkDatabaseInfo(int id, int category, String name, String iconUrl, String downloadUrl, String packageName) {
		this.id = id;
		this.apkInfo = new StudioAppRecommendItem(category, downloadUrl, name, iconUrl, packageName);
	}
	
	/**
	 * Keeps the given item itself, not a copy, and sets id to 0.
	 */
	public RecommendApkDatabaseInfo(StudioAppRecommendItem item) {
		this.id = 0;
		this.apkInfo = item;
	}
	
}
