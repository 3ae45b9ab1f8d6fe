/*
 * Installs a native crash handler from the xldpsignal library that writes logs into a crash
 * directory under the storage root, and turns a native crash callback into a crash report followed
 * by application exit. start creates the directory if needed and passes its path to the native
 * prepare. jniCallBack takes the crash text and forwards it to onCrash. stop does nothing, so
 * nothing here uninstalls the handler.
 */
package com.cyvolio.downloadprovider.platform.crash;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.storage.StoragePaths;
import com.cyvolio.downloadprovider.util.AppInfoProvider;

import java.io.File;

public class SignalHandler {
	private static final String CRASH_REPORTER_EXTENSION = ".log";
	private static final String TAG = "SignalHandler";

    /**
     * Receives the log directory path; start ignores the int it returns.
     */
    private static native int prepare(String logFilePath);
    public static native int test();

    static {
        // Runs when the class is first initialized, so a missing library makes class
        // initialization fail before start can be called.
        System.loadLibrary("xldpsignal");
    }

	private static void jniCallBack(String jniCrash) {
		new StringBuilder("jni CallBack sig = ").append(jniCrash);
		onCrash(jniCrash);
	}
	
	// Reports a native crash, then lets the application shut down
	private static boolean onCrash(String error) {
		
        BrothersApplication app = BrothersApplication.getInstance();
        DownloadService ds = DownloadService.getInstance();

		// The report needs both the application's string resources and the service's crash info,
		// so it is sent only when both singletons exist.
		if (ds != null && app != null) {
			ChannelStatReporter.reportCrash(
					app.getString(R.string.ra_crash_report_url),
					AppInfoProvider.getVersionName(), 
					app.getString(R.string.f_crash_handler_detected_tip),
					app.getString(R.string.f_crash_handler_reporter_upload),
					"NativeJniCrash",
					ds.buildCrashInfo(error), error
					);
		}
		
    	// Exit happens whether or not a report was sent, and the method always returns true.
    	BrothersApplication.getInstance().exitApplication();
    	return true;
    }
	
	public void start() {
		
		BrothersApplication.getInstance();
		// The root path is concatenated without a separator, so it must already end with one for
		// the directory to sit inside it.
		String logDir = StoragePaths.getRootPath() + "ThunderCrash";
		
		File crashDir = new File(logDir);
		
		// If a plain file occupies the path, mkdirs cannot replace it; its result is not checked
		// and prepare still gets the path.
		if (!crashDir.exists() || !crashDir.isDirectory()) {
			crashDir.mkdirs();
		}
		
		prepare(logDir);
	}

	public void stop() {
	}
}
