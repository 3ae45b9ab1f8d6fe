package com.cyvolio.downloadprovider.homepage.weather;

/**
 * 
 * 存放天气数据
 * 
 */
public class WeatherModel {
	public String city = "";		// 城市
	public String time = "";		//时间
	public String pic = "";		// 图标
	public String weather = "";	//天气
	public String wind = "";		// 风向
	public String temp = "";		// 气温
	public String pmValue = "";	// pm2.5值
	public String pmLevel = "";	// 级别描述
	public String pmTip = "";		// pm描述
}
