/*
 * Static getters and setters over one private SharedPreferences file, opened through the SDK's
 * static application context, for a video config string and a flag marking the first entry into
 * video editing.
 */
package com.cyvolio.shortvideolib.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;

public class SettingManager {

	private static Context getContext() {
		return XunleiShortVideoSdkImpl.getApplicationContext();
	}
	private static SharedPreferences getPreferences(){
		return getContext().getSharedPreferences("xl_file_manager", Context.MODE_PRIVATE);
	}
	
	public static String getVideoMiscConfig(){
		return getPreferences().getString("video_misc", "");
	}
	
	public static void setVideoMiscConfig(String config){
		// commit writes to disk synchronously on the calling thread.
		getPreferences().edit().putString("video_misc", config).commit();
	}
	
	public static boolean isFirstEnterVideoEdit(){
		// Defaults to true, so a read before any set reports a first entry.
		return getPreferences().getBoolean("first_enter_video_edit", true);
	}
	
	public static void setFirstEnterVideoEdit(boolean firstEnter){
		getPreferences().edit().putBoolean("first_enter_video_edit", firstEnter).commit();
	}
}
