/*
 * Runs one asynchronous GET for a city's weather through BpDataLoader, parses the reply with
 * WeatherParser, and posts the outcome to the inherited mListener as MSG_GET_WEATHER.
 */
package com.cyvolio.downloadprovider.homepage.weather.protocol;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.homepage.weather.WeatherUtil;

/**
 * 
 * 天气服务
 *
 */
public class WeatherBox extends BpBox {
	public static final int MSG_GET_WEATHER = 8001;
	static final String className = WeatherBox.class.getSimpleName();

	public WeatherBox(Handler mainHandler, Object msgOb) {
		super(mainHandler, msgOb);
	}

	public void getWeather(final String cityName) {
		String getWeatherUrl = WeatherUtil.buildUrl(cityName);
		BpDataLoader loader = new BpDataLoader(getWeatherUrl, "GET", null, null,
				null, new WeatherParser(), 15 * 1000, 15 * 1000, 1);
		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.BpOnDataLoaderCompleteListener(){
			@Override
			public void onLoaderComplete(Object ob) {
				// On success, arg1 and arg2 are 1 and obj is the parsed WeatherModel. On failure
				// they are 0 and obj is the city name, so the receiver can tell which request
				// failed.
				if (ob != null) {
					sendMsg(MSG_GET_WEATHER, 1, 1, ob);
				} else {
					sendMsg(MSG_GET_WEATHER, 0, 0, cityName);
				}
			}
			
		});
		
		setBpFuture(loader);

		runBox(this);
	}


	public void sendMsg(int what, int arg1, int arg2, Object obj) {
		// With no listener, the message is dropped.
		if (mListener != null) {
			mListener.obtainMessage(what, arg1, arg2, obj).sendToTarget();
		}
	}
}
