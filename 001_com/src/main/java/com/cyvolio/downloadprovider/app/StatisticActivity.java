/*
 * Shows download statistics: the current task's name and speed with a live speed chart, the
 * all-time highest speed, file count, a network-wide average speed, saved time and a ranking text,
 * and lets the user share a captured image of that screen. onResume calls updateStatistics, which
 * reads every value from StatisticManager, rebuilds the chart, fills the views and posts
 * refreshTask 500 ms later. refreshTask and the handler act only while refreshing is true. When
 * the local highest speed beats the stored statistic, or that statistic is over a day old, a
 * background thread reports the speed and saves the returned ranking text and highest speed.
 * buildShareParams reads the views and fields that updateStatistics last filled.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.darkroom.util.image.ViewCapture;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.SpeedChartBuilder;
import com.cyvolio.downloadprovider.app.ui.SpeedChartView;
import com.cyvolio.downloadprovider.model.CountController;
import com.cyvolio.downloadprovider.model.protocol.report.ReportCallback;
import com.cyvolio.downloadprovider.model.protocol.report.SpeedReporter;
import com.cyvolio.downloadprovider.share.ShareSender;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.weibo.WeiboConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

public class StatisticActivity extends Activity {
	private TextView titleBarLeft;
	private TextView titleBarTitle;
	private TextView curTaskTip;	//当前任务速度提示；
	/**
	 * The layout's original tip text, captured in initViews so updateStatistics can restore it
	 * after switching to the no-task string.
	 */
	private CharSequence curTaskTipText;
	private TextView curTaskSpeed;//当前任务速度；
	private TextView curTaskSpeedUnit; //当前任务速度单位；
	private TextView curTaskName;// 当前任务名称；
	private TextView statisticResultTip;// 全国统计排名提示
	private LinearLayout downloadSpeedLine;//下载速度曲线
	private SpeedChartView speedChart;//自定义View
	private RelativeLayout lastTaskLayout;//最近任务视图；
	TextView statisticResult;// 全国统计排名

	private TextView highestSpeed;// 最高速度
	private TextView fileCount;// 累计下载了文件*个
	private TextView allNetAverageSpeed;//全网平均速度
	private TextView saveTimeHour;//节省了时间
	private TextView saveTimeMinute;

	private ImageView sinaWeiboImg;
	private ImageView tencentWeiboImg;
	
	private final int placeholder = 0;

	//微博分享;
	ViewGroup weiboContent;
	
	/**
	 * Reassigned on every updateStatistics; the handler's chart-only path returns early while it
	 * is null or has a blank file name.
	 */
	private CountController.TaskCountInfo currentTask;
	private CountController.TaskCountInfo lastTask;
	/**
	 * Filled by updateStatistics; buildShareParams dereferences it, so sharing needs at least one
	 * update to have run first.
	 */
	com.cyvolio.downloadprovider.model.StatisticInfo statisticInfo = null;
	private long downCount = 0;
	
	/**
	 * Posted 500 ms after each update and after each handled message; it does nothing unless
	 * refreshing is true.
	 */
	Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			if(refreshing) {
				updateStatistics() ;
			}
		}
	} ;
	boolean refreshing = false ;
	/**
	 * Passed to SpeedChartBuilder.create. For message 0 while refreshing: with no chart it runs a
	 * full update; with a chart it only pushes the latest speed points and redraws, skipping the
	 * repost when there is no named current task.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(refreshing) {
					if(speedChart == null){
						updateStatistics();
					}else{
						if (currentTask == null || currentTask.fileName == null || currentTask.fileName.trim().equals(""))
							return ;
						com.cyvolio.downloadprovider.model.DownloadSpeedInfo curCountInfo = com.cyvolio.downloadprovider.model.StatisticManager.getSpeedInfo();
						if (curCountInfo != null) {
							speedChart.setSpeedPoints(curCountInfo.getSpeedPoints());
							speedChart.invalidate();
						}
					}
					handler.postDelayed(refreshTask, 500) ;
				}
				break;
			}
		}
	};
	//百分数格式化
	private String formatPercent(String Percent){
		// Strips the percent sign, rounds to a whole number with DecimalFormat's default half-even
		// mode and caps 100 at 99, e.g. "99.6%" rounds to 100 and is shown as "99%", while "45.3%"
		// gives "45%"; a non-numeric input makes parseDouble throw NumberFormatException.
		String s1 = Percent.replace("%","");
		DecimalFormat format = new DecimalFormat("#0");
		String s = format.format(Double.parseDouble(s1));
		if(s.equals("100"))
			s = "99" ;
		return s+"%";
	}
	private void initViews() {
		setContentView(R.layout.bt_statistic_activity);

		titleBarLeft = (TextView) findViewById(R.id.titlebar_left);
		curTaskTip = (TextView) findViewById(R.id.curtask_texttip);
		curTaskTipText = curTaskTip.getText();
		curTaskSpeed = (TextView) findViewById(R.id.curtaskspeed);
		curTaskSpeedUnit = (TextView) findViewById(R.id.curtaskspeed_unit);
		titleBarTitle = (TextView) findViewById(R.id.titlebar_title);
		titleBarTitle.setText(getResources().getString(R.string.down_statistics));
		titleBarTitle.setVisibility(View.VISIBLE);
		statisticResultTip = (TextView) findViewById(R.id.statistic_result_tip);
		statisticResultTip.setText("任务最快速度共打败\n全国手雷用户");

		lastTaskLayout = (RelativeLayout)findViewById(R.id.lastTask_RL);
		lastTaskLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StatisticActivity.this,StatisticDetailActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.translate_between_interface_right_in,
						R.anim.translate_between_interface_left_out);
			}
		});
		titleBarLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		//每次需要刷新的值；
		downloadSpeedLine = (LinearLayout) findViewById(R.id.download_speed_line);
		statisticResult = (TextView) findViewById(R.id.statistic_result);
		curTaskName = (TextView) findViewById(R.id.curtask_name);
		highestSpeed = (TextView) findViewById(R.id.highestspeed);// 最快速度
		fileCount = (TextView) findViewById(R.id.downcount_filecount);
		allNetAverageSpeed = (TextView) findViewById(R.id.all_net_static_average_speed_value);
		saveTimeHour = (TextView) findViewById(R.id.all_net_static_save_time_value_hour);
		saveTimeMinute = (TextView) findViewById(R.id.all_net_static_save_time_value_minute);

		sinaWeiboImg = (ImageView) findViewById(R.id.sina_weibo_img);
		sinaWeiboImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.log("BtStatisticActivity", "sina weibo img click"); 
				shareImage(9);
			}
		});
		tencentWeiboImg = (ImageView) findViewById(R.id.tencent_weibo_img);
		tencentWeiboImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.log("BtStatisticActivity", "tencent weibo img click"); 
				shareImage(8);
			}
		});
		//分辨率设置
		weiboContent  = (ViewGroup)this.findViewById(R.id.rl_weibo_content);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int height = dm.heightPixels;
		// 小屏幕上压低速度曲线的高度
		if(dm.heightPixels <= 480){
			ViewGroup.LayoutParams lp = downloadSpeedLine.getLayoutParams();
			lp.height = 60;
			downloadSpeedLine.setLayoutParams(lp);
		}
		LogUtil.log("BtStatisticActivity", "the screen height is: " + dm.heightPixels);
		LogUtil.log("BtStatisticActivity", "speed line is :" + downloadSpeedLine.getLayoutParams().height);
		// weiboContent, the view shareImage captures, is sized to the screen height minus one
		// pixel.
		ViewGroup.LayoutParams lp = weiboContent.getLayoutParams();
		lp.height = height - 1;
		weiboContent.setLayoutParams(lp);
	}

	/**
	 * Returns value and unit. The tests use decimal thresholds (1000, 1024*1000, 1024*1024*1000)
	 * but the divisors are binary, and values are truncated, not rounded: 1,500,000 passes the
	 * second test (1.46) and gives 1500000/1048576 = 1.43, cut to "1.4" "MB/s"; 1010 gives 0.986,
	 * cut to "0.9" "KB/s". GB keeps two decimals, MB and KB one, and below 1000 the raw byte count
	 * is shown.
	 */
	private String[] formatSpeed(long size){
		String []result = new String[2];
		int doubleIntVal = 1;
		//判断结果：
		if(size/(1024 * 1024d * 1000d) >= 1)
		{
			result[0] = Double.toString(new BigDecimal(size/(1024d*1024d*1024d)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
			result[1] = "GB/s";
		}else if(size/(1024 * 1000d) >= 1){
			result[0] = Double.toString(new BigDecimal(size/(1024d*1024d)).setScale(doubleIntVal, BigDecimal.ROUND_DOWN).doubleValue());
			result[1] = "MB/s";
		}else if(size/1000d >= 1){
			result[0] = Double.toString(new BigDecimal(size /1024d).setScale(doubleIntVal, BigDecimal.ROUND_DOWN).doubleValue());
			result[1] = "KB/s";
		}else{
			result[0] = new StringBuilder().append(size).toString();
			result[1] = "B/s";
		}
		return result;
	}
	// 更新图表的显示数据
	private void updateStatistics() {
		com.cyvolio.downloadprovider.model.DownloadSpeedInfo curCountInfo = com.cyvolio.downloadprovider.model.StatisticManager.getSpeedInfo(); // 下载速度相关信息
		int loadingCount = curCountInfo.getLoadingCount();
		currentTask = com.cyvolio.downloadprovider.model.StatisticManager.getCurrentTask();
		// A name is shown only when something is loading and a current task exists: one task shows
		// its file name with formatted size, several show the count. Otherwise the speed info is
		// reset and "无记录" is shown.
		if(loadingCount != 0 && currentTask != null){
			if (loadingCount == 1) {
				if (currentTask != null && currentTask.fileName != null && !currentTask.fileName.trim().equals("")){
					curTaskName.setText(currentTask.fileName+"("+LogUtil.formatSize(currentTask.fileSize, 0)+")");
				}
			} else {
				curTaskName.setText(loadingCount+"个任务正在下载");
			}
		}else{	
			curCountInfo.reset();
			curTaskName.setText("无记录");
		}
		
		// A new chart is built on every update and replaces whatever the container held; a null
		// result leaves the old chart on screen while speedChart becomes null, which sends the
		// handler down its full-update path.
		speedChart = SpeedChartBuilder.create(this, curCountInfo.getSpeedPoints(),handler);//显示曲线图
		if (speedChart != null) {
			LogUtil.log("BtStatisticActivity", "速度曲线图为： " + speedChart);
			speedChart.setDrawingCacheEnabled(true);
			speedChart.setEnabled(false);//不能点击；
			RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			downloadSpeedLine.removeAllViews();
			downloadSpeedLine.addView(speedChart, linearParams);
		}else{
			LogUtil.log("BtStatisticActivity", "速度曲线图为：null ");
		}
		
		String []curFormatSpeed = formatSpeed(curCountInfo.getCurrentSpeed()); // 当前速度；
		// Uses the same condition as the task name; without it both speed views are hidden and the
		// tip switches to the no-task string.
		if(loadingCount != 0 && currentTask != null){
			curTaskTip.setText(curTaskTipText);
			curTaskSpeed.setVisibility(View.VISIBLE);
			curTaskSpeedUnit.setVisibility(View.VISIBLE);
			curTaskSpeed.setText(curFormatSpeed[0]);
			//单位
			curTaskSpeedUnit.setText(curFormatSpeed[1]);
		}else{
			curTaskTip.setText(R.string.stw_cur_no_task);
			curTaskSpeedUnit.setVisibility(View.GONE);
			curTaskSpeed.setVisibility(View.GONE);
		}
		
		// Default "0B/s" when there is no last task or its peak is zero.
		String []lastFormatSpeed = new String[]{"0","B/s"};
		lastTask = com.cyvolio.downloadprovider.model.StatisticManager.getLastTask(this);
		if(lastTask != null && lastTask.maxSpeed > 0){
			lastFormatSpeed = formatSpeed(lastTask.maxSpeed); // 最近下载任务速度；
		}
		downCount = com.cyvolio.downloadprovider.model.StatisticManager.getDownloadCount(this); // 下载文件个数；
		fileCount.setText(downCount+"个");

		long hightestSpeed = com.cyvolio.downloadprovider.model.StatisticManager.getHighestSpeed(this);// 从程序开始到目前为止的历史最快速度；
		// A stored highest speed is ignored while no file has been downloaded.
		hightestSpeed = downCount > 0 ? hightestSpeed : 0 ;
		if(hightestSpeed > 0){
			String massageStr [] = formatSpeed(hightestSpeed); 
			LogUtil.log("hightest", "speed :" + massageStr[0] +"unit:"+ massageStr[1]);
			highestSpeed.setText(massageStr[0] + massageStr[1]);
		}else{
			highestSpeed.setText(lastFormatSpeed[0].trim() + lastFormatSpeed[1].trim());
			hightestSpeed = lastTask != null && lastTask.maxSpeed > 0 ? lastTask.maxSpeed: hightestSpeed;
			com.cyvolio.downloadprovider.model.StatisticManager.saveHighestSpeed(this, hightestSpeed);; // 从程序开始到目前为止的历史最快速度；
		}
		//显示下载速度，服务器消耗时间，打败多少人;
		statisticInfo = com.cyvolio.downloadprovider.model.StatisticManager.getStatisticInfo(this);
		statisticResult.setText(statisticInfo.resultText);
		//每次有新的最快速度或者距离上次更新的时间超过一天，才更新
		if (statisticInfo.highestSpeed < hightestSpeed || System.currentTimeMillis() - statisticInfo.updateTime > 1000 * 60 * 60 * 24)
		{
			 // The local hightestSpeed is reassigned above, so it is not effectively final and
			 // cannot be captured directly; init copies its current value into the Runnable's own
			 // field before the thread starts.
			 new Thread(new Runnable() {
				long hightestSpeed;
				
				public Runnable init(long hightestSpeed) {
					this.hightestSpeed = hightestSpeed;
					return this;
				}
				
				@Override
				public void run() {
					reportSpeed(hightestSpeed);
				}
			}.init(hightestSpeed)).start();
		}
		//全网平均速度；
		long allNetSpeed = com.cyvolio.downloadprovider.model.StatisticManager.getAllNetAverageSpeed(this);
		String []formatAllNetSpeed = formatSpeed(allNetSpeed); 
		allNetAverageSpeed.setText((formatAllNetSpeed[0]==null? "0" : formatAllNetSpeed[0]) + formatAllNetSpeed[1]);
		// The average shown never exceeds the highest speed: if it does, 80% of the highest is
		// shown, e.g. average 2,097,152 and highest 1,048,576 give 838,860, shown as "819.1KB/s";
		// with a highest of 0 this shows "0B/s".
		if(allNetSpeed > hightestSpeed){
			formatAllNetSpeed = formatSpeed((long)(hightestSpeed*0.8f));
			allNetAverageSpeed.setText((formatAllNetSpeed[0]==null? "0" : formatAllNetSpeed[0]) + formatAllNetSpeed[1]);
		}
		LogUtil.log("speedtest", "speed :" + allNetAverageSpeed.getText());
		// getSavedTime is in milliseconds and is divided down to seconds; formatDuration's four
		// strings fill the hour view with the first two and the minute view with the last two.
		long saveTimeSecond = com.cyvolio.downloadprovider.model.StatisticManager.getSavedTime(this) / 1000;
		//计算小时
		String timeStrings [] = LogUtil.formatDuration(saveTimeSecond);
		saveTimeHour.setText(timeStrings[0] + timeStrings[1]);
		saveTimeMinute.setText(timeStrings[2] + timeStrings[3]);
		handler.postDelayed(refreshTask, 500);
	}

	// 分享图片;
	private void shareImage(int type) { 
		// The background is set only for the capture so the saved image is not transparent, then
		// cleared again; sharing goes ahead only if the capture file exists at
		// WeiboConfig.downloadService.
		weiboContent.setBackgroundResource(R.drawable.default_bg);
		ViewCapture.save(weiboContent, WeiboConfig.downloadService, 60);  
		weiboContent.setBackgroundResource(android.R.color.transparent);
		File file = new File(WeiboConfig.downloadService);
		if (file != null && file.exists()){
			// 进入新的分享界面； Param:类型，分享消息，分享图片路径，HashMap;
			ShareSender.share(this, type, "shareall", WeiboConfig.downloadService, buildShareParams(type));
			overridePendingTransition(R.anim.translate_between_interface_right_in,
					R.anim.translate_between_interface_left_out); 
		}else {
			LogUtil.log("BtStatisticActivity", WeiboConfig.downloadService+"不存在");
		}
	}
	//添加上传到服务器，返回打败全国的数据。
	private void reportSpeed(long netSpeed) {
		// Runs on the thread started by updateStatistics. A failure leaves the stored statistic
		// untouched, so the next update's speed or age test reports again.
		SpeedReporter.report(netSpeed, System.currentTimeMillis(), new ReportCallback() {
			@Override
			public void onFailure() {
			}
			
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject responses = new JSONObject(result);
					String beatValue = responses.getString("overwhelm");
					String totalUser = responses.getString("totalUsers");
					String downLoadHighestSpeed = responses.getString("downLoadHighestSpeed");
					StringBuilder strBuilder = new StringBuilder();
					strBuilder.append("任务最快速度超过");
					strBuilder.append(formatPercent(beatValue));
					strBuilder.append("的");			
					// Counts from 10000 use "#0.0" of ten-thousands, e.g. 23456 gives "2.3"; 1000
					// to 9999 use "#0.00", e.g. 1500 gives "0.15"; smaller counts are appended as
					// they are.
					if (totalUser != null){
						int totalUserNum = Integer.parseInt(totalUser); 
						if(totalUserNum >= 10000){
							DecimalFormat format = new DecimalFormat("#0.0");
							strBuilder.append(format.format(totalUserNum/10000d));
							strBuilder.append("万");
						}else if(totalUserNum >= 1000){
							DecimalFormat format = new DecimalFormat("#0.00");
							strBuilder.append(format.format(totalUserNum/10000d));
							strBuilder.append("万");
						}else{
							strBuilder.append(totalUserNum);
						}
						strBuilder.append("手雷用户");
					}
					// 将最大的速度存在本地文件上；
					com.cyvolio.downloadprovider.model.StatisticManager.saveHighestSpeed(StatisticActivity.this, Long.parseLong(downLoadHighestSpeed));
					com.cyvolio.downloadprovider.model.StatisticManager.saveStatisticResult(StatisticActivity.this, strBuilder.toString(), System.currentTimeMillis());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 微博分享参数;
	HashMap buildShareParams(int type) {
		HashMap params = new HashMap();
		// Type 9 gets one head tag and every other type gets the other; the remaining values are
		// copied from what updateStatistics last rendered.
		if (9 == type) {
			params.put("head", "@手机迅雷");
		} else
			params.put("head", "@shoujixunlei");
		params.put("allhispeed", "" + highestSpeed.getText());
		params.put("exceed", statisticInfo.resultText);
		params.put("downcounts", new StringBuilder().append(downCount).toString());
		params.put("curhispeed", curTaskSpeed.getText()+curTaskSpeedUnit.getText().toString());
		return params;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the reverse of the slide used when opening the detail screen.
		overridePendingTransition(R.anim.translate_between_interface_left_in,
				R.anim.translate_between_interface_right_out); 
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	

	@Override
	protected void onDestroy() {
		// Drops pending message-0 refreshes before the activity is torn down.
		if (handler != null)
			handler.removeMessages(0);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// refreshing is set false before the update, so the refreshTask it posts and later handler
		// messages trigger no further updates until refreshing becomes true.
		refreshing = false;
		updateStatistics();
	}
}
