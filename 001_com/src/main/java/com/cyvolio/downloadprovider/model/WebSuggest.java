/*
 * Models one suggested web site: its name, URL, classification, small and big icon strings and an
 * added flag. It maps to and from the "web_suggest" table. The nested WebNotes class holds the
 * table and column names, which getContentValues uses as keys. The int constructor takes the added
 * flag in the 1-or-0 form that getContentValues writes.
 */
package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;

public class WebSuggest {
	
	/**
	 * WebNotes is an inner class, but its fields are compile-time constants, so code reads them as
	 * WebSuggest.WebNotes._NAME without any WebSuggest instance.
	 */
	public class WebNotes{
		public static final String _ID = "_id";
		public static final String _NAME = "name";
		public static final String _URL = "url";
		public static final String _CLASSIFICATION = "classfication";
		public static final String _SMALL_ICON = "small_icon";
		public static final String _BIG_ICON = "big_icon";
		public static final String _HAS_ADD = "has_add";
		
		public static final String TABLE_NAME = "web_suggest";
	}

	private int id;	
	private String name;
	private String url;
	private int classification;
	private String small_icon;
	private String big_icon;
	private boolean hasAdd;
	
	public WebSuggest() {

	}
	
	public WebSuggest(int id, String name, String url, int classification,
			String small_icon, String big_icon,int hasAdd) {
		this.id = id;
		this.name = name;
		this.url = url;
		this.classification = classification;
		this.small_icon = small_icon;
		this.big_icon = big_icon;
		// Only 1 means added: a stored 2 or -1 becomes false, and getContentValues then writes it
		// back as 0.
		this.hasAdd = (hasAdd == 1);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getClassification() {
		return classification;
	}

	public void setClassification(int classification) {
		this.classification = classification;
	}

	public String getSmall_icon() {
		return small_icon;
	}

	public void setSmall_icon(String small_icon) {
		this.small_icon = small_icon;
	}

	public String getBig_icon() {
		return big_icon;
	}

	public void setBig_icon(String big_icon) {
		this.big_icon = big_icon;
	}

	public boolean isHasAdd() {
		return hasAdd;
	}

	public void setHasAdd(boolean hasAdd) {
		this.hasAdd = hasAdd;
	}

	
	public ContentValues getContentValues(){
		// The id field is not put in the values, so only the six other columns are written.
		ContentValues contentValues = new ContentValues();
		contentValues.put(WebNotes._BIG_ICON, big_icon);
		contentValues.put(WebNotes._CLASSIFICATION, classification);
		contentValues.put(WebNotes._HAS_ADD, hasAdd ? 1 : 0);
		contentValues.put(WebNotes._NAME, name);
		contentValues.put(WebNotes._SMALL_ICON, small_icon);
		contentValues.put(WebNotes._URL, url);
		return contentValues;
	}

	@Override
	public String toString() {
		return "WebSuggest [name=" + name + ", url=" + url
				+ ", classification=" + classification + ", small_icon="
				+ small_icon + ", big_icon=" + big_icon + ", hasAdd=" + hasAdd
				+ "]";
	}
}
