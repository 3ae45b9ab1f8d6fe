/*
 * Static home page helpers: an ARGB color blend, a draw of distinct random indices, and reads and
 * writes on the private SharedPreferences file "homepage". That file holds the weather as
 * WeatherUtil JSON, the last weather fetch time, the raw home page JSON and an ad flag, and each
 * write commits synchronously.
 */
package com.cyvolio.downloadprovider.homepage.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.homepage.info.HomePageInfo;
import com.cyvolio.downloadprovider.homepage.protocol.HomePageParser;
import com.cyvolio.downloadprovider.homepage.weather.WeatherModel;
import com.cyvolio.downloadprovider.homepage.weather.WeatherUtil;

import java.util.Random;

import org.json.JSONObject;

public class HomePageUtil {
	
	/**
	 * Blends each ARGB channel as start + (int)(fraction * (end - start)), and startValue must be
	 * an Integer. For example, 0xFF000000 to 0xFFFFFFFF at 0.5 gives 127 in each color channel, so
	 * the result is 0xFF7F7F7F.
	 */
	public static Integer evaluate(float fraction, Object startValue, Integer endValue) {
	    int startInt = (Integer)startValue;
	    int startA = (startInt >> 24) & 0xff;
	    int startR = (startInt >> 16) & 0xff;
	    int startG = (startInt >> 8) & 0xff;
	    int startB = startInt & 0xff;

	    int endInt = endValue;
	    int endA = (endInt >> 24) & 0xff;
	    int endR = (endInt >> 16) & 0xff;
	    int endG = (endInt >> 8) & 0xff;
	    int endB = endInt & 0xff;
	    
	    return  (startA + (int)(fraction * (endA - startA))) << 24 |
            (startR + (int)(fraction * (endR - startR))) << 16 |
            (startG + (int)(fraction * (endG - startG))) << 8 |
            (startB + (int)(fraction * (endB - startB)));
	}
	
    /**
     * 保证唯一->生成随机序列
     */
    public static int[] randomSerial(int totalCount, int maxCount) {
        // Runs a partial Fisher-Yates shuffle of 0..totalCount-1 and keeps the first maxCount
        // slots. It returns null when either count is zero or negative.
        if((totalCount <= 0) || (maxCount <= 0)){
            return null;
        }

        int[] maxArray = new int[totalCount];
        // A request for more values than exist is clamped, so the result holds each index once.
        maxCount = (maxCount > totalCount) ? totalCount : maxCount;

        int[] randomResult = new int[maxCount];
        for (int i = 0; i < totalCount; i++) {
            maxArray[i] = i;
        }

        int seed;
        int index;
        int temp;
        Random random = new Random();
        for (int i = 0; i < maxCount; i++) {
            // seed counts the slots not yet fixed, so index falls in i..totalCount-1; with
            // totalCount 5, i = 2 calls nextInt(3). Swapping the pick into slot i stops it from
            // being drawn again.
            seed = totalCount - i + 0;
            index = i + random.nextInt(seed);
            //swap value
            temp = maxArray[i];
            maxArray[i] = maxArray[index];
            maxArray[index] = temp;
            
            randomResult[i] = maxArray[i];
        }

        return randomResult;
    }	

	public static WeatherModel getWeather(Context context){
		SharedPreferences preferences = context.getSharedPreferences("homepage", Context.MODE_PRIVATE);
		// An unset key yields "", which jsonStrToWeather turns into null.
		String strWeather = preferences.getString("weather", "");
		return WeatherUtil.jsonStrToWeather(strWeather);
	}
	
	public static void saveWeather(Context context, WeatherModel weatherModel){
		// A null model is ignored and the stored weather stays as it was.
		if(weatherModel != null){
			SharedPreferences preferences = context.getSharedPreferences("homepage", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			if(editor != null){
				String strWeather = WeatherUtil.weatherToJsonStr(weatherModel);
				editor.putString("weather", strWeather);
				editor.commit();
			}
		}
	}

	public static long getLastWeatherTime(Context context){
		SharedPreferences preferences = context.getSharedPreferences("homepage", Context.MODE_PRIVATE);
		// The value is 0 when never saved, so isNeedRefreshWeather returns true.
		return preferences.getLong("last_weather_time", 0);
	}
	
	public static void saveLastWeatherTime(Context context, long time){
		SharedPreferences preferences = context.getSharedPreferences("homepage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		if(editor != null){
			editor.putLong("last_weather_time", time);
			editor.commit();
		}
	}

	
	
	/**
	 * This is 18000 seconds in milliseconds, which is five hours.
	 */
	private static final long REFRESH_WEATHER_MAX_TIME = 18000L * 1000L; 

	public static boolean isNeedRefreshWeather(Context context) {
		long nowTime = System.currentTimeMillis();
		long lastWeatherTime = getLastWeatherTime(context);
	    // abs means a stored time more than five hours ahead of the clock also counts as stale.
	    return Math.abs(nowTime - lastWeatherTime) > REFRESH_WEATHER_MAX_TIME;
	}
	
	public static void saveHomepageData(Context context, String jsonData){
		SharedPreferences preferences = context.getSharedPreferences("homepage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		if (editor != null) {
			editor.putString("homepage_data", jsonData);
			editor.commit();
		}
	}
	
	public static HomePageInfo getHomePageDate(Context context){
		SharedPreferences preferences = context.getSharedPreferences("homepage", Context.MODE_PRIVATE);
		HomePageInfo homePageInfo = null;
		try {
			HomePageParser parser = new HomePageParser(context, false);
			// An unset key gives "", which JSONObject rejects. That failure and any parse or cast
			// failure are swallowed, so the method returns null.
			JSONObject obj = new JSONObject(preferences.getString("homepage_data", ""));
			homePageInfo = (HomePageInfo) parser.parseJson(obj);
		} catch (Exception e) {
		}
		
		return homePageInfo;
	}

	public static void saveAdValue(Context context, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences("homepage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		if (editor != null) {
			editor.putBoolean("homepage_ad_value", value);
			editor.commit();
		}
	}

	public static boolean getAdValue(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("homepage", Context.MODE_PRIVATE);
		// Returns true until saveAdValue stores a value.
		return preferences.getBoolean("homepage_ad_value", true);
	}	
}
