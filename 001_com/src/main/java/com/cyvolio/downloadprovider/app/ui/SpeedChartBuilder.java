package com.cyvolio.downloadprovider.app.ui;

import android.content.Context;
import android.os.Handler;

import java.util.List;

/** Makes the speed curve of StatisticActivity from its samples. */
public class SpeedChartBuilder {
	public static SpeedChartView create(Context context, List<Long> points, Handler handler) {
		return new SpeedChartView(context, points, handler);
	}
}
