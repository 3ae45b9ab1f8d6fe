/*
 * Static helpers shared by the push flow. Two global fields record whether a query thread is
 * running and when the next query is due, and PushMsgFromServer sets and clears them around each
 * request. Other helpers download thumbnails into the push cache directory, deliver results and
 * delayed requests as Handler messages, and read and write a flag in the "pushmessageservice"
 * preferences.
 */
package com.cyvolio.downloadprovider.notification.pushmessage.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.PreferenceHelper;
import com.cyvolio.downloadprovider.businessutil.DownloadConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class PushUtil {

	public static boolean mIsRunning = false;

	public static long mNextQueryTime = 0;

	/**
	 * 下次请求的时间
	 */
	public static void delayNextQueryTime(long time) {

		// Converts a relative delay into an absolute wall-clock time in milliseconds.
		mNextQueryTime = System.currentTimeMillis() + time;
	}

	/**
	 * 获取缩略图
	 */
	public static void downloadThumbPic(Context context, String url,
			Handler templhandler) {

		new StringBuilder("downloadThumbPic:").append(url);

		String picName = "";

		if (url != null && url.length() > 0) {

			int start = url.lastIndexOf("/");
			int end = url.length();
			String b = url.substring(start + 1, end);
			picName = b;
		}

		int i = picName.lastIndexOf(".");
		if (i > 0) {
			picName = picName.substring(0, i);
		}

		// Putting the current millis before the name makes each download a new file in the cache
		// directory.
		String picPath = DownloadConfig
				.getPushMsgCachePath(context)
				+ System.currentTimeMillis() + picName;
		String picPathTmp = picPath + PushConst.DOWNLOAD_TEMP_SUBFIX;
		// An empty name returns without sending any message, so an empty or slash-terminated URL
		// gets no reply.
		if (picName == null || "".equals(picName)) {
			return;
		}

		try {
			URL nurl = new URL(url);
			URLConnection con = nurl.openConnection();

			con.connect();
			InputStream is = con.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			if (bitmap != null) {

				// 确认文件夹目录存在
				File target = new File(
						DownloadConfig
								.getPushMsgCachePath(context));
				if (target.exists() == false) {
					target.mkdirs();
				}
				// 写入文件
				new StringBuilder("downloadThumbPic,picPathTmp=:").append(picPathTmp);
				// The PNG is written under the .dtmp name and renamed only after the stream
				// closes, so a file appears at the final path only once writing has finished.
				FileOutputStream os = new FileOutputStream(picPathTmp);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.flush();
				os.close();

				if (new File(picPathTmp).renameTo(new File(picPath))) {
					handleResultMessage(templhandler, picPath,
							PushConst.ICONEXIST, PushConst.ICON_SUCCESS);
					
				}
				else {
					// Each failure path, including a decode failure and any exception, still sends
					// picPath as obj with ICON_FAILED, so receivers must check arg1 before using
					// the file.
					handleResultMessage(templhandler, picPath,
							PushConst.ICONEXIST, PushConst.ICON_FAILED);
				}
				
			}
			else {
				handleResultMessage(templhandler, picPath,
						PushConst.ICONEXIST, PushConst.ICON_FAILED);
			}
		} catch (Exception e) {
			e.printStackTrace();

			handleResultMessage(templhandler, picPath, PushConst.ICONEXIST,
					PushConst.ICON_FAILED);
		}
	}

	/**
	 * 报文处理之结果
	 */
	public static void handleResultMessage(Handler handler, Object object,
			int type, int state) {
		// handler must be non-null. type becomes what, state goes into arg1 and object into obj.
		Message message = handler.obtainMessage(type);
		message.obj = object;
		message.arg1 = state;
		handler.sendMessage(message);
	}

	/**
	 * 延时发送请求消息
	 */
	public static void handleFixedTimeRequest(Handler handler, int type,
			long time) {

		new StringBuilder("handleFixedRequest").append(time);
		// time is in milliseconds; for example, TIME_TOGETMSG gives a three-hour wait.
		handler.sendEmptyMessageDelayed(type, time);
	}

	/**
	 * 使用share prefence 保存变量
	 */
	public static void setIsAlwaysRun(Context context, boolean isStart) {
		PreferenceHelper helper = new PreferenceHelper(context,
				"pushmessageservice");

		helper.setBoolean("isAwaysRun", isStart);
		
		new StringBuilder("setIsAlwaysRun=").append(isStart);
	}

	/**
	 * 读取变量
	 */
	public static boolean getIsAwaysRun(Context context) {
		PreferenceHelper helper = new PreferenceHelper(context,
				"pushmessageservice");

		// Both methods use the key "isAwaysRun", and this returns true when the key was never set.
		boolean isAwaysRun = helper.getBoolean("isAwaysRun", true);
		
		new StringBuilder("getIsAwaysRun=").append(isAwaysRun);
		
		return isAwaysRun;
	}
}
