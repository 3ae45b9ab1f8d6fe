/*
 * Builds the weather request address and converts a WeatherModel to and from the flat nine-key
 * JSON string that HomePageUtil stores.
 */
package com.cyvolio.downloadprovider.homepage.weather;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class WeatherUtil {
	
	public static String buildUrl(String cityName) {
		String url = "http://m.appassist.example/cgi-bin/weather";
		String encodeCity = cityName;
		// The city is URL-encoded as UTF-8 and appended as the whole query, with no key name; for
		// example, "New York" gives "?New+York". A null city leaves the base address unchanged.
		if (cityName != null) {
			try {
				encodeCity = URLEncoder.encode(cityName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			url = url + "?" + encodeCity;
		}
		
		return url;
	}
	
	public static WeatherModel jsonStrToWeather(String jsonStr) {
		WeatherModel weatherMod = null;
		// Null or empty input gives null. A missing key makes getString throw, which also gives
		// null, so a partial record is never returned.
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				weatherMod = new WeatherModel();
				JSONObject obj = new JSONObject(jsonStr);
				weatherMod.city = obj.getString("city");
				weatherMod.time = obj.getString("time");
				weatherMod.pic = obj.getString("pic");
				weatherMod.weather = obj.getString("weather");
				weatherMod.wind = obj.getString("wind");
				weatherMod.temp = obj.getString("temp");
				weatherMod.pmValue = obj.getString("pmValue");
				weatherMod.pmLevel = obj.getString("pmLevel");
				weatherMod.pmTip = obj.getString("pmTip");				
			} catch (Exception e) {
				weatherMod = null;
			}
		}
		return weatherMod;
	}

	public static String weatherToJsonStr(WeatherModel weatherMod) {
		// A null model or a failed put yields "", which jsonStrToWeather reads back as null.
		String weatherStr = "";
		if (weatherMod != null) {
			try {
				JSONObject obj = new JSONObject();
				obj.put("city", weatherMod.city);
				obj.put("time", weatherMod.time);
				obj.put("pic", weatherMod.pic);
				obj.put("weather", weatherMod.weather);
				obj.put("wind", weatherMod.wind);
				obj.put("temp", weatherMod.temp);
				obj.put("pmValue", weatherMod.pmValue);
				obj.put("pmLevel", weatherMod.pmLevel);
				obj.put("pmTip", weatherMod.pmTip);
				weatherStr = obj.toString();
			} catch (Exception e) {
			}
		}
		
		return weatherStr;
	}
}
