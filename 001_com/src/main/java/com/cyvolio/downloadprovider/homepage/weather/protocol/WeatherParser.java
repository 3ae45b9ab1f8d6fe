/*
 * Turns the weather server's JSON reply into a WeatherModel, or into null.
 */
package com.cyvolio.downloadprovider.homepage.weather.protocol;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.homepage.weather.WeatherModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 天气信息解析器
 * 
 */
public class WeatherParser extends BpJSONParser {
	static final String className = WeatherParser.class.getSimpleName();

	/**
	 * A model is built only when errno is 0. The city comes from data.weather.key; time, icon,
	 * weather, wind and temperature come from the first entry of data.weather.list; the pm fields
	 * come from data.pm2_5.
	 */
	@Override
	public Object parseJson(JSONObject object) {
		WeatherModel mWeatherData = null;
		JSONObject weatherObject = null;
		JSONObject dataObj = null;
		try {
			if (object.getInt("errno") == 0) {
				mWeatherData = new WeatherModel();
				dataObj = object.getJSONObject("data");
				weatherObject = dataObj.getJSONObject("weather");
				mWeatherData.city = weatherObject.getString("key");

				JSONArray array = weatherObject.getJSONArray("list");
				// Only the first list entry is read, and an empty list throws here.
				JSONObject arrObj = (JSONObject) array.get(0);
				mWeatherData.time = arrObj.getString("time");
				mWeatherData.pic = arrObj.getString("pic");
				mWeatherData.weather = arrObj.getString("weather");
				mWeatherData.wind = arrObj.getString("wind");
				mWeatherData.temp = arrObj.getString("temp");

				JSONObject pm = dataObj.getJSONObject("pm2_5");
				mWeatherData.pmValue = pm.getString("value");
				mWeatherData.pmLevel = pm.getString("level");
				mWeatherData.pmTip = pm.getString("tip");
			}
		} catch (Exception e) {

			// A missing key or wrong type, including a missing errno, lands here, so a half-filled
			// model is never returned.
			mWeatherData = null;
			e.printStackTrace();
		}

		return mWeatherData;
	}
}
