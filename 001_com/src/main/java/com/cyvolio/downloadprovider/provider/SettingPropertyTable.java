/*
 * Reads and writes type/value string pairs in a settings table through a ContentResolver at
 * CONTENT_URI. Each static helper builds a selection on TYPE, runs a query, update or delete, and
 * closes the cursor before returning. Instances only carry one row's fields for
 * getSettingPropertyList. insertSettingPropertyDb first calls getValueListByTypeValue so an
 * identical type/value pair is not stored twice, while one type may still hold several different
 * values.
 */
package com.cyvolio.downloadprovider.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SettingPropertyTable {
	public static final String AUTHORITY = "com.cyvolio.downloadprovider.provider";
    public static final int AUTHORITY_CODE = 104;
    public static final String PATH = "normal_setting_property";
    public static final String TABLE_NAME = "setting_property";
    
    /**
     * Built from AUTHORITY and PATH; every query, insert, update and delete in this class goes to
     * this URI.
     */
    public static Uri CONTENT_URI =  
        Uri.parse("content://" + AUTHORITY + "/" + PATH);
    
    public static final String _ID = "_id";
	public static final String TYPE = "type";
	public static final String VALUE = "value";
	
	public int id;
    public String type;
    public String value;
    
	/**
	 * Inserts only when no row already has both this type and this value, so calling twice with
	 * ("a", "1") leaves a single row.
	 */
	public static void insertSettingPropertyDb(final ContentResolver contentResolver,final String type,final String value) {
        List<String> list = getValueListByTypeValue(contentResolver,type,value);
        if(list.size() == 0){
    	    Uri uri = CONTENT_URI;
            ContentValues cv = new ContentValues();
            cv.put(TYPE, type);
            cv.put(VALUE, value);
            contentResolver.insert(uri, cv);
        }
    }
	
	public static List<SettingPropertyTable> getSettingPropertyList(final ContentResolver contentResolver) {
 	   // Stays null when the query returns no cursor, so callers get null rather than an empty
 	   // list in that case.
 	   List<SettingPropertyTable> list = null;
 	   Cursor c = contentResolver.query( 
 	            CONTENT_URI, 
 	            new String[] {_ID,TYPE,VALUE},
 	            null, 
 	            null, 
 	            null);
 	   if (c != null) {
 		   list = new ArrayList<SettingPropertyTable>();
            while (c.moveToNext()) {
            	SettingPropertyTable settingPropertyTestTable = new SettingPropertyTable();
            	settingPropertyTestTable.id = c.getInt(c.getColumnIndex(_ID));
            	settingPropertyTestTable.type = c.getString(c.getColumnIndex(TYPE));
            	settingPropertyTestTable.value = c.getString(c.getColumnIndex(VALUE));
          	    list.add(settingPropertyTestTable);
            }
        }
 	   
 	   if(c!=null){
 	   c.close();
 	   }
       
        return list;
    }
	
	/**
	 * Parses the stored text with Integer.valueOf. If several rows share the type, the loop keeps
	 * the last row's value. The result is -1 when no row matches or the cursor is null, and a
	 * value that is not a decimal integer throws NumberFormatException.
	 */
	public static int getValueByType(final ContentResolver contentResolver,final String type) {
		int result = -1;
		String selection = TYPE + "=?";
		String[] selectionArgs = new String[] {String.valueOf(type)};
		Cursor c = contentResolver.query(CONTENT_URI, null, selection, selectionArgs, null);
		while (c!=null&&c.moveToNext()) {
			String value = c.getString(c.getColumnIndex(VALUE));
			result = Integer.valueOf(value);
		}
		
		if(c!=null){
		c.close();
		}
		return result;
	}
	
	/**
	 * Uses the same last-row-wins lookup as getValueByType but returns the raw string, or an empty
	 * string when nothing matches.
	 */
	public static String getValueStrByType(final ContentResolver contentResolver,final String type) {
		String result = "";
		String selection = TYPE + "=?";
		String[] selectionArgs = new String[] {String.valueOf(type)};
		Cursor c = contentResolver.query(CONTENT_URI, null, selection, selectionArgs, null);
		while (c!=null&&c.moveToNext()) {
			String value = c.getString(c.getColumnIndex(VALUE));
			result = value;
		}
		if(c!=null){
		c.close();
		}
		return result;
	}
	
	public static void delValueByType(final ContentResolver contentResolver,final String type){
		String whereClause = TYPE + "=?";
		String[] whereArgs = new String[] {String.valueOf(type)};
		contentResolver.delete(CONTENT_URI, whereClause, whereArgs);
	}
	
	public static List<String> getValueListByType(final ContentResolver contentResolver,final String type){
		List<String> list = new ArrayList<String>();
		String selection = TYPE + "=?";
		String[] selectionArgs = new String[] {String.valueOf(type)};
		Cursor c = contentResolver.query(CONTENT_URI, null, selection, selectionArgs, null);
		while (c!=null&&c.moveToNext()) {
			String value = c.getString(c.getColumnIndex(VALUE));
			list.add(value);
		}
		if(c!=null){
		c.close();
		}
		return list;
	}
	
	/**
	 * Every returned element equals value, so the insert helper only uses the list size to test
	 * whether the pair exists.
	 */
	public static List<String> getValueListByTypeValue(final ContentResolver contentResolver,final String type,String value){
		List<String> list = new ArrayList<String>();
		String selection = TYPE + "=? and " + VALUE + "=?";
		String[] selectionArgs = new String[] {String.valueOf(type), String.valueOf(value)};
		Cursor c = contentResolver.query(CONTENT_URI, null, selection, selectionArgs, null);
		while (c!=null&&c.moveToNext()) {
			String result = c.getString(c.getColumnIndex(VALUE));
			list.add(result);
		}
		if(c!=null){
     		c.close();
		}
		return list;
	}

	/**
	 * Stores the int through ContentValues and returns the provider's count of updated rows. Every
	 * row with this type changes, and a type with no rows changes nothing instead of inserting
	 * one.
	 */
	public static int updateValueByType(final ContentResolver contentResolver,final String type,final int value) {
		
			String where = TYPE + "=?"; 
			String[] whereArgs = new String[] {String.valueOf(type)};
			ContentValues args = new ContentValues();
			args.put(VALUE, value);
			return contentResolver.update(CONTENT_URI, args, where, whereArgs);
		} 
}
