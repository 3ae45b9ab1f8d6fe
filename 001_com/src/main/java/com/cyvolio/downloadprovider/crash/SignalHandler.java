/*
 * Loads a native library that catches signals and calls back into Java. start makes sure a crash
 * directory exists under the storage directory and hands its path to the native prepare call. When
 * native code calls jniCallBack with a signal string, onCrash sends a crash report built from
 * application strings, the device id and DownloadService crash info, then exits the application.
 */
package com.cyvolio.downloadprovider.crash;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.common.DeviceUtil;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.StorageUtil;

import java.io.File;

public class SignalHandler {

	private static final String CRASH_REPORTER_EXTENSION = ".log";
	private static final String TAG = "SignalHandler";

	static {
		// Runs when the class is loaded, so the native methods are bound before start or any
		// callback can run.
		System.loadLibrary("xldpsignal");
	}

	public SignalHandler() {
	}

	// Called from native code when a signal is caught.
	private static void jniCallBack(String s) {
		TextUtils.isEmpty("jni CallBack sig = " + s);
		onCrash(s);
	}

	/**
	 * The report is sent only when both the application and the service exist; exit is called
	 * either way. The true result is not used by jniCallBack.
	 */
	private static boolean onCrash(String s) {
		TextUtils.isEmpty("mSignalHandler onCrash report----------");
		BrothersApplication application = BrothersApplication.getInstance();
		DownloadService service = DownloadService.getInstance();
		if (service != null && application != null) {
			ChannelStatReporter.reportCrash(application.getString(2131230757), DeviceUtil.getDeviceId(),
					application.getString(2131230767), application.getString(2131230766), "NativeJniCrash",
					service.getCrashInfo(s), s);
		}
		BrothersApplication.getInstance().exit();
		return true;
	}

	private static native int prepare(String crashreporterPath);

	public static native int test();

	public void start() {
		BrothersApplication.getInstance();
		String path = StorageUtil.getStorageDir() + "ThunderCrash";
		File file = new File(path);
		// Creates the directory when it is missing or the path is not a directory, before prepare
		// receives it.
		if (!file.exists() || !file.isDirectory()) {
			file.mkdirs();
		}
		prepare(path);
	}

	public void stop() {

	}

}
